/*
 * Navigation contract that adds loading a password fragment to the ActivityNavigator operations it
 * redeclares.
 */
package auth2;

import app.navigation.ActivityNavigator;

public interface AuthView extends ActivityNavigator {
    @Override
    void finish();

    @Override
    void finishTask();

    @Override
    boolean isTaskRoot();

    void loadPasswordFragment();

    @Override
    void showHome();
}
