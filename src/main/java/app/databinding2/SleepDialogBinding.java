/*
 * Abstract binding for the fragment_sleep_dialog layout with a nullable SleepViewModel and no view
 * fields. Static inflate and bind methods create it from a LayoutInflater or an existing view, and
 * a subclass supplies setViewModel.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.nowplaying.ui.SleepViewModel;
import app.resources.LayoutIds;

public abstract class SleepDialogBinding extends androidx.databinding.ViewDataBinding {
  
    /**
     * Null until a subclass stores a model; getViewModel returns it unchanged.
     */
    @Nullable
    public SleepViewModel viewModel;
    /**
     * Reorders its arguments for the superclass constructor, which takes the component first.
     */
    public SleepDialogBinding(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable SleepViewModel viewModel);
    public final @Nullable SleepViewModel getViewModel() {
        return viewModel;
    }
    /**
     * Reads the default component, then hands off with a null component.
     */
    @NonNull
    public static SleepDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates fragment_sleep_dialog and casts the result, which must be the binding registered
     * for that layout.
     */
    @NonNull
    @Deprecated
    public static SleepDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SleepDialogBinding)ViewDataBinding.inflateInternal(inflater,
          LayoutIds.fragment_sleep_dialog, root, attachToRoot, bindingComponent);
    }
    /**
     * The dialog view is created without a parent and not attached; the caller places it.
     */
    @NonNull
    public static SleepDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    /**
     * Uses a null parent and attachToRoot false before inflating.
     */
    @NonNull
    @Deprecated
    public static SleepDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SleepDialogBinding)ViewDataBinding.inflateInternal(inflater,
          LayoutIds.fragment_sleep_dialog, null, false, bindingComponent);
    }
    /**
     * Binds a dialog view that already exists.
     */
    @NonNull
    public static SleepDialogBinding bind(@androidx.annotation.NonNull View view) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    /**
     * Binds the view under the fragment_sleep_dialog id and casts the result.
     */
    @NonNull
    @Deprecated
    public static SleepDialogBinding bind(@androidx.annotation.NonNull View view, @Nullable Object bindingComponent) {
        return (SleepDialogBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_sleep_dialog);
    }
}
