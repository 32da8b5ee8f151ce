package app.ui;

import viewmodel.ViewContract;

/**
 * A view of a progress view model: it shows whether a step is in progress, and goes home or closes
 * its screen or task when the step ends.
 */
public interface ProgressView extends ViewContract {

    void inProgress(boolean inProgress);

    void showHome();

    void finish();

    void finishTask();
}
