/*
 * Binds one notification row layout to a NotificationViewModel and keeps references to its
 * thumbnail, date-duration and title views. Every inflate and bind overload ends in one of the two
 * deprecated forms that take a binding component. Those forms pass the row layout id to
 * ViewDataBinding and cast the returned binding to this type, so that layout must map to a
 * subclass of it. The concrete subclass implements setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.NotificationViewModel;
import app.resources.AppResources;

import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class NotificationRowBinding extends androidx.databinding.ViewDataBinding {

    public NotificationViewModel viewModel;
    /**
     * View references are final and come from the constructor, which receives them already located
     * in the inflated row.
     */
    public final ImageView imgThumbnail;
    public final AimTextView txtDateDuration;
    public final AimTextView txtTitle;

    public NotificationRowBinding(DataBindingComponent _bindingComponent, View _root, ImageView imgThumbnail, AimTextView txtDateDuration, AimTextView txtTitle) {
        // Two is handed to the base class as its count of observed local fields.
        super(_bindingComponent, _root, 2);
        this.imgThumbnail = imgThumbnail;
        this.txtDateDuration = txtDateDuration;
        this.txtTitle = txtTitle;
    }

    public abstract void setViewModel(NotificationViewModel viewModel);

    public final NotificationViewModel getViewModel() {
        // Null until the public field is assigned, because neither the constructor nor this getter
        // sets it.
        return viewModel;
    }

    public static NotificationRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static NotificationRowBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static NotificationRowBinding inflate(LayoutInflater inflater, Object component) {
        return (NotificationRowBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.row_notification, null, false, component);
    }

    @Deprecated
    public static NotificationRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (NotificationRowBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.row_notification, root, attachToRoot, component);
    }


    public static NotificationRowBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Binds an existing row view instead of inflating one; the view must come from the
        // notification row layout for the cast to hold.
        return bind(view, null);
    }

    @Deprecated
    public static NotificationRowBinding bind(View view, Object component) {
        return (NotificationRowBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.row_notification);
    }
}
