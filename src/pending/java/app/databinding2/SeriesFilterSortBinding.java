package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.filter2.SeriesFilterSortViewModel;
import app.resources.LayoutIds;

/**
 * Base binding for the series filter and sort fragment. The subclass supplies setViewModel.
 */
public abstract class SeriesFilterSortBinding extends ViewDataBinding {
    public SeriesFilterSortViewModel viewModel;

    public SeriesFilterSortBinding(final View root, final int localFieldCount, final Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    /**
     * Binds an already inflated view using the default binding component.
     */
    public static SeriesFilterSortBinding bind(final View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return bind(view, null);
    }

    @Deprecated
    public static SeriesFilterSortBinding bind(final View view, final Object component) {
        // The cast fails if the view does not come from fragment_series_filter_sort.
        return (SeriesFilterSortBinding) ViewDataBinding.a(view, LayoutIds.fragment_series_filter_sort, component);
    }

    public static SeriesFilterSortBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SeriesFilterSortBinding inflate(final LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return inflate(inflater, null);
    }

    @Deprecated
    public static SeriesFilterSortBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (SeriesFilterSortBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_series_filter_sort, root, attachToRoot, component);
    }

    @Deprecated
    public static SeriesFilterSortBinding inflate(final LayoutInflater inflater, final Object component) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return (SeriesFilterSortBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_series_filter_sort, null, false, component);
    }

    public final SeriesFilterSortViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(final SeriesFilterSortViewModel viewModel);
}
