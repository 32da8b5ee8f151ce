/*
 * Settings view contract: it binds a SettingsViewModel and can close itself.
 */
package ui.settings;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

public interface SettingsView extends ViewBinder<SettingsViewModel> {

    @Override
    void bindData(SettingsViewModel viewModel);

    void close();

}
