/*
 * Declares the typed binding for the series detail layout. It exposes a CollapsingToolbarLayout
 * and a RecyclerView and holds a SeriesDetailViewModel whose setter is left to a subclass. It
 * reserves two observed local fields. Each inflate and bind convenience method delegates to a
 * component-taking overload, and those always pass LayoutIds.fragment_series_detail. This keeps
 * the binding tied to one layout.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import ie.dalmetix.base.viewmodel.fragment.home.podcasts.series.SeriesDetailViewModel;
import app.resources.LayoutIds;

public abstract class SeriesDetailBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Toolbar container from the Material components library, final and set by the constructor.
     */
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * List view of the screen, also final after construction.
     */
    public final RecyclerView recItems;

    /**
     * Mutable public field; getViewModel returns it as last stored.
     */
    public SeriesDetailViewModel viewModel;

    public SeriesDetailBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, CollapsingToolbarLayout collapsingToolbar,
                               RecyclerView recItems) {
        // Reserves two observed local fields for the subclass.
        super(_bindingComponent, _root, 2);
        this.collapsingToolbar = collapsingToolbar;
        this.recItems = recItems;
    }

    public abstract void setViewModel(SeriesDetailViewModel viewModel);

    public final SeriesDetailViewModel getViewModel() {
        return viewModel;
    }

    public static SeriesDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Delegates with the default, null, component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SeriesDetailBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // The null argument matches inflate(LayoutInflater, Object), so the screen is inflated
        // without a parent and left unattached.
        return inflate(inflater, null);
    }

    public static SeriesDetailBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Routes to bind(View, Object) with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static SeriesDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_series_detail, root, attachToRoot,
                component);
    }

    @Deprecated
    public static SeriesDetailBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_series_detail,
                null, false, component);
    }

    @Deprecated
    public static SeriesDetailBinding bind(View view, Object component) {
        // Casts the binding looked up for view under the fragment_series_detail layout.
        return (SeriesDetailBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_series_detail);
    }
}
