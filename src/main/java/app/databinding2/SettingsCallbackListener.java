/*
 * Holds a binding and a switch index, and on each inverse-binding change copies one switch's
 * checked state into the matching MutableLiveData<Boolean> of the binding's
 * AccountSettingsViewModel. Index 0 reads mboundView15 into autoDeleteDownloads, index 1 reads
 * mboundView17 into hdStreams, and any other index reads mboundView20 into marketingOptIn.
 */
package app.databinding2;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.settings2.AccountSettingsViewModel;

    // Writes the checked state of one of the settings switches back to its view model value.
    public final class SettingsCallbackListener implements InverseBindingListener {
        public final AccountSettingsBinding binding;
        /**
         * Any value other than 0 or 1 takes the default branch, which writes marketingOptIn.
         */
        public final int switchIndex;

        public SettingsCallbackListener(AccountSettingsBinding binding, int switchIndex) {
            this.switchIndex = switchIndex;
            this.binding = binding;
        }

        @Override
        public final void onChange() {
            switch (switchIndex){
                case 0: {
                    // The checked state is read before the view model is checked, so the switch is
                    // read even when nothing will be written.
                    boolean checked = binding.mboundView15.isChecked();
                    AccountSettingsViewModel viewModel = binding.mViewModel;
                    // A missing view model or a missing LiveData means the value is simply not
                    // written.
                    if (viewModel != null) {
                        MutableLiveData<Boolean> autoDeleteDownloads = viewModel.getAutoDeleteDownloads();
                        if (autoDeleteDownloads != null) {
                            // setValue is LiveData's main-thread setter, so onChange has to be
                            // called on the main thread.
                            autoDeleteDownloads.setValue(checked);
                        }
                    }
                    return;
                }
                case 1: {
                    boolean checked = binding.mboundView17.isChecked();
                    AccountSettingsViewModel viewModel = binding.mViewModel;
                    if (viewModel != null) {
                        MutableLiveData<Boolean> hdStreams = viewModel.getHdStreams();
                        if (hdStreams != null) {
                            hdStreams.setValue(checked);
                        }
                    }
                    return;
                }
                default: {
                    boolean checked = binding.mboundView20.isChecked();
                    AccountSettingsViewModel viewModel = binding.mViewModel;
                    if (viewModel != null) {
                        MutableLiveData<Boolean> marketingOptIn = viewModel.getMarketingOptIn();
                        if (marketingOptIn != null) {
                            marketingOptIn.setValue(checked);
                        }
                    }
                    return;
                }
            }
        }
    }
