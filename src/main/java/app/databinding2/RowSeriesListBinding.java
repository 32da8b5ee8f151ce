/*
 * Abstract binding for the row_series_list layout, exposing its RecyclerView and a
 * SeriesListViewModel. The static bind and inflate helpers go through ViewDataBinding with that
 * layout id and pass a null component when the caller gives none, and a subclass implements
 * setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.SeriesListViewModel;
import app.resources.LayoutIds;

public abstract class RowSeriesListBinding extends ViewDataBinding {

    /**
     * The list view found in the layout, handed in by the subclass constructor.
     */
    public final RecyclerView recItems;

    /**
     * Assigned by the subclass's setViewModel and returned by getViewModel.
     */
    public SeriesListViewModel viewModel;

    public RowSeriesListBinding(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView) {
        // 0 local fields, so this base binding observes no fields of its own.
        super(dataBindingComponent, view, 0);
        this.recItems = recyclerView;
    }

    public static RowSeriesListBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * z says whether the inflated row is attached to viewGroup.
     */
    public static RowSeriesListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public final SeriesListViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    public static RowSeriesListBinding bind(View view, Object component) {
        // Binds an existing root view of the row_series_list layout.
        return (RowSeriesListBinding) ViewDataBinding.bind(component, view, LayoutIds.row_series_list);
    }

    @Deprecated
    public static RowSeriesListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object component) {
        return (RowSeriesListBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.row_series_list, viewGroup, z, component);
    }

    public static RowSeriesListBinding inflate(LayoutInflater layoutInflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Inflates without a parent or attachment, through the overload below.
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static RowSeriesListBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (RowSeriesListBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.row_series_list, null, false, component);
    }

    /**
     * Implemented by the subclass to store the model and refresh the views.
     */
    public abstract void setViewModel(SeriesListViewModel seriesListViewModel);
}
