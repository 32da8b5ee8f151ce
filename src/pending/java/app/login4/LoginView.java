package app.login4;

import androidx.lifecycle.n1_2;

import app.base3.ViewBinder;

/**
 * Login screen contract: ViewBinder's data binding plus one callback per login outcome.
 */
public interface LoginView extends ViewBinder {

    /**
     * Redeclared from ViewBinder with n1_2 as the data type.
     */
    @Override
    void bindData(n1_2 data);

    void loginSuccess();

    void loginFailed();
}
