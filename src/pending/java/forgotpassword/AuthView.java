package forgotpassword;

import androidx.lifecycle.n1_2;
import app.base3.ViewBinder;

public interface AuthView extends ViewBinder {
    void loadForgotPasswordFragment();

    /**
     * Redeclared from ViewBinder, taking the n1_2 model unchanged.
     */
    @Override
    void bindData(n1_2 model);

    void finish();

    boolean isTaskRoot();

    void finishTask();

    void showHome();
}
