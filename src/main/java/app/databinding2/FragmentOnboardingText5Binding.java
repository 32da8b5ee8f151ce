/*
 * Declares the binding for fragment_onboarding_text5: two AimTextViews, txtBody and txtHeading,
 * and an AppIdViewModel variable. The static factories pass LayoutIds.fragment_onboarding_text5 to
 * ViewDataBinding to inflate or bind, and cast what comes back to this type.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.databinding.AppIdViewModel;
import app.resources.LayoutIds;

import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class FragmentOnboardingText5Binding extends androidx.databinding.ViewDataBinding {

    // views
    public final AimTextView txtBody;
    public final AimTextView txtHeading;

    // variables
    public AppIdViewModel mViewModel;

    /**
     * A count of 0 means ViewDataBinding tracks no observable local fields here. The two text
     * views are positional and share a type, so swapping body and heading at the call site is not
     * caught by the compiler.
     */
    public FragmentOnboardingText5Binding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, AimTextView txtBody, AimTextView txtHeading) {
        super(_bindingComponent, _root, 0);
        this.txtBody = txtBody;
        this.txtHeading = txtHeading;
    }
    public abstract void setViewModel(AppIdViewModel ViewModel);
    /**
     * Null until a view model is stored in mViewModel.
     */
    public final AppIdViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Delegates to the deprecated four-argument form with a null binding component, leaving root
     * and attachToRoot unchanged.
     */
    public static FragmentOnboardingText5Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates with no parent and without attaching, so the returned root view has no parent.
     */
    public static FragmentOnboardingText5Binding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static FragmentOnboardingText5Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentOnboardingText5Binding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_onboarding_text5, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static FragmentOnboardingText5Binding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentOnboardingText5Binding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_onboarding_text5, null, false, bindingComponent);
    }
    /**
     * Attaches to an existing view tree of this layout instead of inflating one.
     */
    public static FragmentOnboardingText5Binding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FragmentOnboardingText5Binding bind(View view, Object bindingComponent) {
        return (FragmentOnboardingText5Binding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_onboarding_text5);
    }
}
