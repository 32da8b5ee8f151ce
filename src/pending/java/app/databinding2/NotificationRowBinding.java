package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.h_2;
import androidx.databinding.w_2;

import app.home.viewmodel.NotificationViewModel;
import app.resources.AppResources;

import com.renvolia.framework.mvvvm.view.AimTextView;

/**
 * Binding for the notification row layout; the concrete subclass fills in setViewModel and re-runs
 * the bindings.
 */
public abstract class NotificationRowBinding extends androidx.databinding.w_2 {

    public NotificationViewModel viewModel;
    public final ImageView imgThumbnail;
    public final AimTextView txtDateDuration;
    public final AimTextView txtTitle;

    public NotificationRowBinding(g_2 _bindingComponent, View _root, ImageView imgThumbnail, AimTextView txtDateDuration, AimTextView txtTitle) {
        // The 2 is handed to the base class as this layout's count of observed fields, so it has
        // to match what the subclass watches.
        super(_root, 2, _bindingComponent);
        this.imgThumbnail = imgThumbnail;
        this.txtDateDuration = txtDateDuration;
        this.txtTitle = txtTitle;
    }

    public abstract void setViewModel(NotificationViewModel viewModel);

    public final NotificationViewModel getViewModel() {
        return viewModel;
    }

    public static NotificationRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = h_2.a;
        // Delegates with a null component, so the deprecated overload does the work for both entry
        // points.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static NotificationRowBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = h_2.a;
        // Goes through the two-argument overload, which always inflates unattached, with no
        // parent.
        return inflate(inflater, null);
    }

    @Deprecated
    public static NotificationRowBinding inflate(LayoutInflater inflater, Object component) {
        return (NotificationRowBinding) w_2.g(inflater, AppResources.LayoutIds.row_notification, null, false, component);
    }

    @Deprecated
    public static NotificationRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (NotificationRowBinding) w_2.g(inflater, AppResources.LayoutIds.row_notification, root, attachToRoot, component);
    }


    /**
     * Binds to a view already inflated from row_notification; other layouts are not expected here.
     */
    public static NotificationRowBinding bind(View view) {
        DataBinderMapperImpl mapper = h_2.a;
        return bind(view, null);
    }

    @Deprecated
    public static NotificationRowBinding bind(View view, Object component) {
        return (NotificationRowBinding) w_2.a(view, AppResources.LayoutIds.row_notification, component);
    }
}
