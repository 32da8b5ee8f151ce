/*
 * Declares the typed binding for the series fragment layout: a Material CollapsingToolbarLayout, a
 * RecyclerView and a SeriesListViewModel slot filled by a subclass. The inflate overloads end in
 * ViewDataBinding.inflateInternal with LayoutIds.fragment_series, and the bind overloads in
 * ViewDataBinding.bind with that id. Each result is cast back to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.resources.LayoutIds;
import ie.dalmetix.base.viewmodel.fragment.home.podcasts.series.SeriesListViewModel;

public abstract class SeriesBinding extends ViewDataBinding {

    public final CollapsingToolbarLayout collapsingToolbar;

    public final RecyclerView recItems;

    /**
     * Holds whatever the subclass's setViewModel last stored, and is null before that.
     */
    public SeriesListViewModel viewModel;

    public SeriesBinding(DataBindingComponent _bindingComponent, View root_,
            CollapsingToolbarLayout collapsingToolbar, RecyclerView recItems) {
        // One observable local field is tracked by the base class for this layout.
        super(_bindingComponent, root_, 1);
        this.collapsingToolbar = collapsingToolbar;
        this.recItems = recItems;
    }

    /**
     * getViewModel returns the viewModel field, so an implementation must assign that field.
     */
    public abstract void setViewModel(SeriesListViewModel viewModel);

    public final SeriesListViewModel getViewModel() {
        return viewModel;
    }

    public static SeriesBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Forwards to the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SeriesBinding inflate(LayoutInflater inflater) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // The one-argument call resolves to inflate(inflater, (Object) null): no parent,
        // attachToRoot false, root returned unattached.
        return inflate(inflater, null);
    }

    @Deprecated
    public static SeriesBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast fails with ClassCastException unless the mapper builds a SeriesBinding for
        // LayoutIds.fragment_series.
        return (SeriesBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_series, root, attachToRoot, component);
    }

    @Deprecated
    public static SeriesBinding inflate(LayoutInflater inflater, Object component) {
        return (SeriesBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_series, null, false, component);
    }

    public static SeriesBinding bind(View view) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to bind(view, (Object) null) and binds the existing view tree.
        return bind(view, null);
    }

    @Deprecated
    public static SeriesBinding bind(View view, Object component) {
        // The layout id makes the mapper build the binding class that belongs to fragment_series
        // for this view.
        return (SeriesBinding)ViewDataBinding.bind(component, view, LayoutIds.fragment_series);
    }
}
