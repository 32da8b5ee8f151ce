/*
 * Declares the binding for fragment_search, holding a RecyclerView, an AppCompat SearchView and a
 * SearchFeed view model. Inflation and binding both go through ViewDataBinding with
 * LayoutIds.fragment_search. Each result is cast to this type.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.feed.SearchFeed;
import app.resources.LayoutIds;

public abstract class FragmentSearchBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView recItems;
    public final androidx.appcompat.widget.SearchView vieSearch;

    // variables
    public SearchFeed mViewModel;

    /**
     * Zero observable local-field slots are reserved; the recycler and search views are kept
     * exactly as passed.
     */
    public FragmentSearchBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, androidx.recyclerview.widget.RecyclerView recItems, androidx.appcompat.widget.SearchView vieSearch) {
        super(_bindingComponent, _root, 0);
        this.recItems = recItems;
        this.vieSearch = vieSearch;
    }
    public abstract void setViewModel(SearchFeed ViewModel);
    /**
     * Returns the stored SearchFeed, or null if none has been stored yet.
     */
    public final SearchFeed getViewModel() {
        return mViewModel;
    }
    /**
     * Passes a null binding component on, while root and attachToRoot reach inflateInternal
     * untouched.
     */
    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates with no parent and without attaching, through the Object-component overload.
     */
    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentSearchBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_search, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static FragmentSearchBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentSearchBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_search, null, false, bindingComponent);
    }
    /**
     * Used when the view already exists from this layout, so no new views are inflated.
     */
    public static FragmentSearchBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FragmentSearchBinding bind(View view, Object bindingComponent) {
        return (FragmentSearchBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_search);
    }
}
