/*
 * Declares the typed binding for the login-or-signup screen. It keeps the included toolbar-login
 * binding as content and a LoginSignupViewModel that LoginSignupBindingImpl stores and rebinds.
 * Each static factory finally calls a component-taking overload that names
 * LayoutIds.activity_login_signup. As a result, this class is bound to exactly that layout.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.login.navigation.LoginSignupViewModel;
import app.resources.LayoutIds;

public abstract class LoginSignupBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Included template binding, fixed at construction from mapped slot 2 in the subclass.
     */
    public final BaseToolbarLoginBinding content;

    /**
     * Setting this field directly bypasses the dirty bit and rebind that setViewModel in the
     * subclass adds.
     */
    public LoginSignupViewModel viewModel;

    public LoginSignupBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, BaseToolbarLoginBinding content) {
        // One observed local field, which the subclass uses as id 0 for content.
        super(_bindingComponent, _root, 1);
        this.content = content;
    }

    public abstract void setViewModel(LoginSignupViewModel viewModel);

    public final LoginSignupViewModel getViewModel() {
        return viewModel;
    }

    public static LoginSignupBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, that is, the default one.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static LoginSignupBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Null resolves to inflate(LayoutInflater, Object): no parent and no attaching.
        return inflate(inflater, null);
    }

    public static LoginSignupBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Goes to bind(View, Object) with no explicit component.
        return bind(view, null);
    }

    @Deprecated
    public static LoginSignupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_login_signup, root, attachToRoot,
                component);
    }

    @Deprecated
    public static LoginSignupBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_login_signup,
                null, false, component);
    }

    @Deprecated
    public static LoginSignupBinding bind(View view, Object component) {
        return (LoginSignupBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_login_signup);
    }
}
