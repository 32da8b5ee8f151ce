/*
 * Declares the binding for the row_podcasts_list layout, with a single RecyclerView and a
 * PodcastListViewModel. Every static factory passes LayoutIds.row_podcasts_list to ViewDataBinding
 * and casts the returned binding to this type.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.home.viewmodel.PodcastListViewModel;
import app.resources.LayoutIds;

public abstract class RowPodcastsListBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView recItems;

    // variables
    public PodcastListViewModel mViewModel;

    /**
     * Reserves no observable local fields (count 0); recItems is stored as given, with no null
     * check.
     */
    public RowPodcastsListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, androidx.recyclerview.widget.RecyclerView recItems) {
        super(_bindingComponent, _root, 0);
        this.recItems = recItems;
    }
    public abstract void setViewModel(PodcastListViewModel ViewModel);
    /**
     * Returns the stored PodcastListViewModel, or null when none has been stored.
     */
    public final PodcastListViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Hands root and attachToRoot on unchanged, with a null binding component.
     */
    public static RowPodcastsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates detached, with no parent, via the two-argument overload.
     */
    public static RowPodcastsListBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static RowPodcastsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (RowPodcastsListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.row_podcasts_list, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static RowPodcastsListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (RowPodcastsListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.row_podcasts_list, null, false, bindingComponent);
    }
    /**
     * Binds an existing view tree of this layout instead of inflating a new one.
     */
    public static RowPodcastsListBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static RowPodcastsListBinding bind(View view, Object bindingComponent) {
        return (RowPodcastsListBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.row_podcasts_list);
    }
}
