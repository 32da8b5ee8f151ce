/*
 * Declares the binding for LayoutIds.button_music_mood, which exposes one ImageView and a
 * MoodItemViewModel variable. ButtonMusicMoodBindingImpl supplies setViewModel, the observation of
 * the model's LiveData, and click handling. The static factories inflate or wrap the layout and
 * return that implementation through ViewDataBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.home.viewmodel.MoodItemViewModel;

public abstract class ButtonMusicMoodBinding extends ViewDataBinding {

    /**
     * Set by ButtonMusicMoodBindingImpl.setViewModel, which also marks the binding dirty so that
     * the image and title are reread.
     */
    public MoodItemViewModel mViewModel;

    public final ImageView imgMood;

    public ButtonMusicMoodBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView imgMood
    ) {
        // There are two slots because the implementation registers viewModel.imageUrl on slot 0
        // and viewModel.title on slot 1.
        super(_bindingComponent, _root, 2);
        this.imgMood = imgMood;
    }

    /**
     * Implemented in ButtonMusicMoodBindingImpl, where it sets dirty flag 0x4 and requests a
     * rebind.
     */
    public abstract void setViewModel(MoodItemViewModel viewModel);

    public final MoodItemViewModel getViewModel() {
        return mViewModel;
    }

    public static ButtonMusicMoodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ButtonMusicMoodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes button_music_mood yields a ButtonMusicMoodBinding, and it throws
        // ClassCastException otherwise.
        return (ButtonMusicMoodBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.button_music_mood, root, attachToRoot, component);
    }

    public static ButtonMusicMoodBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ButtonMusicMoodBinding inflate(LayoutInflater inflater, Object component) {
        return (ButtonMusicMoodBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.button_music_mood, null, false, component);
    }

    /**
     * Wraps an existing mood button view, passing a null component to the deprecated overload.
     */
    public static ButtonMusicMoodBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ButtonMusicMoodBinding bind(View view, Object component) {
        return (ButtonMusicMoodBinding) ViewDataBinding.bind(component, view, LayoutIds.button_music_mood);
    }
}
