/*
 * Abstract binding for the fragment_afb_password layout that holds the PasswordViewModel field and
 * offers static inflate and bind entry points. Each entry point ends in ViewDataBinding with that
 * layout id. The short overloads pass a null component to the deprecated overloads, which take an
 * explicit DataBindingComponent.
 */
package app.afb.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class PasswordFragmentBinding extends ViewDataBinding {
    /**
     * Implemented by FragmentPasswordBinding, which only stores the value in mViewModel.
     */
    public abstract void setViewModel(auth.PasswordViewModel viewModel);
    @Nullable
    public final auth.PasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Public and set directly by the subclass; getViewModel returns null until setViewModel is
     * called.
     */
    public auth.PasswordViewModel mViewModel;

    /**
     * Reorders the arguments for ViewDataBinding: component first, then the root view, then the
     * number of observed local fields.
     */
    public PasswordFragmentBinding(View view, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }
    public static app.afb.databinding.PasswordFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // makes sure the binding mapper is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static app.afb.databinding.PasswordFragmentBinding inflate(android.view.LayoutInflater inflater) {
        // makes sure the binding mapper is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to the (inflater, component) overload, so the view is inflated with no parent
        // and is not attached.
        return inflate(inflater, null);
    }

    public static app.afb.databinding.PasswordFragmentBinding bind(android.view.View view) {
        // makes sure the binding mapper is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Binds an existing view with the password layout id and no component.
        return bind(view, null);
    }

    @Deprecated public static app.afb.databinding.PasswordFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (PasswordFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_afb_password, root, attachToRoot, component);
    }

    @Deprecated public static app.afb.databinding.PasswordFragmentBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (PasswordFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_afb_password, null, false, component);
    }

    @Deprecated public static app.afb.databinding.PasswordFragmentBinding bind(android.view.View view, Object component) {
        return (PasswordFragmentBinding)ViewDataBinding.bind(component, view, LayoutIds.fragment_afb_password);
    }
}
