/*
 * Declares the binding for the playbar layout, holding an ImageView, a FrameLayout, a LinearLayout
 * and a NowPlayingViewModel variable. Its static factories inflate LayoutIds.playbar or bind an
 * existing view through ViewDataBinding. Each result is cast to this type.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.home.viewmodel.NowPlayingViewModel;
import app.resources.LayoutIds;

public abstract class PlaybarBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.ImageView imgPlayPause;
    public final android.widget.FrameLayout lytPlayPause;
    public final android.widget.LinearLayout persistentPlayerBarContainer;
    // variables
    public NowPlayingViewModel mViewModel;

    /**
     * Reserves 6 observable local-field slots. The three views are assigned in argument order
     * (imgPlayPause, lytPlayPause, persistentPlayerBarContainer), and their distinct types make a
     * mix-up fail to compile.
     */
    public PlaybarBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, android.widget.ImageView imgPlayPause, android.widget.FrameLayout lytPlayPause, android.widget.LinearLayout persistentPlayerBarContainer) {
        super(_bindingComponent, _root, 6);
        this.imgPlayPause = imgPlayPause;
        this.lytPlayPause = lytPlayPause;
        this.persistentPlayerBarContainer = persistentPlayerBarContainer;
    }
    public abstract void setViewModel(NowPlayingViewModel ViewModel);
    /**
     * Plain accessor that returns null until mViewModel is assigned.
     */
    public final NowPlayingViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Forwards to the four-argument overload with a null component; attachToRoot true adds the
     * bar's views to root.
     */
    public static PlaybarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates with no parent and no attach, through the Object-component overload.
     */
    public static PlaybarBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static PlaybarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (PlaybarBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.playbar, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static PlaybarBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (PlaybarBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.playbar, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from the playbar layout, passing a null component.
     */
    public static PlaybarBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static PlaybarBinding bind(View view, Object bindingComponent) {
        return (PlaybarBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.playbar);
    }
}
