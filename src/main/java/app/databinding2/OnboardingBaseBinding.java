/*
 * Holds the views of the activity_onboarding layout: a get-started button, two pagers, and a
 * scroll indicator with its container. It also provides the static factories that create this
 * binding, either from an inflated view or by inflating the layout. Every factory ends in
 * ViewDataBinding.bind or inflateInternal with that layout id and casts the result, so the
 * concrete subclass mapped to the layout supplies setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.resources.LayoutIds;

import com.obrovex.viewpagify.ViewPagify;
import com.renvolia.framework.mvvvm.view.AimButton;

import onboarding.OnboardingViewModel;

public abstract class OnboardingBaseBinding extends ViewDataBinding {

    /**
     * Public and mutable. getViewModel returns it as is, and it is null until a subclass stores a
     * value.
     */
    public OnboardingViewModel viewModel;
    @NonNull
    public final AimButton btnGetStarted;
    @NonNull
    public final LinearLayout lytScrollIndicator;
    @NonNull
    public final RelativeLayout lytScrollIndicatorContainer;
    @NonNull
    public final ViewPagify pgrOnboarding;
    @NonNull
    public final ViewPager pgrOnboardingText;

    public OnboardingBaseBinding(DataBindingComponent _bindingComponent,
                                 View _root,
                                 AimButton btnGetStarted,
                                 LinearLayout lytScrollIndicator,
                                 RelativeLayout lytScrollIndicatorContainer,
                                 ViewPagify pgrOnboarding, ViewPager pgrOnboardingText) {
        // Passes 0 as the number of observed local fields, so no onFieldChange ids are reserved at
        // this level.
        super(_bindingComponent, _root, 0);
        this.btnGetStarted = btnGetStarted;
        this.lytScrollIndicator = lytScrollIndicator;
        this.lytScrollIndicatorContainer = lytScrollIndicatorContainer;
        this.pgrOnboarding = pgrOnboarding;
        this.pgrOnboardingText = pgrOnboardingText;
    }

    /**
     * Left to the subclass, which decides whether storing a model also marks bindings dirty and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);

    /**
     * Binds a view that is already inflated. The cast in the overload throws ClassCastException if
     * ViewDataBinding.bind returns a binding of another type.
     */
    public static OnboardingBaseBinding bind(@NonNull View view) {
        // makes sure the binding mapper is loaded
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Deprecated. Use {@link #bind(View)}
     */
    @Deprecated
    public static OnboardingBaseBinding bind(@NonNull View view,
                                             @Nullable Object component) {
        return (OnboardingBaseBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_onboarding);
    }

    /**
     * Returns a detached root, because the chained overload inflates with no parent and
     * attachToRoot false.
     */
    public static OnboardingBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // makes sure the binding mapper is loaded
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Passes root and attachToRoot through to ViewDataBinding.inflateInternal unchanged, with a null component.
     */
    public static OnboardingBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // makes sure the binding mapper is loaded
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Deprecated. Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static OnboardingBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        // With a null parent, the inflater does not apply the layout root's layout params, and the
        // caller must add the returned root to a parent itself.
        return (OnboardingBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_onboarding, null, false,
                component);
    }

    /**
     * Deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static OnboardingBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot,
                                                @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root as
        // well as being bound.
        return (OnboardingBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_onboarding, root, attachToRoot,
                component);
    }

    /**
     * Returns whatever the subclass's setViewModel last stored, with no null check.
     */
    public OnboardingViewModel getViewModel() {
        return viewModel;
    }
}
