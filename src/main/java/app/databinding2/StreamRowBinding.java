/*
 * Declares the typed binding for a stream row layout: one ImageView and a StreamPlayerViewModel
 * slot that a subclass fills. The inflate overloads end in ViewDataBinding.inflateInternal with
 * LayoutIds.row_stream, and the bind overloads in ViewDataBinding.bind with that id. Each result
 * is cast back to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.StreamPlayerViewModel;
import app.resources.LayoutIds;

public abstract class StreamRowBinding extends ViewDataBinding {

    public final ImageView imgStream;

    /**
     * Null until a subclass's setViewModel stores a value.
     */
    public StreamPlayerViewModel viewModel;

    public StreamRowBinding(DataBindingComponent _bindingComponent, View root_, ImageView imgStream) {
        // Three observable local fields are tracked by the base class for this row layout.
        super(_bindingComponent, root_, 3);
        this.imgStream = imgStream;
    }

    /**
     * An implementation must assign viewModel for getViewModel to return the new value.
     */
    public abstract void setViewModel(StreamPlayerViewModel viewModel);

    public final StreamPlayerViewModel getViewModel() {
        return viewModel;
    }

    public static StreamRowBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Same result as the four-argument overload called with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static StreamRowBinding inflate(LayoutInflater inflater) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Goes through inflate(inflater, (Object) null), so there is no parent and attachToRoot is
        // false.
        return inflate(inflater, null);
    }

    @Deprecated
    public static StreamRowBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast requires a StreamRowBinding from the mapper for LayoutIds.row_stream, or it
        // throws ClassCastException.
        return (StreamRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_stream, root, attachToRoot, component);
    }

    @Deprecated
    public static StreamRowBinding inflate(LayoutInflater inflater, Object component) {
        return (StreamRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_stream, null, false, component);
    }

    public static StreamRowBinding bind(View view) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to bind(view, (Object) null).
        return bind(view, null);
    }

    @Deprecated
    public static StreamRowBinding bind(View view, Object component) {
        // Binds a row view that is already inflated; the row_stream id picks the binding class.
        return (StreamRowBinding)ViewDataBinding.bind(component, view, LayoutIds.row_stream);
    }
}
