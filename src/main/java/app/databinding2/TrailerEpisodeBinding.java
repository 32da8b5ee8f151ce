/*
 * Abstract binding for the trailer_episode layout. It holds the play button, thumbnail image and
 * frame, and the date-duration, explicit, title and trailer text views, together with the bound
 * PodcastViewModel. The static bind and inflate helpers resolve the layout through ViewDataBinding
 * and cast the result, and the overloads without a component pass null. A subclass implements
 * setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.PodcastViewModel;
import app.resources.LayoutIds;

import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class TrailerEpisodeBinding extends ViewDataBinding {

    public final ImageButton btnPlay;
    public final ImageView imgThumbnail;
    public final FrameLayout lytThumbnail;
    public final AimTextView txtDateDuration;
    public final AimTextView txtExplicit;
    public final AimTextView txtTitle;
    public final AimTextView txtTrailer;

    /**
     * Assigned by the subclass's setViewModel and returned by getViewModel.
     */
    public PodcastViewModel viewModel;

    public TrailerEpisodeBinding(DataBindingComponent dataBindingComponent, View view, ImageButton imageButton, ImageView imageView, FrameLayout frameLayout, AimTextView aimTextView, AimTextView aimTextView2, AimTextView aimTextView3, AimTextView aimTextView4) {
        // 7 is the number of local fields this binding can observe for changes.
        super(dataBindingComponent, view, 7);
        this.btnPlay = imageButton;
        this.imgThumbnail = imageView;
        this.lytThumbnail = frameLayout;
        this.txtDateDuration = aimTextView;
        this.txtExplicit = aimTextView2;
        this.txtTitle = aimTextView3;
        this.txtTrailer = aimTextView4;
    }

    /**
     * Binds an existing view hierarchy of this layout with a null component.
     */
    public static TrailerEpisodeBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * z decides whether the inflated root is attached to viewGroup.
     */
    public static TrailerEpisodeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public final PodcastViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    public static TrailerEpisodeBinding bind(View view, Object component) {
        // Looks up or creates the binding for a root view of the trailer_episode layout and casts
        // it to this type.
        return (TrailerEpisodeBinding) ViewDataBinding.bind(component, view, LayoutIds.trailer_episode);
    }

    @Deprecated
    public static TrailerEpisodeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object component) {
        return (TrailerEpisodeBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.trailer_episode, viewGroup, z, component);
    }

    /**
     * Inflates with no parent and without attaching, through the overload below.
     */
    public static TrailerEpisodeBinding inflate(LayoutInflater layoutInflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static TrailerEpisodeBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (TrailerEpisodeBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.trailer_episode, null, false, component);
    }

    /**
     * Left to the subclass, which stores the podcast model and fills the views from it.
     */
    public abstract void setViewModel(PodcastViewModel podcastViewModel);
}
