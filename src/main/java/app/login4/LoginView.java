package app.login4;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

/**
 * Login screen contract: ViewBinder's data binding plus one callback per login outcome.
 */
public interface LoginView extends ViewBinder<LoginViewModel> {

    /**
     * Redeclared from ViewBinder with ViewModel as the data type.
     */
    @Override
    void bindData(LoginViewModel data);

    void loginSuccess();

    void loginFailed();
}
