/*
 * Declares what a view must implement for an email authentication flow. It extends ProgressView,
 * redeclares that interface's inProgress, showHome, finish and finishTask, and adds screens that
 * take an email string or a User2.
 */
package app.auth4;

import app.ui.ProgressView;
import auth.model.User2;

public interface EmailAuthView extends ProgressView {

    @Override
    void inProgress(boolean progress);

    void showForgotPassword();

    void showEmailLogin(String email);

    void showEmailSignUp(String email);

    void showEmailVerificationPage();

    void showWaitingForEmailLink();

    void showAlmostDone(User2 user);

    @Override
    void showHome();

    @Override
    void finish();

    @Override
    void finishTask();
}
