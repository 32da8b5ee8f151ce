/*
 * Declares the binding for one podcast row, LayoutIds.row_podcast, with two image buttons, a
 * thumbnail, two frame layouts, and four AimTextViews. It also exposes a PodcastViewModel
 * variable. The concrete subclass implements setViewModel and stores the model in mViewModel,
 * which getViewModel returns. Rows are built through the static inflate overloads or wrapped
 * through bind, and every path reaches ViewDataBinding with the same layout id.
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

import app.resources.LayoutIds;
import app.home.viewmodel.PodcastViewModel;

import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class RowPodcastBinding extends ViewDataBinding {

    /**
     * Holds the model for this row; it is null until the subclass's setViewModel runs.
     */
    public PodcastViewModel mViewModel;

    /**
     * The view fields are final and set once in the constructor from the views found in the row
     * layout.
     */
    public final ImageButton btnDownload;

    public final ImageButton btnOptions;

    public final ImageView imgThumbnail;

    public final FrameLayout lytProgress;

    public final FrameLayout lytThumbnail;

    public final AimTextView txtDateDuration;

    public final AimTextView txtExplicit;

    public final AimTextView txtSeries;

    public final AimTextView txtTitle;

    public RowPodcastBinding(DataBindingComponent _bindingComponent, View _root
        , ImageButton btnDownload, ImageButton btnOptions, ImageView imgThumbnail
        , FrameLayout lytProgress, FrameLayout lytThumbnail, AimTextView txtDateDuration
        , AimTextView txtExplicit, AimTextView txtSeries, AimTextView txtTitle
    ) {
        // Eight observed-field slots are reserved, the most of any binding here, for observables
        // that the subclass registers with ids 0 to 7.
        super(_bindingComponent, _root, 8);
        this.btnDownload = btnDownload;
        this.btnOptions = btnOptions;
        this.imgThumbnail = imgThumbnail;
        this.lytProgress = lytProgress;
        this.lytThumbnail = lytThumbnail;
        this.txtDateDuration = txtDateDuration;
        this.txtExplicit = txtExplicit;
        this.txtSeries = txtSeries;
        this.txtTitle = txtTitle;
    }

    /**
     * Implemented by the concrete subclass, which decides how the row's texts, thumbnail and
     * buttons follow the model.
     */
    public abstract void setViewModel(PodcastViewModel viewModel);

    public final PodcastViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with a null component. For list rows, root is typically the parent and
     * attachToRoot is false, so layout parameters apply without attaching.
     */
    public static RowPodcastBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static RowPodcastBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast assumes row_podcast yields a RowPodcastBinding, and it throws
        // ClassCastException otherwise.
        return (RowPodcastBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_podcast, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row's root layout parameters are not resolved against any
     * container.
     */
    public static RowPodcastBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static RowPodcastBinding inflate(LayoutInflater inflater, Object component) {
        return (RowPodcastBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_podcast, null, false, component);
    }

    /**
     * Wraps a row view that already exists, passing a null component.
     */
    public static RowPodcastBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static RowPodcastBinding bind(View view, Object component) {
        return (RowPodcastBinding) ViewDataBinding.bind(component, view, LayoutIds.row_podcast);
    }
}
