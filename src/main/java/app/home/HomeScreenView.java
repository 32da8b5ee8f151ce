/*
 * Home screen view contract that binds a HomeScreenViewModel and adds navigation and
 * loading-indicator callbacks.
 */
package app.home;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

public interface HomeScreenView extends ViewBinder<HomeScreenViewModel> {
    @Override
    void bindData(HomeScreenViewModel viewModel);

    void finish();

    void finishTask();

    void inProgress(boolean loading);

    void showHome();
}
