package app.afb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.h_2;
import androidx.databinding.w_2;

import app.resources2.LayoutIds;

/**
 * Binding for the password fragment layout; the concrete subclass decides what setViewModel does
 * with the view model.
 */
public abstract class PasswordFragmentBinding extends w_2 {
    public abstract void setViewModel(auth.PasswordViewModel viewModel);
    @Nullable
    public final auth.PasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Written by the subclass's setViewModel and read by getViewModel; null until a view model is
     * set.
     */
    public auth.PasswordViewModel mViewModel;

    public PasswordFragmentBinding(View view, int localFieldCount, Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }
    public static app.afb.databinding.PasswordFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // makes sure the binding mapper is initialised
        DataBinderMapperImpl mapper = h_2.a;
        // Passes a null binding component, so the layout is inflated without one.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static app.afb.databinding.PasswordFragmentBinding inflate(android.view.LayoutInflater inflater) {
        // makes sure the binding mapper is initialised
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, null);
    }

    public static app.afb.databinding.PasswordFragmentBinding bind(android.view.View view) {
        // makes sure the binding mapper is initialised
        DataBinderMapperImpl mapper = h_2.a;
        return bind(view, null);
    }

    @Deprecated public static app.afb.databinding.PasswordFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The cast requires the fragment_afb_password layout to yield a PasswordFragmentBinding;
        // any other type throws ClassCastException.
        return (PasswordFragmentBinding)w_2.g(inflater, LayoutIds.fragment_afb_password, root, attachToRoot, component);
    }

    @Deprecated public static app.afb.databinding.PasswordFragmentBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // The view is inflated with no parent and is not attached to any.
        return (PasswordFragmentBinding)w_2.g(inflater, LayoutIds.fragment_afb_password, null, false, component);
    }

    @Deprecated public static app.afb.databinding.PasswordFragmentBinding bind(android.view.View view, Object component) {
        return (PasswordFragmentBinding)w_2.a(view, LayoutIds.fragment_afb_password, component);
    }
}
