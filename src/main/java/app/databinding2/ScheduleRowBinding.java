/*
 * Declares the typed binding for one schedule row, holding a LiveScheduleViewModel whose setter is
 * left to a subclass. It exposes the row's options button, thumbnail image, the text and thumbnail
 * containers, and the date-duration and title text views. It reserves four observed local fields.
 * The static inflate and bind convenience methods lead to component-taking overloads that each
 * name LayoutIds.row_schedule. As a result, this class creates or attaches bindings for that row
 * layout alone.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;


import com.renvolia.framework.mvvvm.view.AimTextView;

import app.resources.LayoutIds;
import app.home.viewmodel.LiveScheduleViewModel;

public abstract class ScheduleRowBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The six views below are final references passed in by the subclass constructor. They are
     * fixed for the life of the binding.
     */
    public final ImageButton btnOptions;

    public final ImageView imgThumbnail;

    /**
     * Container of the text views, distinct from the thumbnail container below.
     */
    public final RelativeLayout lytText;

    public final FrameLayout lytThumbnail;

    public final AimTextView txtDateDuration;

    public final AimTextView txtTitle;

    /**
     * Public and writable. getViewModel returns the last stored value.
     */
    public LiveScheduleViewModel viewModel;

    public ScheduleRowBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ImageButton btnOptions, ImageView imgThumbnail,
                              RelativeLayout lytText, FrameLayout lytThumbnail, AimTextView txtDateDuration,
                              AimTextView txtTitle) {
        // Four observed local fields are reserved for the subclass to track.
        super(_bindingComponent, _root, 4);
        this.btnOptions = btnOptions;
        this.imgThumbnail = imgThumbnail;
        this.lytText = lytText;
        this.lytThumbnail = lytThumbnail;
        this.txtDateDuration = txtDateDuration;
        this.txtTitle = txtTitle;
    }

    public abstract void setViewModel(LiveScheduleViewModel viewModel);

    public final LiveScheduleViewModel getViewModel() {
        return viewModel;
    }

    public static ScheduleRowBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Null selects the default component in the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ScheduleRowBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // The null resolves to inflate(LayoutInflater, Object), since no parent parameter is
        // given. The row is therefore inflated detached, which suits handing it to a list
        // afterwards.
        return inflate(inflater, null);
    }

    public static ScheduleRowBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Uses bind(View, Object) with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static ScheduleRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.row_schedule, root, attachToRoot,
                component);
    }

    @Deprecated
    public static ScheduleRowBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.row_schedule,
                null, false, component);
    }

    @Deprecated
    public static ScheduleRowBinding bind(View view, Object component) {
        // Cast of the binding found for view, expected to come from row_schedule.
        return (ScheduleRowBinding) ViewDataBinding.bind(component, view, LayoutIds.row_schedule);
    }
}
