/*
 * Declares the typed binding for one queue row layout. It holds final references to ten views,
 * among them a drag ImageButton, a thumbnail and the title, date and duration texts, plus a
 * PodcastEditViewModel slot filled by a subclass. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with LayoutIds.row_queue, and every bind overload reaches
 * ViewDataBinding.bind with the same id. The result is cast back to this type each time.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.PodcastEditViewModel;
import app.resources.LayoutIds;

import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class QueueRowBinding extends ViewDataBinding {

    /**
     * Typed as an ImageButton, unlike the FrameLayout and LinearLayout containers below it.
     */
    public final ImageButton btnDrag;

    public final ImageView imgThumbnail;

    public final LinearLayout lytInfo;

    public final FrameLayout lytLeft;

    public final FrameLayout lytProgress;

    public final FrameLayout lytSelect;

    public final FrameLayout lytThumbnail;

    public final AimTextView txtDate;

    public final AimTextView txtDuration;

    public final AimTextView txtTitle;

    /**
     * Public and mutable. It stays null until a subclass's setViewModel assigns it, and
     * getViewModel returns it unchanged.
     */
    public PodcastEditViewModel viewModel;

    /**
     * The ten views are stored in parameter order, and none of them is checked for null here.
     */
    public QueueRowBinding(DataBindingComponent _bindingComponent, View root_, ImageButton btnDrag,
            ImageView imgThumbnail, LinearLayout lytInfo, FrameLayout lytLeft, FrameLayout lytProgress,
            FrameLayout lytSelect, FrameLayout lytThumbnail, AimTextView txtDate, AimTextView txtDuration,
            AimTextView txtTitle) {
        // Nine observable local fields are tracked by the base class for this layout.
        super(_bindingComponent, root_, 9);
        this.btnDrag = btnDrag;
        this.imgThumbnail = imgThumbnail;
        this.lytInfo = lytInfo;
        this.lytLeft = lytLeft;
        this.lytProgress = lytProgress;
        this.lytSelect = lytSelect;
        this.lytThumbnail = lytThumbnail;
        this.txtDate = txtDate;
        this.txtDuration = txtDuration;
        this.txtTitle = txtTitle;
    }

    /**
     * Implementations must write the viewModel field for getViewModel to see the value.
     */
    public abstract void setViewModel(PodcastEditViewModel viewModel);

    public final PodcastEditViewModel getViewModel() {
        return viewModel;
    }

    public static QueueRowBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Same as calling the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static QueueRowBinding inflate(LayoutInflater inflater) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Inflates with a null parent and attachToRoot false, because the one-argument call
        // resolves to inflate(inflater, (Object) null). The caller must attach the returned root.
        return inflate(inflater, null);
    }

    @Deprecated
    public static QueueRowBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast requires the mapper to produce a QueueRowBinding for LayoutIds.row_queue; any
        // other type throws ClassCastException.
        return (QueueRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_queue, root, attachToRoot, component);
    }

    @Deprecated
    public static QueueRowBinding inflate(LayoutInflater inflater, Object component) {
        // Identical to the four-argument overload with root null and attachToRoot false.
        return (QueueRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_queue, null, false, component);
    }

    public static QueueRowBinding bind(View view) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Goes to bind(view, (Object) null).
        return bind(view, null);
    }

    @Deprecated
    public static QueueRowBinding bind(View view, Object component) {
        // Builds the binding for a row view that already exists, using the row_queue layout id to
        // choose the binding class.
        return (QueueRowBinding)ViewDataBinding.bind(component, view, LayoutIds.row_queue);
    }
}
