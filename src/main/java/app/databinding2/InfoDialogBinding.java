/*
 * Binding for the info dialog layout, holding its get-started AimButton and a
 * PodcastDetailViewModel slot. Callers get instances through the static factories. The shorthand
 * inflate and bind overloads forward a null component to the deprecated ones, which ask
 * ViewDataBinding for LayoutIds.fragment_info_dialog and cast what it returns.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimButton;

import app.nowplaying.ui.PodcastDetailViewModel;
import app.resources.LayoutIds;

public abstract class InfoDialogBinding extends ViewDataBinding {

    public final AimButton btnGetStarted;

    public PodcastDetailViewModel mViewModel;

    public InfoDialogBinding(DataBindingComponent _bindingComponent, View _root
        , AimButton btnGetStarted
    ) {
        // Three local fields are reserved with ViewDataBinding for the subclass's observable
        // registrations.
        super(_bindingComponent, _root, 3);
        this.btnGetStarted = btnGetStarted;
    }

    public abstract void setViewModel(PodcastDetailViewModel viewModel);

    public final PodcastDetailViewModel getViewModel() {
        // Null until mViewModel is assigned.
        return mViewModel;
    }

    /**
     * The unused local forces DataBindingUtil to load its static state before inflation.
     */
    public static InfoDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // touches the binding utility so its static state is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static InfoDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_info_dialog, attaching it to root when attachToRoot is true, and casts
        // the returned ViewDataBinding to this type.
        return (InfoDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_info_dialog, root, attachToRoot, component);
    }

    public static InfoDialogBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static InfoDialogBinding inflate(LayoutInflater inflater, Object component) {
        // Detached inflation: there is no parent, so no container layout parameters apply.
        return (InfoDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_info_dialog, null, false, component);
    }

    public static InfoDialogBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static InfoDialogBinding bind(View view, Object component) {
        // The view must already be the root of fragment_info_dialog for the cast to hold.
        return (InfoDialogBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_info_dialog);
    }
}
