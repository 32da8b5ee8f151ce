package forgotpassword;

import app.base3.ViewBinder;

public interface AuthView extends ViewBinder<ForgotPasswordFragment> {
    void loadForgotPasswordFragment();

    /**
     * Redeclared from ViewBinder, taking the forgot-password view model.
     */
    @Override
    void bindData(ForgotPasswordFragment model);

    void finish();

    boolean isTaskRoot();

    void finishTask();

    void showHome();
}
