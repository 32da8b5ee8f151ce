package listeners;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.login4.LoginViewModel;
import debug.databinding.FragmentDialogLoginBindingImpl;
import ui.confirmpassword.ConfirmPasswordDialogBindingImpl;

/**
 * The inverse (view to model) side of a two-way text binding: when the text changes, the binding
 * that made this listener writes it back to its view model. The index says which binding it is.
 * 7: the confirm-password dialog's password; 9: the debug login's passcode field; 25: the news
 * and updates switch, whose toggles reach its view model through its checked listener instead.
 */
public final class TextAttrListener implements InverseBindingListener {
    public final Object binding;
    public final int index;

    public TextAttrListener(final Object binding, final int index) {
        this.binding = binding;
        this.index = index;
    }

    @Override
    public void onChange() {
        switch (index) {
            case 7: {
                final ConfirmPasswordDialogBindingImpl dialog = (ConfirmPasswordDialogBindingImpl) binding;
                dialog.setPassword(TextViewBindingAdapter.getTextString(dialog.input));
                return;
            }
            case 9: {
                final FragmentDialogLoginBindingImpl login = (FragmentDialogLoginBindingImpl) binding;
                final String text = TextViewBindingAdapter.getTextString(login.editText);
                final LoginViewModel viewModel = login.getViewModel();
                if (viewModel != null) {
                    final MutableLiveData<String> passcode = viewModel.getPasscodeData();
                    passcode.setValue(text);
                }
                return;
            }
        }
    }
}
