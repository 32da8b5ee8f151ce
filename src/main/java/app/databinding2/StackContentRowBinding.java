/*
 * Binds a stacked content row layout to a PodcastDetailVM, holding two image buttons, a thumbnail,
 * two frame containers and four text views. Inflation and binding go through static overloads. The
 * non-deprecated overloads pass a null component to the deprecated ones, which give the row layout
 * id to ViewDataBinding and cast the result. Because setViewModel is abstract, the concrete
 * subclass decides how the view model reaches these views, and getViewModel only reads the public
 * field.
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

import app.item.detail.PodcastDetailVM;
import app.resources.AppResources;

import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class StackContentRowBinding extends androidx.databinding.ViewDataBinding {

    public PodcastDetailVM viewModel;
    public final ImageButton btnDownload;
    public final ImageButton btnOptions;
    public final ImageView imgThumbnail;
    public final FrameLayout lytProgress;
    public final FrameLayout lytThumbnail;
    public final AimTextView txtDateDuration;
    public final AimTextView txtExplicit;
    public final AimTextView txtSeries;
    public final AimTextView txtTitle;

    public StackContentRowBinding(DataBindingComponent _bindingComponent, View _root, ImageButton btnDownload, ImageButton btnOptions, ImageView imgThumbnail, FrameLayout lytProgress, FrameLayout lytThumbnail, AimTextView txtDateDuration, AimTextView txtExplicit, AimTextView txtSeries, AimTextView txtTitle) {
        // Twelve is passed to the base class as its count of observed local fields.
        super(_bindingComponent, _root, 12);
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

    public abstract void setViewModel(PodcastDetailVM viewModel);

    public final PodcastDetailVM getViewModel() {
        // Null until something assigns the public field, since neither the constructor nor this
        // getter sets it.
        return viewModel;
    }

    public static StackContentRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static StackContentRowBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // With no parent given, the row's root layout parameters are not resolved against any
        // container.
        return inflate(inflater, null);
    }

    @Deprecated
    public static StackContentRowBinding inflate(LayoutInflater inflater, Object component) {
        return (StackContentRowBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.row_stack_content, null, false, component);
    }

    @Deprecated
    public static StackContentRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated row is added to root at once; otherwise root only
        // supplies layout parameters.
        return (StackContentRowBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.row_stack_content, root, attachToRoot, component);
    }


    public static StackContentRowBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static StackContentRowBinding bind(View view, Object component) {
        // Looks up the binding for an already inflated view; the cast holds only if the view came
        // from the stack content row layout.
        return (StackContentRowBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.row_stack_content);
    }
}
