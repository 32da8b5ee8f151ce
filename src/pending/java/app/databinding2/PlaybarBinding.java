package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import app.home.viewmodel.NowPlayingViewModel;
import app.resources.LayoutIds;

/**
 * Abstract base for the playbar layout with the play/pause controls and the bar container.
 */
public abstract class PlaybarBinding extends androidx.databinding.w_2 {

    // views
    public final android.widget.ImageView imgPlayPause;
    public final android.widget.FrameLayout lytPlayPause;
    public final android.widget.LinearLayout persistentPlayerBarContainer;
    // variables
    public NowPlayingViewModel mViewModel;

    public PlaybarBinding(androidx.databinding.g_2 _bindingComponent, View _root, android.widget.ImageView imgPlayPause, android.widget.FrameLayout lytPlayPause, android.widget.LinearLayout persistentPlayerBarContainer) {
        // The 6 tells the base class how many observable fields the concrete binding watches.
        super(_root, 6, _bindingComponent);
        this.imgPlayPause = imgPlayPause;
        this.lytPlayPause = lytPlayPause;
        this.persistentPlayerBarContainer = persistentPlayerBarContainer;
    }
    public abstract void setViewModel(NowPlayingViewModel ViewModel);
    public final NowPlayingViewModel getViewModel() {
        return mViewModel;
    }
    public static PlaybarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The mapper local is unused; the call falls through to the overload with a null binding
        // component.
        DataBinderMapperImpl mapper = androidx.databinding.h_2.a;
        return inflate(inflater, root, attachToRoot, null);
    }
    public static PlaybarBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.h_2.a;
        return inflate(inflater, null);
    }
    @Deprecated
    public static PlaybarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the playbar layout and casts the result to this binding type.
        return (PlaybarBinding)androidx.databinding.w_2.g(inflater, LayoutIds.playbar, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static PlaybarBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (PlaybarBinding)androidx.databinding.w_2.g(inflater, LayoutIds.playbar, null, false, bindingComponent);
    }
    public static PlaybarBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.h_2.a;
        return bind(view, null);
    }
    @Deprecated
    public static PlaybarBinding bind(View view, Object bindingComponent) {
        // Binds an existing view, which must come from the playbar layout.
        return (PlaybarBinding)androidx.databinding.w_2.a(view, LayoutIds.playbar, bindingComponent);
    }
}
