/*
 * Declares the typed binding for the podcast categories layout. It exposes one RecyclerView and
 * holds a CategoriesVM set through an abstract setter. It observes no local fields, so it tracks
 * no observable values of its own. All public factories finish in overloads that pass
 * LayoutIds.fragment_podcast_categories, which ties this class to that one layout.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ie.dalmetix.base.viewmodel.compose.categories.CategoriesVM;
import app.resources.LayoutIds;

public abstract class PodcastCategoriesBinding extends androidx.databinding.ViewDataBinding {

    /**
     * List view from the layout, final and set once by the constructor.
     */
    public final RecyclerView recItems;

    /**
     * Current view model as last stored. getViewModel returns it unchanged.
     */
    public CategoriesVM viewModel;

    public PodcastCategoriesBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, RecyclerView recItems) {
        // Zero observed local fields: this layer registers nothing for change tracking.
        super(_bindingComponent, _root, 0);
        this.recItems = recItems;
    }

    public abstract void setViewModel(CategoriesVM viewModel);

    public final CategoriesVM getViewModel() {
        return viewModel;
    }

    public static PodcastCategoriesBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Calls the four-argument form with the default, null, component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static PodcastCategoriesBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // With only an inflater, the null matches inflate(LayoutInflater, Object), producing a
        // layout that has no parent and is not attached.
        return inflate(inflater, null);
    }

    public static PodcastCategoriesBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Delegates to bind(View, Object) with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static PodcastCategoriesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_podcast_categories, root, attachToRoot,
                component);
    }

    @Deprecated
    public static PodcastCategoriesBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_podcast_categories,
                null, false, component);
    }

    @Deprecated
    public static PodcastCategoriesBinding bind(View view, Object component) {
        // Assumes the binding found for view belongs to fragment_podcast_categories.
        return (PodcastCategoriesBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_podcast_categories);
    }
}
