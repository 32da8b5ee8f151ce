/*
 * Declares the binding type for the fragment_debug_dialog layout, exposing its content frame, its
 * toolbar and a presenter variable. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, which builds the
 * concrete binding. The shorter overloads pass a null component and, for inflate without a parent,
 * a null root that is not attached. Subclasses decide what setViewModel does beyond storing
 * mViewModel.
 */
package debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.DataBindingPresenter;
import app.databinding3.LayoutResources;

public abstract class DebugDialogBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read back by getViewModel.
   */
  public DataBindingPresenter mViewModel;

  public final FrameLayout fragmentContent;

  public final Toolbar toolbar;

  public DebugDialogBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout fragmentContent, Toolbar toolbar) {
    // Zero observable local fields: this layout watches no LiveData or observables.
    super(_bindingComponent, _root, 0);
    this.fragmentContent = fragmentContent;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(DataBindingPresenter viewModel);

  public final DataBindingPresenter getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with a null binding component.
   */
  public static DebugDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static DebugDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (DebugDialogBinding)ViewDataBinding.inflateInternal(inflater, LayoutResources.fragment_debug_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view is created detached.
   */
  public static DebugDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static DebugDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    return (DebugDialogBinding)ViewDataBinding.inflateInternal(inflater, LayoutResources.fragment_debug_dialog, null, false, component);
  }

  public static DebugDialogBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DebugDialogBinding bind(View view, Object component) {
    // Fails with a ClassCastException if the view was inflated from a different layout, since the
    // result is cast to this type.
    return (DebugDialogBinding)ViewDataBinding.bind(component, view, LayoutResources.fragment_debug_dialog);
  }
}
