package listeners;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.databinding2.FragmentPasswordBindingImpl;
import app.databinding2.FragmentForgotPasswordBindingImpl;
import app.databinding2.FragmentLoginSignupBindingImpl;
import app.home.HomeScreenViewModel;
import app.login4.LoginViewModel;
import debug.databinding.FragmentDialogLoginBindingImpl;
import ui.confirmpassword.ConfirmPasswordDialogBindingImpl;

/**
 * The inverse (view to model) side of a two-way text binding: when the text changes, the binding
 * that made this listener writes it back to its view model. The index says which binding it is.
 * 7: the confirm-password dialog's password; 9: the debug login's passcode field; 25: the news
 * and updates switch, whose toggles reach its view model through its checked listener instead; 26: the
 * forgot-password form's email field; 27: the sign-in email page's email field; 28: the sign-in password page's password
 * field.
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
            case 26: {
                final FragmentForgotPasswordBindingImpl form = (FragmentForgotPasswordBindingImpl) binding;
                final String text = TextViewBindingAdapter.getTextString(form.edtField);
                final HomeScreenViewModel page = form.viewModel;
                if (page != null) {
                    page.getForgotPasswordVM().getEmail().setValue(text);
                }
                return;
            }
            case 27: {
                final FragmentLoginSignupBindingImpl page = (FragmentLoginSignupBindingImpl) binding;
                final String text = TextViewBindingAdapter.getTextString(page.edtInput);
                if (page.viewModel != null) {
                    page.viewModel.getLoginSignUpVM().getEmail().setValue(text);
                }
                return;
            }
            case 28: {
                final FragmentPasswordBindingImpl page = (FragmentPasswordBindingImpl) binding;
                final String text = TextViewBindingAdapter.getTextString(page.edtPassword);
                if (page.viewModel != null) {
                    page.viewModel.getPasswordVM().getPassword().setValue(text);
                }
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
