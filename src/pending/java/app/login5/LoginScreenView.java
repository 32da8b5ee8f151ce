package app.login5;

import androidx.lifecycle.n1_2;

import app.base3.ViewBinder;

/**
 * Binds an n1_2 view model, then adds login, close and list refresh actions.
 */
public interface LoginScreenView extends ViewBinder<n1_2> {
    @Override
    void bindData(n1_2 viewModel);

    void launchLogin();
    void close();
    void updateRecyclerview();
}
