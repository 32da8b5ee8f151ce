/*
 * Contract for the login screen: it binds a LoginViewModel and exposes callbacks for progress,
 * password visibility, the keyboard and moving to other pages.
 */
package app.login6;

import app.base3.ViewBinder;

import auth.model.User2;

public interface LoginView extends ViewBinder<LoginViewModel> {
    @Override
    void bindData(LoginViewModel data);

    void finish();

    void finishTask();

    void hideKeyboard();

    void inProgress(boolean flag);

    void showAlmostDone(User2 user);

    void showEmailVerificationPage(User2 user);

    void showForgotPassword();

    void showHidePassword(boolean flag);

    void showHome();
}
