/*
 * Abstract binding for the fragment_onboarding4 layout with a nullable AppIdViewModel and no view
 * fields. Static inflate and bind methods create it from a LayoutInflater or an existing view, and
 * a subclass supplies setViewModel.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.AppIdViewModel;
import app.resources.LayoutIds;

public abstract class OnboardingFourBinding extends androidx.databinding.ViewDataBinding {
  
    /**
     * Null until a subclass stores a model; getViewModel returns it unchanged.
     */
    @Nullable
    public AppIdViewModel viewModel;
    /**
     * Passes its three arguments to the superclass in the order that constructor expects:
     * component, root, count.
     */
    public OnboardingFourBinding(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable AppIdViewModel viewModel);
    public final @Nullable AppIdViewModel getViewModel() {
        return viewModel;
    }
    /**
     * Reads the default component, then delegates with a null one.
     */
    @NonNull
    public static OnboardingFourBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates fragment_onboarding4 through the library and casts the returned binding to this
     * type.
     */
    @NonNull
    @Deprecated
    public static OnboardingFourBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (OnboardingFourBinding)ViewDataBinding.inflateInternal(inflater,
          LayoutIds.fragment_onboarding4, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attaching, so the caller must insert the root view itself.
     */
    @NonNull
    public static OnboardingFourBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    /**
     * Supplies a null parent and attachToRoot false, then inflates.
     */
    @NonNull
    @Deprecated
    public static OnboardingFourBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (OnboardingFourBinding)ViewDataBinding.inflateInternal(inflater,
          LayoutIds.fragment_onboarding4, null, false, bindingComponent);
    }
    /**
     * Binds an existing view rather than inflating.
     */
    @NonNull
    public static OnboardingFourBinding bind(@androidx.annotation.NonNull View view) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    /**
     * Binds the view under the fixed layout id and casts the result.
     */
    @NonNull
    @Deprecated
    public static OnboardingFourBinding bind(@androidx.annotation.NonNull View view, @Nullable Object bindingComponent) {
        return (OnboardingFourBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_onboarding4);
    }
}
