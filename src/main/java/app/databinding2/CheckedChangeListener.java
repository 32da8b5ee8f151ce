/*
 * Inverse binding listener that copies a switch's checked state into a LiveData of the
 * notification detail screen's view model, picking the switch and the LiveData by index. Data
 * binding calls onChange when the bound switch changes.
 */
package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.pelnotro.PelnoTroViewModel;

/**
 * Two-way binding listener that writes a switch's checked state back into the
 * PelnoTroViewModel.
 */
public final class CheckedChangeListener implements InverseBindingListener {
    // 0 writes back the notifications switch, any other value the auto download switch
    public final int index;
    /**
     * Supplies both the switch views and the current view model; the view model is read at each
     * change, not captured at construction.
     */
    public final ActivityNotificationDetailBinding binding;

    public CheckedChangeListener(final ActivityNotificationDetailBinding binding, final int index) {
        this.index = index;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        switch (this.index) {
            case 0:
                boolean checked = this.binding.notificationsSwitch.isChecked();
                PelnoTroViewModel viewModel = this.binding.viewModel;
                // If no view model is set, or its getter returns null, the change is dropped;
                // setValue is the main-thread LiveData setter.
                if (viewModel != null) {
                    MutableLiveData<Boolean> notificationsLiveData = viewModel.getNotifications();
                    if (notificationsLiveData != null)
                        notificationsLiveData.setValue(checked);
                }
                break;
            default:
                checked = this.binding.autoDownloadSwitch.isChecked();
                viewModel = this.binding.viewModel;
                if (viewModel != null) {
                    MutableLiveData<Boolean> autoDownloadLiveData = viewModel.getAutoDownload();
                    if (autoDownloadLiveData != null)
                        autoDownloadLiveData.setValue(checked);
                }
                break;
        }
    }
}
