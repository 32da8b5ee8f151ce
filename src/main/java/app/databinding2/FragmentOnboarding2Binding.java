/*
 * Abstract base for the onboarding fragment binding: it holds the AppIdViewModel variable and
 * offers static bind and inflate entry points. All of them resolve to layout fragment_onboarding2
 * through ViewDataBinding and cast the result to this type. The subclass supplies setViewModel.
 */
package app.databinding2;

import androidx.databinding.DataBindingUtil;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.databinding.AppIdViewModel;
import app.resources.LayoutIds;

public abstract class FragmentOnboarding2Binding extends ViewDataBinding {

    public AppIdViewModel viewModel;

    public static FragmentOnboarding2Binding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static FragmentOnboarding2Binding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public final AppIdViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    public static FragmentOnboarding2Binding bind(View view,
        Object bindingComponent) {
        // ViewDataBinding.bind builds the binding for an existing view of this layout. The cast
        // throws ClassCastException if that layout maps to another binding class.
        return (FragmentOnboarding2Binding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_onboarding2);
    }

    @Deprecated
    public static FragmentOnboarding2Binding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new view is
        // returned unattached.
        return (FragmentOnboarding2Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_onboarding2, root, attachToRoot, bindingComponent);
    }

    public static FragmentOnboarding2Binding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentOnboarding2Binding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // There is no parent and attachToRoot is false, so the inflated view gets no layout
        // parameters from a parent.
        return (FragmentOnboarding2Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_onboarding2, null, false, bindingComponent);
    }

    public abstract void setViewModel(AppIdViewModel viewModel);

    public FragmentOnboarding2Binding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
