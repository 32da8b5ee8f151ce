package ui.confirmpassword;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.h_2;
import androidx.databinding.w_2;

import com.renvolia.framework.authentication.provider.firebase.LayoutIds;
import com.renvolia.framework.mvvvm.view.AIMEditText;

import io.OnEnterCallback;

/**
 * Data-binding base for the confirm password dialog; the variables are plain fields here, and
 * subclasses must mark them dirty in their setters.
 */
public abstract class ConfirmPasswordDialogBinding extends w_2 {
    public final AIMEditText input;
    public OnEnterCallback onEnterCallback;
    public String password;
    public String passwordHint;

    public ConfirmPasswordDialogBinding(g_2 bindingComponent, View view, AIMEditText input) {
        super(view, 0, bindingComponent);
        this.input = input;
    }

    /**
     * Binds an already inflated view using the default binding component.
     */
    public static ConfirmPasswordDialogBinding bind(View view) {
        // reading the shared mapper makes sure it is initialized
        DataBinderMapperImpl mapper = h_2.a;
        return bind(view, null);
    }

    public static ConfirmPasswordDialogBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        DataBinderMapperImpl mapper = h_2.a;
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

    /**
     * Throws a ClassCastException if the view was not inflated from the confirm password dialog
     * layout.
     */
    @Deprecated
    public static ConfirmPasswordDialogBinding bind(View view, Object bindingComponent) {
        return (ConfirmPasswordDialogBinding) w_2.a(view, LayoutIds.confirm_password_dialog, bindingComponent);
    }

    /**
     * Passing null as the group with attachToParent false leaves the root unattached and its
     * layout params unresolved.
     */
    @Deprecated
    public static ConfirmPasswordDialogBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent, Object bindingComponent) {
        return (ConfirmPasswordDialogBinding) w_2.g(inflater, LayoutIds.confirm_password_dialog, group, attachToParent, bindingComponent);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the root view itself.
     */
    public static ConfirmPasswordDialogBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, null);
    }

    @Deprecated
    public static ConfirmPasswordDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ConfirmPasswordDialogBinding) w_2.g(inflater, LayoutIds.confirm_password_dialog, null, false, bindingComponent);
    }

    /**
     * Setters are abstract so the implementation can set its dirty bit and schedule a rebind.
     */
    public abstract void setOnEnterCallback(OnEnterCallback onEnterCallback);

    public abstract void setPassword(String password);

    public abstract void setPasswordHint(String passwordHint);
}
