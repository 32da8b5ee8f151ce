/*
 * Progress view for auth screens, with inProgress taking a boolean flag.
 */
package app.auth.ui;

import app.ui5.ProgressView;

public interface AuthProgressView extends ProgressView {
    @Override
    void inProgress(boolean isInProgress);
}
