/*
 * Declares the typed binding for the player fragment layout. It holds final references to eighteen
 * views, among them the play/pause images, the progress seek bar with its two progress labels, the
 * media route button and the podcast title texts. It also has a NowPlayingViewModel slot filled by
 * a subclass. All inflate overloads reach ViewDataBinding.inflateInternal with
 * LayoutIds.fragment_player, and both bind overloads reach ViewDataBinding.bind with that id,
 * casting the result back to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.nowplaying.ui.NowPlayingViewModel;
import app.resources.LayoutIds;

import com.renvolia.framework.cast.v3.view.mediarouter.ThemeableMediaRouteButton;
import com.renvolia.framework.mvvvm.view.AIMSeekBar;
import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class PlayerBinding extends ViewDataBinding {

    public final ImageView imgPlayPause;

    public final ImageView imgPlayPauseBackground;

    public final ImageView imgPodcastHeader;

    public final ImageView imgStationImage;

    public final LinearLayout lytButtons;

    public final RelativeLayout lytPlayerButtons;

    public final RelativeLayout lytProgress;

    public final FrameLayout lytThumbnail;

    public final ThemeableMediaRouteButton mediaRouterButton;

    public final AIMSeekBar skProgress;

    public final RelativeLayout tlbMain;

    public final AimTextView txtDate;

    public final AimTextView txtOnAir;

    public final TextView txtPodcastSubTitle;

    public final TextView txtPodcastTitle;

    public final AimTextView txtProgressLeft;

    public final AimTextView txtProgressRight;

    public final AimTextView txtTitle;

    /**
     * Public and mutable. It holds whatever the subclass's setViewModel last stored, or null
     * before that.
     */
    public NowPlayingViewModel viewModel;

    /**
     * The views arrive already looked up; the constructor only stores them in parameter order and
     * does not check them for null.
     */
    public PlayerBinding(DataBindingComponent _bindingComponent, View root_, ImageView imgPlayPause,
            ImageView imgPlayPauseBackground, ImageView imgPodcastHeader, ImageView imgStationImage,
            LinearLayout lytButtons, RelativeLayout lytPlayerButtons, RelativeLayout lytProgress,
            FrameLayout lytThumbnail, ThemeableMediaRouteButton mediaRouterButton, AIMSeekBar skProgress,
            RelativeLayout tlbMain, AimTextView txtDate, AimTextView txtOnAir, TextView txtPodcastSubTitle,
            TextView txtPodcastTitle, AimTextView txtProgressLeft, AimTextView txtProgressRight,
            AimTextView txtTitle) {
        // 23 is the number of observable local fields the base class tracks for this layout; it
        // reserves that many observed field slots.
        super(_bindingComponent, root_, 23);
        this.imgPlayPause = imgPlayPause;
        this.imgPlayPauseBackground = imgPlayPauseBackground;
        this.imgPodcastHeader = imgPodcastHeader;
        this.imgStationImage = imgStationImage;
        this.lytButtons = lytButtons;
        this.lytPlayerButtons = lytPlayerButtons;
        this.lytProgress = lytProgress;
        this.lytThumbnail = lytThumbnail;
        this.mediaRouterButton = mediaRouterButton;
        this.skProgress = skProgress;
        this.tlbMain = tlbMain;
        this.txtDate = txtDate;
        this.txtOnAir = txtOnAir;
        this.txtPodcastSubTitle = txtPodcastSubTitle;
        this.txtPodcastTitle = txtPodcastTitle;
        this.txtProgressLeft = txtProgressLeft;
        this.txtProgressRight = txtProgressRight;
        this.txtTitle = txtTitle;
    }

    /**
     * getViewModel returns the viewModel field directly, so an implementation has to assign it for
     * the getter to reflect this call.
     */
    public abstract void setViewModel(NowPlayingViewModel viewModel);

    public final NowPlayingViewModel getViewModel() {
        return viewModel;
    }

    public static PlayerBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component, so both calls give the
        // same kind of binding.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static PlayerBinding inflate(LayoutInflater inflater) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Ends in inflateInternal with a null parent and attachToRoot false; the caller attaches
        // the root view.
        return inflate(inflater, null);
    }

    @Deprecated
    public static PlayerBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast succeeds only when the mapper returns a PlayerBinding for
        // LayoutIds.fragment_player.
        return (PlayerBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_player, root, attachToRoot, component);
    }

    @Deprecated
    public static PlayerBinding inflate(LayoutInflater inflater, Object component) {
        return (PlayerBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_player, null, false, component);
    }

    public static PlayerBinding bind(View view) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Goes to bind(view, (Object) null), which builds the binding for an existing view tree
        // instead of inflating one.
        return bind(view, null);
    }

    @Deprecated
    public static PlayerBinding bind(View view, Object component) {
        // The view must be the root of a fragment_player layout for the mapper to produce a
        // PlayerBinding; otherwise the cast throws.
        return (PlayerBinding)ViewDataBinding.bind(component, view, LayoutIds.fragment_player);
    }
}
