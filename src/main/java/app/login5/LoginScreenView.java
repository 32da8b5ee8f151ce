package app.login5;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

/**
 * Binds a view model, then adds login, close and list refresh actions.
 */
public interface LoginScreenView extends ViewBinder {
    @Override
    void bindData(ViewModel viewModel);

    void launchLogin();
    void close();
    void updateRecyclerview();
}
