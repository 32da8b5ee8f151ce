/*
 * Abstract binding for the activity_password layout. It holds a nullable PasswordPresenter and the
 * nested BaseToolbarLoginBinding for the included content. Static inflate and bind methods create
 * it from a LayoutInflater or an existing view, and a subclass supplies setViewModel.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.password.PasswordPresenter;
import app.resources.LayoutIds;

public abstract class PasswordActivityBinding extends androidx.databinding.ViewDataBinding {
  
    /**
     * Although named viewModel, it holds a PasswordPresenter. It is null until a subclass stores
     * one.
     */
    @Nullable
    public PasswordPresenter viewModel;
    /**
     * Binding of the included toolbar layout, passed in already built.
     */
    public final BaseToolbarLoginBinding content;
    /**
     * The 1 passed to the superclass is the number of local observable slots a subclass may
     * register.
     */
    public PasswordActivityBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , BaseToolbarLoginBinding content) {
        super(_bindingComponent, _root, 1);
        this.content = content;
    }
    public abstract void setViewModel(@Nullable PasswordPresenter viewModel);
    public final @Nullable PasswordPresenter getViewModel() {
        return viewModel;
    }
    /**
     * Reads the default component, then delegates with a null component.
     */
    @NonNull
    public static PasswordActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates activity_password and casts the library's result to this type.
     */
    @NonNull
    @Deprecated
    public static PasswordActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PasswordActivityBinding)ViewDataBinding.inflateInternal(inflater,
          LayoutIds.activity_password, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching; the caller sets the root view as content.
     */
    @NonNull
    public static PasswordActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    /**
     * Fills in a null parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static PasswordActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PasswordActivityBinding)ViewDataBinding.inflateInternal(inflater,
          LayoutIds.activity_password, null, false, bindingComponent);
    }
    /**
     * Binds a view that is already inflated.
     */
    @NonNull
    public static PasswordActivityBinding bind(@androidx.annotation.NonNull View view) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    /**
     * Binds the view under the activity_password id and casts the result.
     */
    @NonNull
    @Deprecated
    public static PasswordActivityBinding bind(@androidx.annotation.NonNull View view, @Nullable Object bindingComponent) {
        return (PasswordActivityBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.activity_password);
    }
}
