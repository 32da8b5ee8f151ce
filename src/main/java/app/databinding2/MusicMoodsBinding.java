/*
 * Declares the typed binding for the music moods fragment layout: a final reference to its
 * RecyclerView and a MoodsViewModel slot filled by a subclass's setViewModel. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with LayoutIds.fragment_music_moods, and every
 * bind overload in ViewDataBinding.bind with the same id. Each result is cast back to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import mood.MoodsViewModel;

public abstract class MusicMoodsBinding extends ViewDataBinding {

    public final RecyclerView recItems;

    /**
     * Null until a subclass's setViewModel stores a value; getViewModel returns this field as it
     * is.
     */
    public MoodsViewModel viewModel;

    public MusicMoodsBinding(DataBindingComponent _bindingComponent, View root_, RecyclerView recItems) {
        // Zero tells the base class this layout has no observable local fields, so no observed
        // field slots are reserved.
        super(_bindingComponent, root_, 0);
        this.recItems = recItems;
    }

    /**
     * Implemented in MusicMoodsBindingImpl, which only assigns the field.
     */
    public abstract void setViewModel(MoodsViewModel viewModel);

    public final MoodsViewModel getViewModel() {
        return viewModel;
    }

    public static MusicMoodsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Forwards to the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static MusicMoodsBinding inflate(LayoutInflater inflater) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Passes a null parent and, through the two-argument overload, attachToRoot false; the
        // returned root is not added to any view group.
        return inflate(inflater, null);
    }

    @Deprecated
    public static MusicMoodsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return (MusicMoodsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_music_moods, root, attachToRoot, component);
    }

    @Deprecated
    public static MusicMoodsBinding inflate(LayoutInflater inflater, Object component) {
        // The cast requires the mapper to build a MusicMoodsBinding for this layout id; otherwise
        // a ClassCastException is thrown here.
        return (MusicMoodsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_music_moods, null, false, component);
    }

    public static MusicMoodsBinding bind(View view) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // bind(view) resolves to bind(view, (Object) null).
        return bind(view, null);
    }

    @Deprecated
    public static MusicMoodsBinding bind(View view, Object component) {
        return (MusicMoodsBinding)ViewDataBinding.bind(component, view, LayoutIds.fragment_music_moods);
    }
}
