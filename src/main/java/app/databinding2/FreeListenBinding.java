/*
 * Binding for the free-listen layout that holds no child views, only a FreeListenViewModel slot.
 * The static factories pass a null component down to the overloads that ask ViewDataBinding for
 * LayoutIds.free_listen, either by inflating or by binding an existing view, and cast the result
 * to this type.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.FreeListenViewModel;
import app.resources.LayoutIds;

public abstract class FreeListenBinding extends ViewDataBinding {

    public FreeListenViewModel mViewModel;

    /**
     * Unlike the sibling bindings, the caller supplies the local field count and the component
     * arrives as a plain Object. Both are then handed to ViewDataBinding in its own argument
     * order.
     */
    public FreeListenBinding(View _root, int _localFieldCount, Object _bindingComponent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(FreeListenViewModel viewModel);

    public final FreeListenViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The unused local forces DataBindingUtil to load its static state before inflation.
     */
    public static FreeListenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // touches the binding utility so its static state is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FreeListenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root may be null; the cast holds only when the inflated layout maps to this binding
        // class.
        return (FreeListenBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.free_listen, root, attachToRoot, component);
    }

    public static FreeListenBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FreeListenBinding inflate(LayoutInflater inflater, Object component) {
        return (FreeListenBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.free_listen, null, false, component);
    }

    public static FreeListenBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FreeListenBinding bind(View view, Object component) {
        // Expects the root view of free_listen; the component may be null, as the one-argument
        // bind passes it.
        return (FreeListenBinding) ViewDataBinding.bind(component, view, LayoutIds.free_listen);
    }
}
