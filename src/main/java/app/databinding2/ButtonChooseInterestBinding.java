/*
 * Declares the typed binding for the button_choose_interest layout: it holds the image view, the
 * grey-scale root layout and the view model that a concrete subclass stores through setViewModel.
 * Each static bind and inflate entry point ends in ViewDataBinding.bind or inflateInternal with
 * that layout id and a null component. The public overloads first call
 * DataBindingUtil.getDefaultComponent and discard its result. getViewModel only reads the field,
 * so it returns null until setViewModel has run.
 */
package app.databinding2;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.CategoryViewModel2;
import app.resources.LayoutIds;

import ie.dalmetix.base.view.view.GreyScaleRelativeLayout;

/**
 * Base binding for the interest button layout (button_choose_interest). The subclass provides setViewModel and the
 * expression logic.
 */
public abstract class ButtonChooseInterestBinding extends ViewDataBinding {
    public CategoryViewModel2 mViewModel;

    // views
    public final ImageView imgPublisher;
    public final GreyScaleRelativeLayout lytBase;

    public ButtonChooseInterestBinding(DataBindingComponent bindingComponent, View root, ImageView imgPublisher,
            GreyScaleRelativeLayout lytBase) {
        // The 3 is passed to the ViewDataBinding constructor as this binding's count of observable
        // local fields.
        super(bindingComponent, root, 3);
        this.imgPublisher = imgPublisher;
        this.lytBase = lytBase;
    }

    public static ButtonChooseInterestBinding bind(View view) {
        // touches the binding mapper so data binding is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Passing null selects the deprecated overload, which binds with no component.
        return bind(view, null);
    }

    public static ButtonChooseInterestBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // touches the binding mapper so data binding is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, group, attachToParent, null);
    }

    public final CategoryViewModel2 getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static ButtonChooseInterestBinding bind(View view, Object component) {
        return (ButtonChooseInterestBinding) ViewDataBinding.bind(component, view, LayoutIds.button_choose_interest);
    }

    @Deprecated
    public static ButtonChooseInterestBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent,
            Object component) {
        // The result is cast, so the binding created for the layout must be this type or a
        // subclass. attachToParent decides whether group becomes the parent or only supplies
        // layout params.
        return (ButtonChooseInterestBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.button_choose_interest,
                group, attachToParent, component);
    }

    public static ButtonChooseInterestBinding inflate(LayoutInflater inflater) {
        // touches the binding mapper so data binding is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ButtonChooseInterestBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent the view is inflated unattached, so the caller must add the returned root
        // to a hierarchy itself.
        return (ButtonChooseInterestBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.button_choose_interest,
                null, false, component);
    }

    public abstract void setViewModel(CategoryViewModel2 viewModel);
}
