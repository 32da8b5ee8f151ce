/*
 * Writes a view's current value from the almost-done form back into live data reached through the
 * binding's view model. Each instance is fixed to one view by kind. onChange reads that view on
 * the target binding, then walks from the view model to its presenter to the live data, and stops
 * without effect at the first null.
 */
package app.databinding2;

import android.widget.AdapterView;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ie.dalmetix.base.view.view.AuthSpinner;
import app.callbacks2.SignUpPresenter;
import signup.AlmostDoneController;
import signup.AlmostDoneViewModel;
import ui.spinner.Gender;

/**
 * Inverse-binding listener for FragmentAlmostDoneBindingImpl. kind selects which view's current value
 * is written back into the presenter's live data.
 */
public final class BindingChangeListener implements InverseBindingListener {
    /**
     * 0 selects the date-of-birth text, 1 the gender spinner, and any other value the marketing
     * switch.
     */
    public final int kind;
    /**
     * The binding whose views and viewModel are read at each change, not at construction.
     */
    public final FragmentAlmostDoneBindingImpl target;

    public BindingChangeListener(FragmentAlmostDoneBindingImpl fragmentAlmostDoneBinding2, int i) {
        this.kind = i;
        this.target = fragmentAlmostDoneBinding2;
    }

    @Override
    public final void onChange() {
        int kind = this.kind;
        FragmentAlmostDoneBindingImpl target = this.target;
        switch (kind) {
            case 0: {
                // Reads the text as a String; nothing is written if the view model, the presenter
                // or the live data is null.
                String str = TextViewBindingAdapter.getTextString(target.dobEditText);
                AlmostDoneController controller = target.viewModel;
                if (controller != null) {
                    SignUpPresenter almostDoneVM = controller.getAlmostDoneVM();
                    if (almostDoneVM != null) {
                        MutableLiveData liveData = almostDoneVM.getDob();
                        if (liveData != null) {
                            liveData.setValue(str);
                        }
                    }
                }
                return;
            }
            case 1: {
                AdapterView spinner = target.genderSpinner;
                int spinnerState = AuthSpinner.DEFAULT_POSITION;
                // The selected item is cast to Gender. An item of another type throws
                // ClassCastException, and no selection yields null, which is written as is.
                Gender gender = (Gender) spinner.getSelectedItem();
                AlmostDoneController controller2 = target.viewModel;
                if (controller2 != null) {
                    SignUpPresenter almostDoneVM2 = controller2.getAlmostDoneVM();
                    if (almostDoneVM2 != null) {
                        MutableLiveData liveData2 = almostDoneVM2.getSelectedGender();
                        if (liveData2 != null) {
                            liveData2.setValue(gender);
                        }
                    }
                }
                return;
            }
            // Any kind other than 0 or 1 ends up here, including values outside the documented
            // range.
            default: {
                // The checked state is autoboxed to a Boolean before it is set on the live data.
                boolean isChecked = target.marketingSwitch.isChecked();
                AlmostDoneController controller3 = target.viewModel;
                if (controller3 != null) {
                    AlmostDoneViewModel almostDoneVM3 = controller3.getAlmostDoneVM();
                    if (almostDoneVM3 != null) {
                        MutableLiveData liveData3 = almostDoneVM3.getMarketingOptIn();
                        if (liveData3 != null) {
                            liveData3.setValue(isChecked);
                        }
                    }
                }
                return;
            }
        }
    }
}
