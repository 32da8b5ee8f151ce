/*
 * Exposes the row_event layout's two images and two AimTextViews as final fields, together with an
 * EventViewModel, to the code that fills one event row. The constructor hands the four views over
 * once. The static factories create a row_event view or attach to an existing one through
 * ViewDataBinding, and they use a null binding component unless the caller gives one. Writing the
 * view model is left to subclasses via setViewModel, while getViewModel only reads the field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.resources.LayoutIds;
import app.home.viewmodel.EventViewModel;

public abstract class EventRowBinding extends ViewDataBinding {

    public final ImageView imgSponsor;
    public final ImageView imgThumbnail;
    public final AimTextView txtDate;
    public final AimTextView txtTitle;
    /**
     * Read by getViewModel, and nothing in this class writes it.
     */
    public EventViewModel viewModel;

    public EventRowBinding(DataBindingComponent bindingComponent, View view, ImageView imgSponsor, ImageView imgThumbnail,
                           AimTextView txtDate, AimTextView txtTitle) {
        // Reserves six observable local fields in the base class for the concrete subclass to
        // register against.
        super(bindingComponent, view, 6);
        this.imgSponsor = imgSponsor;
        this.imgThumbnail = imgThumbnail;
        this.txtDate = txtDate;
        this.txtTitle = txtTitle;
    }

    public static EventRowBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * With attachToRoot true the new row is added to root; with false, root still supplies the
     * layout params.
     */
    public static EventRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public final EventViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    public static EventRowBinding bind(View view, Object bindingComponent) {
        return (EventRowBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.row_event);
    }

    public abstract void setViewModel(EventViewModel viewModel);

    @Deprecated
    public static EventRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (EventRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_event, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates a detached row with no parent and a null component.
     */
    public static EventRowBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static EventRowBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (EventRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_event, null, false, bindingComponent);
    }
}
