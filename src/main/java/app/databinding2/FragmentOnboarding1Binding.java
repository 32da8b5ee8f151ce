/*
 * Gives typed access to the fragment_onboarding1 layout. Every bind and inflate overload ends in a
 * ViewDataBinding call that takes a binding component, with the non-deprecated overloads passing
 * null as that component, and casts the result to this type. The view model sits in a public field
 * that getViewModel reads, while writes go through the abstract setViewModel, so the concrete
 * subclass decides whether a change triggers a rebind.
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
 * Base binding for the onboarding fragment layout. The concrete subclass supplies setViewModel.
 */
public abstract class FragmentOnboarding1Binding extends ViewDataBinding {
    /**
     * Assigning this field directly skips setViewModel and any dirty marking a subclass does
     * there.
     */
    public AppIdViewModel viewModel;

    /**
     * The binding component comes last here but first in the super call; localFieldCount is the
     * number of observable fields the subclass tracks, which its subclass passes as 0.
     */
    public FragmentOnboarding1Binding(final View root, final int localFieldCount, final Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Binds an already inflated view using the default binding component.
     */
    public static FragmentOnboarding1Binding bind(final View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentOnboarding1Binding bind(final View view, final Object component) {
        // The cast fails if the view was not inflated from fragment_onboarding1.
        return (FragmentOnboarding1Binding) ViewDataBinding.bind(component, view, LayoutIds.fragment_onboarding1);
    }

    /**
     * The result is attached to root only when attachToRoot is true; root still supplies layout
     * params otherwise.
     */
    public static FragmentOnboarding1Binding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentOnboarding1Binding inflate(final LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentOnboarding1Binding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (FragmentOnboarding1Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_onboarding1, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentOnboarding1Binding inflate(final LayoutInflater inflater, final Object component) {
        // Inflates without a parent, so layout params from the root are not applied.
        return (FragmentOnboarding1Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_onboarding1, null, false, component);
    }

    public final AppIdViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * The shown subclass only assigns the field here, without marking anything dirty or requesting
     * a rebind.
     */
    public abstract void setViewModel(final AppIdViewModel viewModel);
}
