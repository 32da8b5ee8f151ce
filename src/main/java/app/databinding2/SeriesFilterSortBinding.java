/*
 * Data binding for the fragment_series_filter_sort layout, carrying a SeriesFilterSortViewModel
 * and no named child views. All static bind and inflate overloads resolve that layout through
 * ViewDataBinding.bind or inflateInternal and cast the result, with null as the component when
 * none is passed.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.filter2.SeriesFilterSortViewModel;
import app.resources.LayoutIds;

public abstract class SeriesFilterSortBinding extends ViewDataBinding {
    public SeriesFilterSortViewModel viewModel;

    /**
     * The caller chooses the local field count; the component arrives as an Object and is passed
     * first to ViewDataBinding, ahead of root and the count.
     */
    public SeriesFilterSortBinding(final View root, final int localFieldCount, final Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public static SeriesFilterSortBinding bind(final View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static SeriesFilterSortBinding bind(final View view, final Object component) {
        return (SeriesFilterSortBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_series_filter_sort);
    }

    public static SeriesFilterSortBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, leaving root and attachToRoot to decide whether the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SeriesFilterSortBinding inflate(final LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static SeriesFilterSortBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (SeriesFilterSortBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_series_filter_sort, root, attachToRoot, component);
    }

    @Deprecated
    public static SeriesFilterSortBinding inflate(final LayoutInflater inflater, final Object component) {
        // Inflates with no parent, so no parent generates layout parameters for the root view.
        return (SeriesFilterSortBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_series_filter_sort, null, false, component);
    }

    public final SeriesFilterSortViewModel getViewModel() {
        // Returns the stored field, null until setViewModel assigns it.
        return this.viewModel;
    }

    public abstract void setViewModel(final SeriesFilterSortViewModel viewModel);
}
