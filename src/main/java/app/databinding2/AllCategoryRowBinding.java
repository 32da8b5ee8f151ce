/*
 * Declares the typed binding for one row listing all items of a category. It exposes the row's
 * RecyclerView and holds a CategoryViewModel set through an abstract setter. The static factories
 * route through the deprecated component-taking overloads, each fixed to
 * LayoutIds.row_all_category. As a result, inflating or binding through this class always concerns
 * that row layout.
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
import app.home.viewmodel.CategoryViewModel;

public abstract class AllCategoryRowBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Final list view handed in by the subclass constructor.
     */
    public final RecyclerView rcyItems;

    /**
     * Public and writable. getViewModel just returns the last value stored.
     */
    public CategoryViewModel viewModel;

    public AllCategoryRowBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, RecyclerView rcyItems) {
        // One observed local field is reserved for the subclass.
        super(_bindingComponent, _root, 1);
        this.rcyItems = rcyItems;
    }

    public abstract void setViewModel(CategoryViewModel viewModel);

    public final CategoryViewModel getViewModel() {
        return viewModel;
    }

    public static AllCategoryRowBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Null means the default component is used by the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AllCategoryRowBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // With no parent argument, the null binds to inflate(LayoutInflater, Object), so the row
        // is created detached from any parent.
        return inflate(inflater, null);
    }

    public static AllCategoryRowBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to bind(View, Object) with the default component.
        return bind(view, null);
    }

    @Deprecated
    public static AllCategoryRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.row_all_category, root, attachToRoot,
                component);
    }

    @Deprecated
    public static AllCategoryRowBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.row_all_category,
                null, false, component);
    }

    @Deprecated
    public static AllCategoryRowBinding bind(View view, Object component) {
        // Cast of the binding looked up for view against the row_all_category layout.
        return (AllCategoryRowBinding) ViewDataBinding.bind(component, view, LayoutIds.row_all_category);
    }
}
