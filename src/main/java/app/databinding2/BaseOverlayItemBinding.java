/*
 * Binds an image and two text views from LayoutIds.fragment_introduction_overlay to an
 * IntroOverlayViewModel. The layout id comes from that resource name, not from this class name.
 * Instances come from the static inflate overloads, which create the view tree, or from bind,
 * which wraps an existing one. Both return a subclass that implements setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import introduction.IntroOverlayViewModel;

public abstract class BaseOverlayItemBinding extends ViewDataBinding {

    /**
     * Holds the model last passed to the subclass's setViewModel; it is null before the first
     * call.
     */
    public IntroOverlayViewModel mViewModel;

    public final ImageView imgOverlay;

    public final TextView txtBody;

    public final TextView txtTitle;

    public BaseOverlayItemBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView imgOverlay, TextView txtBody, TextView txtTitle
    ) {
        // Reserves three observed-field slots in the base class for the subclass's registrations.
        super(_bindingComponent, _root, 3);
        this.imgOverlay = imgOverlay;
        this.txtBody = txtBody;
        this.txtTitle = txtTitle;
    }

    /**
     * Implemented by the concrete binding, which decides how the image and the two texts are
     * refreshed from the model.
     */
    public abstract void setViewModel(IntroOverlayViewModel viewModel);

    public final IntroOverlayViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with a null component; every public overload ends in inflateInternal with the same
     * layout id.
     */
    public static BaseOverlayItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static BaseOverlayItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast fails with ClassCastException if the layout id yields a different binding
        // class.
        return (BaseOverlayItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_introduction_overlay, root, attachToRoot, component);
    }

    public static BaseOverlayItemBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static BaseOverlayItemBinding inflate(LayoutInflater inflater, Object component) {
        return (BaseOverlayItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_introduction_overlay, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from the overlay layout rather than creating a new
     * one.
     */
    public static BaseOverlayItemBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static BaseOverlayItemBinding bind(View view, Object component) {
        return (BaseOverlayItemBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_introduction_overlay);
    }
}
