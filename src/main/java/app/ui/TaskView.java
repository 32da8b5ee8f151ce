package app.ui;

import viewmodel.ViewContract;

/**
 * A screen a step's view model hands on to: it shows the step's progress, and closes itself or
 * its task, or goes home, when the step ends.
 */
public interface TaskView extends ViewContract {
    void finish();

    void finishTask();

    void inProgress(boolean loading);

    void showHome();
}
