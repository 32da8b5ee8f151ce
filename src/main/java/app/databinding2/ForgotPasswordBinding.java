/*
 * Typed binding for the fragment_forgot_password layout that holds a HomeScreenViewModel. The
 * deprecated overloads take the binding component as Object and hand it to ViewDataBinding's
 * inflateInternal or bind with this layout id. The others pass null for that component. This class
 * declares no view fields, so callers reach views only through the root view.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.HomeScreenViewModel;
import app.resources.LayoutIds;

public abstract class ForgotPasswordBinding extends ViewDataBinding {

    /**
     * Parameters arrive as root, count, component but go to the superclass as component, root,
     * count. The observer count comes from the caller rather than being fixed, so the subclass
     * must supply one that covers its registrations.
     */
    public ForgotPasswordBinding(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(HomeScreenViewModel viewModel);

    /**
     * Only as current as the subclass's setViewModel keeps the public viewModel field; null until
     * something assigns it.
     */
    public final HomeScreenViewModel getViewModel() {
        return viewModel;
    }

    public HomeScreenViewModel viewModel;

    @Deprecated
    public static ForgotPasswordBinding inflate(LayoutInflater inflater,
                                                ViewGroup parentView,
                                                boolean attachToParent,
                                                Object bindingComponent) {
        // The cast fails with ClassCastException if this layout id produces a different binding
        // class.
        return (ForgotPasswordBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_forgot_password, parentView, attachToParent, bindingComponent);
    }

    @Deprecated
    public static ForgotPasswordBinding bind(View view,
                                             Object bindingComponent) {
        return (ForgotPasswordBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_forgot_password);
    }

    public static ForgotPasswordBinding inflate(LayoutInflater inflater) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Goes to the two-argument inflate with a null component: no parent, not attached.
        return inflate(inflater, null);
    }

    public static ForgotPasswordBinding inflate(LayoutInflater inflater,
                                                ViewGroup viewGroupParent,
                                                boolean attachToParent) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Forwards with a null component, keeping the caller's parent and attach choice.
        return inflate(inflater, viewGroupParent, attachToParent, null);
    }

    public static ForgotPasswordBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // The view must already be the root of a fragment_forgot_password layout.
        return bind(view, null);
    }

    @Deprecated
    public static ForgotPasswordBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ForgotPasswordBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_forgot_password, null, false, bindingComponent);
    }
}
