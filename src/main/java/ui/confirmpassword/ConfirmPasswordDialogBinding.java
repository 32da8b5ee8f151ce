/*
 * Defines the data binding for the confirm-password dialog layout. It exposes the bound edit text
 * and holds the password, hint and enter-callback variables; a subclass implements their setters.
 * Every static bind and inflate helper ends in a ViewDataBinding call with the
 * confirm_password_dialog layout id. The variants without a component argument pass a null
 * component.
 */
package ui.confirmpassword;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.authentication.provider.firebase.LayoutIds;
import com.renvolia.framework.mvvvm.view.AIMEditText;

import io.OnEnterCallback;

public abstract class ConfirmPasswordDialogBinding extends ViewDataBinding {
    public final AIMEditText input;
    public OnEnterCallback onEnterCallback;
    public String password;
    public String passwordHint;

    /**
     * Passes 0 as the observable field count, in line with the implementation's onFieldChange,
     * which never handles a field change.
     */
    public ConfirmPasswordDialogBinding(DataBindingComponent bindingComponent, View view, AIMEditText input) {
        super(bindingComponent, view, 0);
        this.input = input;
    }

    /**
     * Delegates to the two-argument bind with a null component, so the view is expected to come
     * from the confirm_password_dialog layout.
     */
    public static ConfirmPasswordDialogBinding bind(View view) {
        // reading the shared mapper makes sure it is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * attachToParent follows LayoutInflater rules: when true, the inflated root is added to group.
     */
    public static ConfirmPasswordDialogBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, group, attachToParent, null);
    }

    public final OnEnterCallback getOnEnterCallback() {
        return this.onEnterCallback;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPasswordHint() {
        return this.passwordHint;
    }

    @Deprecated
    public static ConfirmPasswordDialogBinding bind(View view, Object bindingComponent) {
        // The binder registered for the layout id creates the concrete binding object, and the
        // cast narrows it to this type.
        return (ConfirmPasswordDialogBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.confirm_password_dialog);
    }

    @Deprecated
    public static ConfirmPasswordDialogBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent, Object bindingComponent) {
        return (ConfirmPasswordDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.confirm_password_dialog, group, attachToParent, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied to the
     * dialog root.
     */
    public static ConfirmPasswordDialogBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ConfirmPasswordDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ConfirmPasswordDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.confirm_password_dialog, null, false, bindingComponent);
    }

    /**
     * The setters are abstract; the implementation stores the value, marks a dirty bit, notifies
     * observers and requests a rebind.
     */
    public abstract void setOnEnterCallback(OnEnterCallback onEnterCallback);

    public abstract void setPassword(String password);

    public abstract void setPasswordHint(String passwordHint);
}
