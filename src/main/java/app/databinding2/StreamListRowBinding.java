/*
 * Declares the typed binding for one stream list row. It exposes the row's RecyclerView and stores
 * a StreamListViewModel behind an abstract setter. With zero observed local fields, this layer
 * itself tracks no observable values. The convenience factories call component-taking overloads
 * that each pass LayoutIds.row_stream_list, so this class serves that single row layout.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.home.viewmodel.StreamListViewModel;

public abstract class StreamListRowBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Nested list view of the row, final and supplied by the subclass constructor.
     */
    public final RecyclerView recItems;

    /**
     * Public and writable; read back through getViewModel.
     */
    public StreamListViewModel viewModel;

    public StreamListRowBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, RecyclerView recItems) {
        // No observed local fields are registered at this level.
        super(_bindingComponent, _root, 0);
        this.recItems = recItems;
    }

    public abstract void setViewModel(StreamListViewModel viewModel);

    public final StreamListViewModel getViewModel() {
        return viewModel;
    }

    public static StreamListRowBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Calls the four-argument overload with a null, default, component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static StreamListRowBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Without a parent argument, the null resolves to inflate(LayoutInflater, Object), giving
        // a detached row view.
        return inflate(inflater, null);
    }

    public static StreamListRowBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to bind(View, Object) using the default component.
        return bind(view, null);
    }

    @Deprecated
    public static StreamListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.row_stream_list, root, attachToRoot,
                component);
    }

    @Deprecated
    public static StreamListRowBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.row_stream_list,
                null, false, component);
    }

    @Deprecated
    public static StreamListRowBinding bind(View view, Object component) {
        // The cast expects the binding for view to have been made for row_stream_list.
        return (StreamListRowBinding) ViewDataBinding.bind(component, view, LayoutIds.row_stream_list);
    }
}
