/*
 * Binds two AimTextViews, a heading and a body, from LayoutIds.fragment_onboarding_text4 to an
 * AppIdViewModel variable. The concrete subclass implements setViewModel and stores the model in
 * mViewModel, where getViewModel returns it unchanged. The static inflate and bind overloads
 * create or wrap the layout through ViewDataBinding and return that subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.databinding.AppIdViewModel;

import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class FragmentOnboardingText4Binding extends ViewDataBinding {

    /**
     * Holds the last model handed to the subclass's setViewModel and is null before then.
     */
    public AppIdViewModel mViewModel;

    public final AimTextView txtBody;

    public final AimTextView txtHeading;

    public FragmentOnboardingText4Binding(DataBindingComponent _bindingComponent, View _root
        , AimTextView txtBody, AimTextView txtHeading
    ) {
        // Passing zero reserves no slots in the base class for observed local fields.
        super(_bindingComponent, _root, 0);
        this.txtBody = txtBody;
        this.txtHeading = txtHeading;
    }

    /**
     * The concrete subclass decides how the heading and body text are filled from the model.
     */
    public abstract void setViewModel(AppIdViewModel viewModel);

    public final AppIdViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with a null component; with attachToRoot false, root is used only for layout
     * parameters.
     */
    public static FragmentOnboardingText4Binding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FragmentOnboardingText4Binding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast assumes fragment_onboarding_text4 produces a FragmentOnboardingText4Binding,
        // and it throws ClassCastException otherwise.
        return (FragmentOnboardingText4Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_onboarding_text4, root, attachToRoot, component);
    }

    /**
     * With no parent and no attachment, the returned root view must be placed by the caller.
     */
    public static FragmentOnboardingText4Binding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentOnboardingText4Binding inflate(LayoutInflater inflater, Object component) {
        return (FragmentOnboardingText4Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_onboarding_text4, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, passing a null component.
     */
    public static FragmentOnboardingText4Binding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentOnboardingText4Binding bind(View view, Object component) {
        return (FragmentOnboardingText4Binding) ViewDataBinding.bind(component, view, LayoutIds.fragment_onboarding_text4);
    }
}
