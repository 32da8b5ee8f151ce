/*
 * Declares the abstract binding for a listen-back row layout. It holds eight views from the row
 * (buttons, thumbnail, progress frame and three texts) and the current PodcastViewModel, and
 * leaves setViewModel to a subclass. Every inflate and bind overload ends in ViewDataBinding with
 * LayoutIds.row_listen_back and casts the result; the non-deprecated overloads read the default
 * component and then pass null as the component.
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

public abstract class RowListenBackBinding extends ViewDataBinding {

    
    public final ImageButton btnDownload;
    
    public final ImageButton btnOptions;
    
    public final ImageView imgThumbnail;
    
    public final FrameLayout lytProgress;
    
    public final FrameLayout lytThumbnail;
    
    public final AimTextView txtDateDuration;
    
    public final AimTextView txtSeries;
    
    public final AimTextView txtTitle;
    
    /**
     * getViewModel returns this field. Nothing here assigns it, so it is null until a subclass's
     * setViewModel sets it.
     */
    public PodcastViewModel viewModel;

    public RowListenBackBinding(DataBindingComponent _bindingComponent, View _root, ImageButton btnDownload, ImageButton btnOptions, ImageView imgThumbnail, FrameLayout lytProgress, FrameLayout lytThumbnail, AimTextView txtDateDuration, AimTextView txtSeries, AimTextView txtTitle) {
        // The 6 passed to the superclass here is a count that ViewDataBinding takes; keep it matched to the
        // number of observable slots this layout's concrete binding registers.
        super(_bindingComponent, _root, 6);
        this.btnDownload = btnDownload;
        this.btnOptions = btnOptions;
        this.imgThumbnail = imgThumbnail;
        this.lytProgress = lytProgress;
        this.lytThumbnail = lytThumbnail;
        this.txtDateDuration = txtDateDuration;
        this.txtSeries = txtSeries;
        this.txtTitle = txtTitle;
    }

    /**
     * Left to the concrete binding, which decides how a new PodcastViewModel reaches the row's
     * views.
     */
    public abstract void setViewModel(PodcastViewModel viewModel);

    public final PodcastViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The mapper is read into an unused local only so that DataBindingUtil is loaded before inflating; do not
     * remove the read as dead code.
     */
    public static RowListenBackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static RowListenBackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates row_listen_back under root. Whether the tree is attached follows attachToRoot,
        // and the result is cast to this binding type.
        return (RowListenBackBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.row_listen_back, root, attachToRoot, bindingComponent);
    }

    public static RowListenBackBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Inflates without a parent, so the row root's layout params from the layout file are not
        // applied until the caller adds it to a list or container.
        return inflate(inflater, null);
    }
    @Deprecated
    public static RowListenBackBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Same as the overload above but with a null parent and attachToRoot false.
        return (RowListenBackBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.row_listen_back, null, false, bindingComponent);
    }

    public static RowListenBackBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static RowListenBackBinding bind(View view, Object bindingComponent) {
        // Binds a view already inflated from row_listen_back, for example a recycled row, instead
        // of inflating a new one.
        return (RowListenBackBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.row_listen_back);
    }

}
