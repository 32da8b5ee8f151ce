/*
 * Binding for the third onboarding text layout, exposing its heading and body AimTextView fields
 * and an AppIdViewModel slot. Callers obtain it through the static factories. The shorthand
 * inflate and bind overloads pass a null component to their deprecated counterparts, which ask
 * ViewDataBinding for LayoutIds.fragment_onboarding_text3 and cast the returned binding to this
 * type.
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

public abstract class FragmentOnboardingText3Binding extends ViewDataBinding {

    public final AimTextView txtBody;

    public final AimTextView txtHeading;

    public AppIdViewModel mViewModel;

    public FragmentOnboardingText3Binding(DataBindingComponent _bindingComponent, View _root
        , AimTextView txtBody, AimTextView txtHeading
    ) {
        // Zero local fields, so this base reserves no observable slots for the subclass.
        super(_bindingComponent, _root, 0);
        this.txtBody = txtBody;
        this.txtHeading = txtHeading;
    }

    public abstract void setViewModel(AppIdViewModel viewModel);

    /**
     * Returns mViewModel as it stands, which is null until something assigns it.
     */
    public final AppIdViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The unused local forces DataBindingUtil to load its static state before inflation.
     */
    public static FragmentOnboardingText3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // touches the binding utility so its static state is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FragmentOnboardingText3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to root; the binding is returned in
        // both cases.
        return (FragmentOnboardingText3Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_onboarding_text3, root, attachToRoot, component);
    }

    public static FragmentOnboardingText3Binding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentOnboardingText3Binding inflate(LayoutInflater inflater, Object component) {
        // No parent is passed, so the inflated root is not attached and gets no layout parameters
        // from a container.
        return (FragmentOnboardingText3Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_onboarding_text3, null, false, component);
    }

    public static FragmentOnboardingText3Binding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentOnboardingText3Binding bind(View view, Object component) {
        // Binds an already inflated view rather than inflating; the cast needs that view to be the
        // root of fragment_onboarding_text3.
        return (FragmentOnboardingText3Binding) ViewDataBinding.bind(component, view, LayoutIds.fragment_onboarding_text3);
    }
}
