/*
 * Declares the typed binding for the alert layout. It exposes its subscribe button, header image,
 * and title and body text views, and holds an AlertViewModel whose setter a subclass must provide.
 * The convenience inflate and bind overloads delegate to three component-taking ones. Those are
 * tied to LayoutIds.fragment_alert, so the binding always describes that one layout.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import app.alert.AlertViewModel;
import app.resources.LayoutIds;

public abstract class AlertBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The views below are final references handed in by the subclass constructor. They are fixed
     * for the life of the binding.
     */
    public final Button btnSubscribe;

    public final ImageView imageHeader;

    public final TextView txtBody;

    public final TextView txtTitle;

    /**
     * Public and mutable; getViewModel returns whatever was last stored here.
     */
    public AlertViewModel viewModel;

    public AlertBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Button btnSubscribe, ImageView imageHeader,
                        TextView txtBody, TextView txtTitle) {
        // Reserves three observed local fields for the subclass to track.
        super(_bindingComponent, _root, 3);
        this.btnSubscribe = btnSubscribe;
        this.imageHeader = imageHeader;
        this.txtBody = txtBody;
        this.txtTitle = txtTitle;
    }

    public abstract void setViewModel(AlertViewModel viewModel);

    public final AlertViewModel getViewModel() {
        return viewModel;
    }

    public static AlertBinding inflate(LayoutInflater inflater, ViewGroup root,
                                       boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // A null component selects the default one in the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AlertBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Because no ViewGroup is passed, the null resolves to inflate(LayoutInflater, Object),
        // which inflates without a parent and does not attach.
        return inflate(inflater, null);
    }

    public static AlertBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to bind(View, Object) with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static AlertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_alert, root, attachToRoot,
                component);
    }

    @Deprecated
    public static AlertBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_alert,
                null, false, component);
    }

    @Deprecated
    public static AlertBinding bind(View view, Object component) {
        // The cast assumes the binding found for view was created for this layout.
        return (AlertBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_alert);
    }
}
