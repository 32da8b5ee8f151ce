/*
 * Holds the views of the account-creation form layout (a progress container, email and
 * confirmation fields, name fields, password and confirmation fields, and an error image) together
 * with its presenter. Static factories either inflate that layout or bind an existing view to it.
 * Every factory ends in ViewDataBinding's inflateInternal or bind with the layout id
 * fragment_account_create, and the cast to this type depends on that layout mapping to a subclass
 * of it. Subclasses supply setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import accountform.AccountCreatePresenter;
import app.resources.LayoutIds;

public abstract class AccountCreateBinding2 extends ViewDataBinding {

    public final LinearLayout authProgress;

    public final EditText edtEmail;

    public final EditText edtEmailConfirm;

    public final AppCompatEditText edtTxtConfirmPassword;

    public final EditText edtTxtFirstName;

    public final EditText edtTxtLastName;

    public final EditText edtTxtPassword;

    public final ImageView imgError;

    public AccountCreatePresenter v;

    /**
     * The final argument 20 passed to the ViewDataBinding constructor is the number of local
     * observable field slots a subclass may register. The view arguments are stored exactly as
     * passed in.
     */
    public AccountCreateBinding2(DataBindingComponent bindingComponent, View root, LinearLayout authProgress, EditText edtEmail, EditText edtEmailConfirm, AppCompatEditText edtTxtConfirmPassword, EditText edtTxtFirstName, EditText edtTxtLastName, EditText edtTxtPassword, ImageView imgError) {
        super(bindingComponent, root, 20);
        this.authProgress = authProgress;
        this.edtEmail = edtEmail;
        this.edtEmailConfirm = edtEmailConfirm;
        this.edtTxtConfirmPassword = edtTxtConfirmPassword;
        this.edtTxtFirstName = edtTxtFirstName;
        this.edtTxtLastName = edtTxtLastName;
        this.edtTxtPassword = edtTxtPassword;
        this.imgError = imgError;
    }

    public abstract void setViewModel(AccountCreatePresenter viewModel);

    /**
     * Returns the v field as it stands, which is null until something assigns it.
     */
    public final AccountCreatePresenter getViewModel() {
        return v;
    }

    /**
     * Delegates to the four-argument overload with null as the component, so the binding's default
     * component path is used.
     */
    public static AccountCreateBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static AccountCreateBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (AccountCreateBinding2) inflateInternal(inflater, LayoutIds.fragment_account_create, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned view is not attached and gets no parent layout
     * params.
     */
    public static AccountCreateBinding2 inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static AccountCreateBinding2 inflate(LayoutInflater inflater, Object component) {
        return (AccountCreateBinding2) inflateInternal(inflater, LayoutIds.fragment_account_create, null, false, component);
    }

    /**
     * Expects a view already inflated from fragment_account_create and forwards it to the
     * two-argument overload with a null component.
     */
    public static AccountCreateBinding2 bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static AccountCreateBinding2 bind(View view, Object component) {
        return (AccountCreateBinding2) bind(component, view, LayoutIds.fragment_account_create);
    }
}
