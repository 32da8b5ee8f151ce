/*
 * Typed binding for the fragment_webview layout that holds a WebViewModel and declares no view
 * fields. Each static creator fixes this layout id, goes through ViewDataBinding's inflateInternal
 * or bind, and casts to this class. The overloads without a component pass null to the deprecated
 * ones. setViewModel is abstract, and getViewModel returns the public viewModel field.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import webview.WebViewModel;

public abstract class WebviewBinding extends ViewDataBinding {

    public WebviewBinding(View _root, int _localFieldCount, Object _bindingComponent) {
        // Arguments are reordered for the superclass, which takes component, root, count. The
        // observer count comes from the caller, so it must be large enough for every index the
        // subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(WebViewModel viewModel);

    public final WebViewModel getViewModel() {
        // Null until the viewModel field is assigned.
        return viewModel;
    }

    public WebViewModel viewModel;

    @Deprecated
    public static WebviewBinding inflate(LayoutInflater inflater,
                                         ViewGroup parentView,
                                         boolean attachToParent,
                                         Object bindingComponent) {
        // The cast throws ClassCastException if fragment_webview yields a binding of another
        // class.
        return (WebviewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_webview, parentView, attachToParent, bindingComponent);
    }

    @Deprecated
    public static WebviewBinding bind(View view,
                                      Object bindingComponent) {
        // The view must be the root of an inflated fragment_webview layout.
        return (WebviewBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_webview);
    }

    public static WebviewBinding inflate(LayoutInflater inflater) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Ends in inflate(LayoutInflater, Object) with null: no parent, unattached, no component.
        return inflate(inflater, null);
    }

    public static WebviewBinding inflate(LayoutInflater inflater,
                                         ViewGroup viewGroupParent,
                                         boolean attachToParent) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Keeps the caller's parent and attach flag; only the component is null.
        return inflate(inflater, viewGroupParent, attachToParent, null);
    }

    public static WebviewBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Same as the deprecated bind, with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static WebviewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (WebviewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_webview, null, false, bindingComponent);
    }

}
