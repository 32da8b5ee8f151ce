/*
 * Declares the typed binding for the offline dialog layout, which exposes no views and carries
 * only an OfflineDialogViewModel with a subclass-provided setter. Unlike the other bindings in
 * this package, its constructor lets the caller choose the number of observed local fields. The
 * convenience inflate and bind overloads lead to component-taking ones. All three of those are
 * fixed to LayoutIds.fragment_offline_dialog.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import offline.OfflineDialogViewModel;
import app.resources.LayoutIds;

public abstract class OfflineDialogBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Public and mutable; the value getViewModel returns.
     */
    public OfflineDialogViewModel viewModel;

    public OfflineDialogBinding(View _root, int _localFieldCount, Object _bindingComponent) {
        // Arguments are reordered for the superclass: component, then root, then the
        // caller-supplied field count.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(OfflineDialogViewModel viewModel);

    public final OfflineDialogViewModel getViewModel() {
        return viewModel;
    }

    public static OfflineDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Hands a null component, the default, to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static OfflineDialogBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // The null picks inflate(LayoutInflater, Object), so the dialog content is inflated
        // without a parent.
        return inflate(inflater, null);
    }

    public static OfflineDialogBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Binds through bind(View, Object) with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static OfflineDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_offline_dialog, root, attachToRoot,
                component);
    }

    @Deprecated
    public static OfflineDialogBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_offline_dialog,
                null, false, component);
    }

    @Deprecated
    public static OfflineDialogBinding bind(View view, Object component) {
        // Cast of the binding associated with view for the offline dialog layout.
        return (OfflineDialogBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_offline_dialog);
    }
}
