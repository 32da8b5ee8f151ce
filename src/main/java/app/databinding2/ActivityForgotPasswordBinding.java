/*
 * Binds the forgot-password activity layout to a ForgotPasswordFragment view model and exposes the
 * nested toolbar binding. Every static inflate and bind overload ends in one of the deprecated
 * forms that take a binding component. Those forms hand the layout id to ViewDataBinding and cast
 * the result back to this type. A concrete subclass supplies setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.AppResources;
import forgotpassword.ForgotPasswordFragment;

public abstract class ActivityForgotPasswordBinding extends androidx.databinding.ViewDataBinding {

    public ForgotPasswordFragment viewModel;
    /**
     * Binding for the included toolbar layout, set once in the constructor so callers reach its
     * views through this object.
     */
    public final BaseToolbarLoginBinding content;

    public ActivityForgotPasswordBinding(DataBindingComponent _bindingComponent, View _root, BaseToolbarLoginBinding content) {
        // The last argument goes to the base class as the number of observed local fields it
        // tracks for this layout.
        super(_bindingComponent, _root, 1);
        this.content = content;
    }

    public abstract void setViewModel(ForgotPasswordFragment viewModel);

    public final ForgotPasswordFragment getViewModel() {
        // Returns the field as it is; no code here assigns it, so it stays null until something
        // sets it.
        return viewModel;
    }

    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Delegates with no parent and attachToRoot false, so the root view's layout parameters
        // are not resolved against any container.
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityForgotPasswordBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.activity_forgot_password, null, false, component);
    }

    @Deprecated
    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityForgotPasswordBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.activity_forgot_password, root, attachToRoot, component);
    }


    public static ActivityForgotPasswordBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityForgotPasswordBinding bind(View view, Object component) {
        return (ActivityForgotPasswordBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.activity_forgot_password);
    }
}
