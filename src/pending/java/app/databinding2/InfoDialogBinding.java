package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.h_2;
import androidx.databinding.w_2;

import com.renvolia.framework.mvvvm.view.AimButton;

import app.nowplaying.ui.PodcastDetailViewModel;
import app.resources.LayoutIds;

public abstract class InfoDialogBinding extends w_2 {

    public final AimButton btnGetStarted;

    public PodcastDetailViewModel mViewModel;

    public InfoDialogBinding(g_2 _bindingComponent, View _root
        , AimButton btnGetStarted
    ) {
        // The binding observes three local fields.
        super(_root, 3, _bindingComponent);
        this.btnGetStarted = btnGetStarted;
    }

    public abstract void setViewModel(PodcastDetailViewModel viewModel);

    public final PodcastDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The unused local forces h_2 to load its static state before inflation.
     */
    public static InfoDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // touches the binding utility so its static state is initialized
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static InfoDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_info_dialog, and the result is cast to this binding type.
        return (InfoDialogBinding) w_2.g(inflater, LayoutIds.fragment_info_dialog, root, attachToRoot, component);
    }

    public static InfoDialogBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, null);
    }

    @Deprecated
    public static InfoDialogBinding inflate(LayoutInflater inflater, Object component) {
        return (InfoDialogBinding) w_2.g(inflater, LayoutIds.fragment_info_dialog, null, false, component);
    }

    /**
     * The view must come from fragment_info_dialog for the cast to hold.
     */
    public static InfoDialogBinding bind(View view) {
        DataBinderMapperImpl mapper = h_2.a;
        return bind(view, null);
    }

    /**
     * A component may be supplied; the other overloads pass null here.
     */
    @Deprecated
    public static InfoDialogBinding bind(View view, Object component) {
        return (InfoDialogBinding) w_2.a(view, LayoutIds.fragment_info_dialog, component);
    }
}
