package ui.settings;

import androidx.lifecycle.n1_2;

import app.base3.ViewBinder;

/**
 * Settings view that can also be closed by its view model.
 */
public interface SettingsView extends ViewBinder {

    @Override
    void bindData(n1_2 viewModel);

    void close();

}
