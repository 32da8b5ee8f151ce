package app.login.navigation;

import androidx.annotation.NonNull;

import app.base3.ViewBinder;

/**
 * View contract for login navigation, used to choose between the login and sign-up screen, home,
 * or finishing.
 */
public interface LoginNavigationView extends ViewBinder<LoginSignupViewModel> {

    @Override
    void bindData(@NonNull final LoginSignupViewModel viewLifecycle);

    /**
     * Finish the activity
     */
    void finish();

    /**
     * Finish task
     */
    void finishTask();

    /**
     * is task root
     *
     * @return true if this is the root
     */
    boolean isTaskRoot();

    /**
     * load the login / sign-up fragment
     */
    void loadLoginSignUpFragment();

    /**
     * show the home screen
     */
    void showHome();

}
