package app.ui;

import app.emailverify2.AuthContract;

/**
 * A view of a progress view model: it shows whether a step is in progress (the sign-in views'
 * {@link app.ui5.ProgressView}), and goes home or closes its screen or task when the step ends.
 */
public interface ProgressView extends app.ui5.ProgressView, AuthContract {
}
