/*
 * Binds the fragment_streams layout, exposing its CollapsingToolbarLayout and RecyclerView, to a
 * CollapsingToolbarViewModel. The views are handed in once at construction and kept in final
 * fields. The static bind wraps an existing view, and the inflate overloads create a new one from
 * fragment_streams. The overloads without a component parameter pass null to the deprecated ones,
 * which call ViewDataBinding directly, and setting the view model is left to subclasses.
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
import app.toolbar.CollapsingToolbarViewModel;

public abstract class StreamsBinding extends ViewDataBinding {

    public final CollapsingToolbarLayout collapsingToolbar;
    public final RecyclerView recItems;
    /**
     * Public and mutable; getViewModel reads it directly, and this class never writes it.
     */
    public CollapsingToolbarViewModel viewModel;

    public StreamsBinding(DataBindingComponent bindingComponent, View view, CollapsingToolbarLayout collapsingToolbar,
                          RecyclerView recItems) {
        // One observable local field is reserved in the base class for this layout.
        super(bindingComponent, view, 1);
        this.collapsingToolbar = collapsingToolbar;
        this.recItems = recItems;
    }

    public static StreamsBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Passes a null component. If root is given, it supplies the layout params and receives the
     * view when attachToRoot is true.
     */
    public static StreamsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public final CollapsingToolbarViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    public static StreamsBinding bind(View view, Object bindingComponent) {
        return (StreamsBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_streams);
    }

    public abstract void setViewModel(CollapsingToolbarViewModel viewModel);

    @Deprecated
    public static StreamsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (StreamsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_streams, root, attachToRoot, bindingComponent);
    }

    /**
     * Delegates with a null component, giving a root that is not attached and has no parent.
     */
    public static StreamsBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static StreamsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (StreamsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_streams, null, false, bindingComponent);
    }
}
