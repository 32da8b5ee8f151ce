/*
 * Data binding for the fragment_podcast_detail layout, holding the download, play and queue
 * buttons, the date and duration labels, and a PodcastActionsViewModel. Each static bind or
 * inflate overload reaches ViewDataBinding.bind or inflateInternal with
 * LayoutIds.fragment_podcast_detail and casts the result, and the overloads that take no component
 * pass null. A concrete subclass implements setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.podcast.actions.PodcastActionsViewModel;
import app.resources.LayoutIds;

import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class PodcastDetailBinding extends ViewDataBinding {
    public PodcastActionsViewModel viewModel;

    /**
     * Download action button
     */

    public final ImageButton btnDownload;

    /**
     * Play action button
     */

    public final LinearLayout btnPlay;

    /**
     * Add to queue action button
     */

    public final ImageButton btnQueue;

    /**
     * Date label
     */

    public final AimTextView txtDate;

    /**
     * Duration label
     */

    public final AimTextView txtDuration;

    public PodcastDetailBinding(final DataBindingComponent bindingComponent, final View root, final ImageButton btnDownload, final LinearLayout btnPlay, final ImageButton btnQueue, final AimTextView txtDate, final AimTextView txtDuration) {
        // A local field count of 10 tells ViewDataBinding to reserve ten slots for observed
        // fields; the child views are stored only after super has run.
        super(bindingComponent, root, 10);
        this.btnDownload = btnDownload;
        this.btnPlay = btnPlay;
        this.btnQueue = btnQueue;
        this.txtDate = txtDate;
        this.txtDuration = txtDuration;
    }

    public static PodcastDetailBinding bind(final View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static PodcastDetailBinding bind(final View view, final Object component) {
        // Wraps a view that already exists instead of inflating a new one.
        return (PodcastDetailBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_podcast_detail);
    }

    public static PodcastDetailBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Passes a null component to the four-argument overload, which hands root and attachToRoot
        // straight to inflateInternal.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static PodcastDetailBinding inflate(final LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to the two-argument Object overload, so the view is inflated with a null parent
        // and attachToRoot false.
        return inflate(inflater, null);
    }

    @Deprecated
    public static PodcastDetailBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (PodcastDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_podcast_detail, root, attachToRoot, component);
    }

    @Deprecated
    public static PodcastDetailBinding inflate(final LayoutInflater inflater, final Object component) {
        return (PodcastDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_podcast_detail, null, false, component);
    }

    /**
     * Null until setViewModel has stored a PodcastActionsViewModel in the viewModel field.
     */
    public final PodcastActionsViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(final PodcastActionsViewModel viewModel);
}
