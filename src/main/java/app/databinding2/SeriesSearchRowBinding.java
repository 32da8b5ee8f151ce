/*
 * Abstract binding for the row_series_search layout. It holds a nullable
 * SubscribableSeriesViewModel and the row's ImageView. Static inflate and bind methods create it
 * from a LayoutInflater or an existing row view, and a subclass supplies setViewModel.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.home.viewmodel.SubscribableSeriesViewModel;
import app.resources.LayoutIds;

public abstract class SeriesSearchRowBinding extends androidx.databinding.ViewDataBinding {
  
    /**
     * Null until a subclass stores a model; getViewModel returns it unchanged.
     */
    @Nullable
    public SubscribableSeriesViewModel viewModel;
    /**
     * Image view found in the row layout and passed in by the subclass.
     */
    public final ImageView imgSeries;
    /**
     * The 1 passed to the superclass is the number of local observable slots a subclass may
     * register.
     */
    public SeriesSearchRowBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , ImageView imgSeries) {
        super(_bindingComponent, _root, 1);
        this.imgSeries = imgSeries;
    }
    public abstract void setViewModel(@Nullable SubscribableSeriesViewModel viewModel);
    public final @Nullable SubscribableSeriesViewModel getViewModel() {
        return viewModel;
    }
    /**
     * Reads the default component, then delegates with a null one.
     */
    @NonNull
    public static SeriesSearchRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates row_series_search and casts the library's result to this type.
     */
    @NonNull
    @Deprecated
    public static SeriesSearchRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SeriesSearchRowBinding)ViewDataBinding.inflateInternal(inflater,
          LayoutIds.row_series_search, root, attachToRoot, bindingComponent);
    }
    /**
     * Creates the row with no parent and without attaching; the caller adds it to a container.
     */
    @NonNull
    public static SeriesSearchRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    /**
     * Fills in a null parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static SeriesSearchRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SeriesSearchRowBinding)ViewDataBinding.inflateInternal(inflater,
          LayoutIds.row_series_search, null, false, bindingComponent);
    }
    /**
     * Attaches a binding to a row view that already exists.
     */
    @NonNull
    public static SeriesSearchRowBinding bind(@androidx.annotation.NonNull View view) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    /**
     * Binds the view under the row layout id and casts the result.
     */
    @NonNull
    @Deprecated
    public static SeriesSearchRowBinding bind(@androidx.annotation.NonNull View view, @Nullable Object bindingComponent) {
        return (SeriesSearchRowBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.row_series_search);
    }
}
