/*
 * Handles two-way binding change callbacks for the account creation form's text inputs and pushes
 * each input's current text into the matching MutableLiveData. Each instance is fixed at
 * construction to one binding and one index. onChange hands both to a static switch, where the
 * index picks the view to read and the getter chain to write through. Indexes 0 to 2 write to
 * LiveData returned directly by the AccountCreatePresenter read from binding.v. The other indexes
 * go one level deeper, through getAccountCreateVM().
 */
package app.databinding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;
import accountform.AccountCreatePresenter;

public final class InverseTextListener implements InverseBindingListener {

    /**
     * Selects the field: 0 is email, 1 email confirmation, 2 password confirmation, 3 first name
     * and 4 last name. Any other value, including 5 or a negative number, falls to the password
     * branch.
     */
    public final int index;
    public final FragmentAccountCreateBinding binding;

    public InverseTextListener(FragmentAccountCreateBinding binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        // Called by data binding when the watched view attribute changes, so the target LiveData
        // is updated once per reported change.
        InverseTextListener.__internalMethod(this.binding, this.index);
    }

    // Copies the edited text of one input field back into the matching value holder.
    private static void __internalMethod(AccountCreateBinding2 binding, int index) {
        switch (index){
            case 0:{
                // Each branch reads the view's text as a String at the moment of the callback,
                // before looking at the model, so the text is read even when the write is later
                // skipped.
                String textValue_ = TextViewBindingAdapter.getTextString(binding.edtEmail);
                AccountCreatePresenter model = binding.v;
                // If binding.v is null, or any getter in the chain returns null, the edit is
                // dropped without an error and the LiveData keeps its old value.
                if ((model) != (null)) {
                    androidx.lifecycle.MutableLiveData setter = model.getEmail();
                    if ((setter) != (null)) {
                        // LiveData.setValue must be called on the main thread or it throws, and
                        // active observers are notified before it returns.
                        setter.setValue(textValue_);
                    }
                }
                break;
            }
            case 1:{
                String textValue_2 = TextViewBindingAdapter.getTextString(binding.edtEmailConfirm);
                AccountCreatePresenter model2 = binding.v;
                if ((model2) != (null)) {
                    androidx.lifecycle.MutableLiveData setter2 = model2.getEmailConfirm();
                    if ((setter2) != (null)) {
                        setter2.setValue(textValue_2);
                    }
                }
                break;
            }
            case 2:{
                String textValue_3 = TextViewBindingAdapter.getTextString(binding.edtTxtConfirmPassword);
                AccountCreatePresenter model3 = binding.v;
                if ((model3) != (null)) {
                    androidx.lifecycle.MutableLiveData setter3 = model3.getPasswordConfirm();
                    if ((setter3) != (null)) {
                        setter3.setValue(textValue_3);
                    }
                }
                break;
            }
            case 3:{
                String textValue_4 = TextViewBindingAdapter.getTextString(binding.edtTxtFirstName);
                AccountCreatePresenter model4 = binding.v;
                if ((model4) != (null)) {
                    // From this index on, the target LiveData sits on the object returned by
                    // getAccountCreateVM(), so that object must also be non-null for the write to
                    // happen.
                    app.ui2.AccountCreatePresenter viewModelGetAccountCreateVM = model4.getAccountCreateVM();
                    if (viewModelGetAccountCreateVM != null) {
                        androidx.lifecycle.MutableLiveData setter4 = viewModelGetAccountCreateVM.getFirstName();
                        if (setter4 != null) {
                            setter4.setValue(textValue_4);
                        }
                    }
                }
                break;
            }
            case 4:{
                String textValue_5 = TextViewBindingAdapter.getTextString(binding.edtTxtLastName);
                AccountCreatePresenter model5 = binding.v;
                if ((model5) != (null)) {
                    app.ui2.AccountCreatePresenter viewModelGetAccountCreateVM2 = model5.getAccountCreateVM();
                    if (viewModelGetAccountCreateVM2 != null) {
                        androidx.lifecycle.MutableLiveData setter5 = viewModelGetAccountCreateVM2.getLastName();
                        if (setter5 != null) {
                            setter5.setValue(textValue_5);
                        }
                    }
                }
                break;
            }
            default:{
                // Reached for index 5 and for any index outside 0 to 5, so an unexpected index
                // writes the password field's text instead of failing.
                String textValue_6 = TextViewBindingAdapter.getTextString(binding.edtTxtPassword);
                AccountCreatePresenter model6 = binding.v;
                if ((model6) != (null)) {
                    app.ui2.AccountCreatePresenter viewModelGetAccountCreateVM3 = model6.getAccountCreateVM();
                    if (viewModelGetAccountCreateVM3 != null) {
                        androidx.lifecycle.MutableLiveData setter6 = viewModelGetAccountCreateVM3.getPassword();
                        if (setter6 != null) {
                            setter6.setValue(textValue_6);
                        }
                    }
                }
                break;
            }
        }
    }
}
