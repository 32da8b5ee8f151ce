/*
 * Typed binding for the fragment_onboarding_text2 layout. It keeps the two AimTextView views
 * supplied at construction and an AppIdViewModel. The static inflate and bind methods fix the
 * layout id and cast ViewDataBinding's result to this class. The overloads without a component
 * argument pass null down to the deprecated ones. A subclass must implement setViewModel, and
 * getViewModel only sees what lands in the public viewModel field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.databinding.AppIdViewModel;
import app.resources.LayoutIds;

public abstract class OnboardingText2Binding extends ViewDataBinding {

    public OnboardingText2Binding(DataBindingComponent _bindingComponent, View _root, AimTextView txtBody, AimTextView txtHeading) {
        // Zero local field observers are reserved in ViewDataBinding, so this binding tracks no
        // observable fields by index.
        super(_bindingComponent, _root, 0);
        this.txtBody = txtBody;
        this.txtHeading = txtHeading;
    }

    public abstract void setViewModel(AppIdViewModel viewModel);

    /**
     * Null until the field is assigned; callers should check before use.
     */
    public final AppIdViewModel getViewModel() {
        return viewModel;
    }

    public AppIdViewModel viewModel;

    @Deprecated
    public static OnboardingText2Binding inflate(LayoutInflater inflater,
                                                 ViewGroup parentView,
                                                 boolean attachToParent,
                                                 Object bindingComponent) {
        // Both inflation paths end here or in the two-argument overload; each casts the result,
        // which throws if the id binds another class.
        return (OnboardingText2Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_onboarding_text2, parentView, attachToParent, bindingComponent);
    }

    @Deprecated
    public static OnboardingText2Binding bind(View view,
                                              Object bindingComponent) {
        // The view passed must be the root of an inflated fragment_onboarding_text2 layout.
        return (OnboardingText2Binding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_onboarding_text2);
    }

    public static OnboardingText2Binding inflate(LayoutInflater inflater) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to inflate(LayoutInflater, Object) with null, so there is no parent, no
        // attachment and no component.
        return inflate(inflater, null);
    }

    public static OnboardingText2Binding inflate(LayoutInflater inflater,
                                                 ViewGroup viewGroupParent,
                                                 boolean attachToParent) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Keeps the caller's parent and attach flag, only the component becomes null.
        return inflate(inflater, viewGroupParent, attachToParent, null);
    }

    public static OnboardingText2Binding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Forwards to the deprecated bind with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static OnboardingText2Binding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (OnboardingText2Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_onboarding_text2, null, false, bindingComponent);
    }

    /**
     * Set from the constructor's third argument; order matters because both text views share a
     * type.
     */
    public final AimTextView txtBody;

    public final AimTextView txtHeading;

}
