/*
 * Declares the typed binding for the account-creation screen. It holds the included toolbar-login
 * binding as content and the current AccountCreateViewModel, and leaves storing a new view model
 * to a subclass. Every static inflate and bind overload ends in one of the three component-taking
 * methods. Each of those passes LayoutIds.activity_account_create, so this class only ever
 * inflates or binds that one layout.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import accountcreate.AccountCreateViewModel;
import app.resources.LayoutIds;

public abstract class AccountCreateBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Binding of the included template. It is set once in the constructor from the slot the
     * subclass maps for it.
     */
    public final BaseToolbarLoginBinding content;

    /**
     * Read back by getViewModel. AccountCreateBindingImpl.setViewModel writes it and also marks it
     * dirty, so assigning the field directly stores the value without scheduling a rebind.
     */
    public AccountCreateViewModel viewModel;

    public AccountCreateBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, BaseToolbarLoginBinding content) {
        // The 1 reserves one observed local field. AccountCreateBindingImpl uses it as field id 0
        // for content.
        super(_bindingComponent, _root, 1);
        this.content = content;
    }

    public abstract void setViewModel(AccountCreateViewModel viewModel);

    public final AccountCreateViewModel getViewModel() {
        return viewModel;
    }

    public static AccountCreateBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Passes a null component so the four-argument overload uses the default one.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AccountCreateBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // No parent is given, so the null matches inflate(LayoutInflater, Object) and the layout
        // is inflated unattached.
        return inflate(inflater, null);
    }

    public static AccountCreateBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static AccountCreateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_account_create, root, attachToRoot,
                component);
    }

    @Deprecated
    public static AccountCreateBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_account_create,
                null, false, component);
    }

    @Deprecated
    public static AccountCreateBinding bind(View view, Object component) {
        return (AccountCreateBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_account_create);
    }
}
