/*
 * Data binding for the row_all_category_show layout with a ShowViewModel; it names no child views.
 * Its static bind and inflate overloads resolve the row_all_category_show layout through
 * ViewDataBinding and cast the result, and the overloads without a component pass null.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.home.viewmodel.ShowViewModel;
import app.resources.LayoutIds;

public abstract class AllCategoryShowRowBinding extends ViewDataBinding {
    public ShowViewModel viewModel;

    /**
     * Unlike the fixed-count bindings here, the caller picks the local field count and passes the
     * component as a plain Object; the constructor reorders them into ViewDataBinding's component,
     * root, count order.
     */
    public AllCategoryShowRowBinding(final View root, final int localFieldCount, final Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public static AllCategoryShowRowBinding bind(final View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static AllCategoryShowRowBinding bind(final View view, final Object component) {
        return (AllCategoryShowRowBinding) ViewDataBinding.bind(component, view, LayoutIds.row_all_category_show);
    }

    public static AllCategoryShowRowBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AllCategoryShowRowBinding inflate(final LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // The null argument selects the Object overload below, so the row is inflated with no
        // parent and is not attached.
        return inflate(inflater, null);
    }

    @Deprecated
    public static AllCategoryShowRowBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (AllCategoryShowRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_all_category_show, root, attachToRoot, component);
    }

    @Deprecated
    public static AllCategoryShowRowBinding inflate(final LayoutInflater inflater, final Object component) {
        return (AllCategoryShowRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_all_category_show, null, false, component);
    }

    public final ShowViewModel getViewModel() {
        // Null until a setViewModel implementation stores a ShowViewModel.
        return this.viewModel;
    }

    public abstract void setViewModel(final ShowViewModel viewModel);
}
