package app.home;

import androidx.lifecycle.n1_2;

import app.base3.ViewBinder;

/**
 * Has the same finish, progress and home methods as TaskView, without extending it.
 */
public interface HomeScreenView extends ViewBinder<n1_2> {
    @Override
    void bindData(n1_2 viewModel);

    void finish();

    void finishTask();

    void inProgress(boolean loading);

    void showHome();
}
