package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.settings2.AccountSettingsViewModel;

/**
 * Two-way binding listener of the account settings screen: writes a switch's checked state back
 * into the AccountSettingsViewModel (0: auto-delete downloads, 1: HD streams, 2: marketing
 * opt-in).
 */
public final class CheckedInverseListener implements InverseBindingListener {
    public final AccountSettingsBinding binding;
    public final int index;

    public CheckedInverseListener(final AccountSettingsBinding binding, final int index) {
        this.binding = binding;
        this.index = index;
    }

    @Override
    public final void onChange() {
        AccountSettingsViewModel viewModel = binding.mViewModel;
        // With no view model the change is not stored anywhere.
        if (viewModel == null) {
            return;
        }
        boolean checked;
        MutableLiveData<Boolean> target;
        switch (index) {
            case 0:
                checked = binding.mboundView15.isChecked();
                target = viewModel.getAutoDeleteDownloads();
                break;
            case 1:
                checked = binding.mboundView17.isChecked();
                target = viewModel.getHdStreams();
                break;
            default:
                checked = binding.mboundView20.isChecked();
                target = viewModel.getMarketingOptIn();
                break;
        }
        if (target != null) {
            target.setValue(checked);
        }
    }
}
