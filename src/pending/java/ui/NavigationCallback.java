package ui;

import viewmodel.ViewModelCallback;

/**
 * Adds navigation and progress signals to ViewModelCallback.
 */
public interface NavigationCallback extends ViewModelCallback {
    void showHome();

    void finishTask();

    void finish();

    void inProgress(boolean inProgress);
}
