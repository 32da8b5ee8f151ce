/*
 * Login screen logic built on BaseActivity. It reads the inherited view field as a LoginNavigator
 * and forwards each navigation call to it. When view is null, every call is skipped and isTaskRoot
 * returns false. If view is non-null but not a LoginNavigator, the cast throws ClassCastException.
 */
package login;

import app.navigation.BaseActivity;

/**
 * Presenter for the login screen; forwards navigation to the attached LoginNavigator.
 */
public class LoginPresenter extends BaseActivity {

    @Override
    public final void init() {
        // The parent init runs before the fragment is loaded, so the fragment request always
        // follows whatever setup BaseActivity performs.
        super.init();
        final LoginNavigator loginNavigator = (LoginNavigator) view;
        if (loginNavigator != null) {
            loginNavigator.loadLoginSignUpFragment();
        }
    }

    @Override
    public final void showHome() {
        final LoginNavigator loginNavigator = (LoginNavigator) view;
        if (loginNavigator != null) {
            loginNavigator.showHome();
        }
    }

    @Override
    public final void finish() {
        final LoginNavigator loginNavigator = (LoginNavigator) view;
        if (loginNavigator != null) {
            loginNavigator.finish();
        }
    }

    @Override
    public final void finishTask() {
        final LoginNavigator loginNavigator = (LoginNavigator) view;
        if (loginNavigator != null) {
            loginNavigator.finishTask();
        }
    }

    @Override
    public final boolean isTaskRoot() {
        final LoginNavigator loginNavigator = (LoginNavigator) view;
        // Short-circuit evaluation keeps the null view from being dereferenced and yields false in
        // that case.
        return (loginNavigator != null) && loginNavigator.isTaskRoot();
    }
}
