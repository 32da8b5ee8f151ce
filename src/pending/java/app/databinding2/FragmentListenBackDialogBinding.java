package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import app.podcast.detail.PodcastDetailsViewModel;
import app.resources.LayoutIds;

import com.renvolia.framework.mvvvm.view.AimTextView;

/**
 * Abstract base for the listen-back dialog layout, exposing its info container and date text.
 */
public abstract class FragmentListenBackDialogBinding extends androidx.databinding.w_2 {

    // views
    public final android.widget.LinearLayout lytInfo;
    public final AimTextView txtDate;
    // variables
    public PodcastDetailsViewModel mViewModel;

    public FragmentListenBackDialogBinding(androidx.databinding.g_2 _bindingComponent, View _root, android.widget.LinearLayout lytInfo, AimTextView txtDate) {
        // The 9 tells the base class how many observable fields the concrete binding tracks.
        super(_root, 9, _bindingComponent);
        this.lytInfo = lytInfo;
        this.txtDate = txtDate;
    }
    public abstract void setViewModel(PodcastDetailsViewModel ViewModel);
    public final PodcastDetailsViewModel getViewModel() {
        return mViewModel;
    }
    public static FragmentListenBackDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The mapper local is unused; the call falls through to the overload with a null binding
        // component.
        DataBinderMapperImpl mapper = androidx.databinding.h_2.a;
        return inflate(inflater, root, attachToRoot, null);
    }
    public static FragmentListenBackDialogBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.h_2.a;
        return inflate(inflater, null);
    }
    @Deprecated
    public static FragmentListenBackDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates fragment_listen_back_dialog and casts the result; a mismatched layout
        // registration would make the cast fail.
        return (FragmentListenBackDialogBinding)androidx.databinding.w_2.g(inflater, LayoutIds.fragment_listen_back_dialog, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static FragmentListenBackDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentListenBackDialogBinding)androidx.databinding.w_2.g(inflater, LayoutIds.fragment_listen_back_dialog, null, false, bindingComponent);
    }
    public static FragmentListenBackDialogBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.h_2.a;
        return bind(view, null);
    }
    @Deprecated
    public static FragmentListenBackDialogBinding bind(View view, Object bindingComponent) {
        // The given view must already be the root of a fragment_listen_back_dialog layout.
        return (FragmentListenBackDialogBinding)androidx.databinding.w_2.a(view, LayoutIds.fragment_listen_back_dialog, bindingComponent);
    }
}
