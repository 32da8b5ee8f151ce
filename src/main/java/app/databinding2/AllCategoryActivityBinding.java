/*
 * Data binding for the activity_all_category layout: it keeps the content FrameLayout, the binding
 * of the included play bar and a PlayBarController view model. Every static bind and inflate
 * overload ends in ViewDataBinding.bind or inflateInternal with LayoutIds.activity_all_category
 * and casts the result to this type. Overloads without a component argument pass null for it, and
 * a concrete subclass supplies setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.playbar.PlayBarController;
import app.resources.LayoutIds;

public abstract class AllCategoryActivityBinding extends ViewDataBinding {
    /**
     * Returned as is by getViewModel, so it stays null until a setViewModel implementation stores
     * a value.
     */
    public PlayBarController viewModel;

    /**
     * Container the content is displayed in
     */

    public final FrameLayout lytContentFrame;

    /**
     * Included play bar layout
     */

    public final PlaybarBinding playBar;

    public AllCategoryActivityBinding(final DataBindingComponent bindingComponent, final View root, final FrameLayout lytContentFrame, final PlaybarBinding playBar) {
        // The 1 is the local field count handed to ViewDataBinding, the number of observable slots
        // this binding can watch.
        super(bindingComponent, root, 1);
        this.lytContentFrame = lytContentFrame;
        this.playBar = playBar;
    }

    public static AllCategoryActivityBinding bind(final View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static AllCategoryActivityBinding bind(final View view, final Object component) {
        return (AllCategoryActivityBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_all_category);
    }

    public static AllCategoryActivityBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AllCategoryActivityBinding inflate(final LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // With null the call resolves to the two-argument Object overload, which inflates with no
        // parent and attachToRoot false, so the returned root view is detached.
        return inflate(inflater, null);
    }

    @Deprecated
    public static AllCategoryActivityBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (AllCategoryActivityBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_all_category, root, attachToRoot, component);
    }

    @Deprecated
    public static AllCategoryActivityBinding inflate(final LayoutInflater inflater, final Object component) {
        return (AllCategoryActivityBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_all_category, null, false, component);
    }

    public final PlayBarController getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(final PlayBarController viewModel);
}
