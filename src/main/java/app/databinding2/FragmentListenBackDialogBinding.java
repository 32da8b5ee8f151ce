/*
 * Declares the binding for the fragment_listen_back_dialog layout, exposing a LinearLayout, an
 * AimTextView and a PodcastDetailsViewModel variable. The static inflate and bind methods all
 * route to ViewDataBinding with LayoutIds.fragment_listen_back_dialog. Each result is cast to this
 * type.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.podcast.detail.PodcastDetailsViewModel;
import app.resources.LayoutIds;

import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class FragmentListenBackDialogBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.LinearLayout lytInfo;
    public final AimTextView txtDate;
    // variables
    public PodcastDetailsViewModel mViewModel;

    /**
     * Reserves 9 observable local-field slots in ViewDataBinding; the two views are stored as
     * passed, lytInfo first and txtDate second.
     */
    public FragmentListenBackDialogBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, android.widget.LinearLayout lytInfo, AimTextView txtDate) {
        super(_bindingComponent, _root, 9);
        this.lytInfo = lytInfo;
        this.txtDate = txtDate;
    }
    /**
     * Declared abstract; getViewModel only returns what mViewModel holds, so it stays null until a
     * value is stored there.
     */
    public abstract void setViewModel(PodcastDetailsViewModel ViewModel);
    public final PodcastDetailsViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * A null root with attachToRoot false returns a detached tree; a non-null root with true adds
     * the inflated views to it. The binding component passed on is null.
     */
    public static FragmentListenBackDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Same result as inflating with a null parent and no attach, reached through the two-argument
     * overload.
     */
    public static FragmentListenBackDialogBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static FragmentListenBackDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentListenBackDialogBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_listen_back_dialog, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static FragmentListenBackDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentListenBackDialogBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_listen_back_dialog, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from this layout, so nothing new is created; the binding
     * component passed along is null.
     */
    public static FragmentListenBackDialogBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FragmentListenBackDialogBinding bind(View view, Object bindingComponent) {
        return (FragmentListenBackDialogBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_listen_back_dialog);
    }
}
