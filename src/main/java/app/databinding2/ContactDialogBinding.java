/*
 * Abstract binding for the fragment_contact_dialog layout with a nullable ShowContactViewModel. It
 * keeps no view references, so subclasses hold their own. Its static inflate and bind methods
 * create an instance from a LayoutInflater or from an existing view. The non-deprecated ones pass
 * a null component.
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

import app.nowplaying.ui.ShowContactViewModel;
import app.resources.LayoutIds;

public abstract class ContactDialogBinding extends androidx.databinding.ViewDataBinding {
  
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
     */
    @Nullable
    public ShowContactViewModel viewModel;
    /**
     * Takes the root, the local field count and the component in a different order from the
     * superclass constructor, and reorders them when passing them on.
     */
    public ContactDialogBinding(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ShowContactViewModel viewModel);
    public final @Nullable ShowContactViewModel getViewModel() {
        return viewModel;
    }
    /**
     * Reads the default component, then delegates with a null component.
     */
    @NonNull
    public static ContactDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates fragment_contact_dialog and casts the library's result to this type.
     */
    @NonNull
    @Deprecated
    public static ContactDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ContactDialogBinding)ViewDataBinding.inflateInternal(inflater,
          LayoutIds.fragment_contact_dialog, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attaching, so the caller must place the returned root view.
     */
    @NonNull
    public static ContactDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    /**
     * Fills in a null parent and attachToRoot false before inflating.
     */
    @NonNull
    @Deprecated
    public static ContactDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ContactDialogBinding)ViewDataBinding.inflateInternal(inflater,
          LayoutIds.fragment_contact_dialog, null, false, bindingComponent);
    }
    /**
     * Wraps a view that already exists rather than creating one.
     */
    @NonNull
    public static ContactDialogBinding bind(@androidx.annotation.NonNull View view) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    /**
     * Looks up the binding for the view under the fixed layout id and casts it.
     */
    @NonNull
    @Deprecated
    public static ContactDialogBinding bind(@androidx.annotation.NonNull View view, @Nullable Object bindingComponent) {
        return (ContactDialogBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_contact_dialog);
    }
}
