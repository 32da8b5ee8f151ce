/*
 * Typed entry point for the fragment_onboarding5 layout. The non-deprecated bind and inflate
 * overloads forward to the deprecated ones with a null component, and those call
 * ViewDataBinding.bind or inflateInternal with this layout id and cast the result to this type.
 * The view model lives in a public field read back by getViewModel. Subclasses implement
 * setViewModel, which decides what a new model triggers.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.AppIdViewModel;
import app.resources.LayoutIds;

/**
 * Typed entry point for the fragment_onboarding5 layout with an AppIdViewModel variable.
 */
public abstract class FragmentOnboarding5Binding extends ViewDataBinding {

    /**
     * Public, so a direct write bypasses setViewModel.
     */
    public AppIdViewModel viewModel;

    /**
     * Argument order is view, count, component here but component, view, count in the super call;
     * keep callers in this order.
     */
    public FragmentOnboarding5Binding(View view, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }

    /**
     * Delegates with no binding component.
     */
    public static FragmentOnboarding5Binding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * When attachToRoot is false the root is still passed to the inflater, so its layout params
     * apply to the inflated view.
     */
    public static FragmentOnboarding5Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public final AppIdViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    public static FragmentOnboarding5Binding bind(View view, Object bindingComponent) {
        // The cast holds only when view is the root of a fragment_onboarding5 layout.
        return (FragmentOnboarding5Binding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_onboarding5);
    }

    /**
     * The shown implementation only stores the model, since no view reads it.
     */
    public abstract void setViewModel(AppIdViewModel viewModel);

    @Deprecated
    public static FragmentOnboarding5Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentOnboarding5Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_onboarding5, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as the three-argument inflate with a null parent and attachToRoot false.
     */
    public static FragmentOnboarding5Binding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentOnboarding5Binding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes no parent and false, so the caller must attach the root view itself.
        return (FragmentOnboarding5Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_onboarding5, null, false, bindingComponent);
    }
}
