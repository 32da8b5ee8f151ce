/*
 * Adds to the navigator contract a call that loads the almost-done fragment.
 */
package app.almostdone;

import app.navigation.ActivityNavigator;

public interface AlmostDoneView extends ActivityNavigator {
    @Override
    void finish();

    @Override
    void finishTask();

    @Override
    boolean isTaskRoot();

    void loadAlmostDoneFragment();

    @Override
    void showHome();
}
