package ui.settings;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

/**
 * Settings view that can also be closed by its view model.
 */
public interface SettingsView extends ViewBinder {

    @Override
    void bindData(ViewModel viewModel);

    void close();

}
