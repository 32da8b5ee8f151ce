/*
 * Navigator for the login screen, adding a call that loads the login and sign-up fragment to
 * ActivityNavigator.
 */
package login;

import app.navigation.ActivityNavigator;

public interface LoginNavigator extends ActivityNavigator {

    void loadLoginSignUpFragment();

    @Override
    void showHome();

    @Override
    void finish();

    @Override
    void finishTask();

    @Override
    boolean isTaskRoot();
}
