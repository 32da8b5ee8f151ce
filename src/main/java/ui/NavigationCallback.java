/*
 * Screen contract that adds navigation commands and a progress toggle to ViewContract.
 */
package ui;

import viewmodel.ViewContract;

public interface NavigationCallback extends ViewContract {
    void showHome();

    void finishTask();

    void finish();

    void inProgress(boolean inProgress);
}
