/*
 * Abstract binding for the third onboarding fragment layout, exposing only its view model. Its
 * static bind and inflate helpers route to ViewDataBinding with that layout id, and pass a null
 * component when the caller gives none.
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

public abstract class OnboardingFragment3Binding extends ViewDataBinding {

    /**
     * Set through the subclass's setViewModel and returned unchanged by getViewModel.
     */
    public AppIdViewModel viewModel;

    public static OnboardingFragment3Binding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * z says whether the inflated root is attached to viewGroup.
     */
    public static OnboardingFragment3Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public final AppIdViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    public static OnboardingFragment3Binding bind(View view, Object obj) {
        // Binds an existing root view of the fragment_onboarding3 layout.
        return (OnboardingFragment3Binding) ViewDataBinding.bind(obj, view, LayoutIds.fragment_onboarding3);
    }

    @Deprecated
    public static OnboardingFragment3Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (OnboardingFragment3Binding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.fragment_onboarding3, viewGroup, z, obj);
    }

    public static OnboardingFragment3Binding inflate(LayoutInflater layoutInflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Uses no parent and no attachment, so the caller must add the returned root view itself.
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static OnboardingFragment3Binding inflate(LayoutInflater layoutInflater, Object obj) {
        return (OnboardingFragment3Binding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.fragment_onboarding3, null, false, obj);
    }

    public abstract void setViewModel(AppIdViewModel appIdViewModel);

    /**
     * i is the local field count handed to ViewDataBinding, and obj is the binding component,
     * which is passed to the superclass first.
     */
    public OnboardingFragment3Binding(View view, int i, Object obj) {
        super(obj, view, i);
    }
}
