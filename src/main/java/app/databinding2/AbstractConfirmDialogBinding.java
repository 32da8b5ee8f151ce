/*
 * Abstract binding for the fragment_un_like_dialog layout that holds a ConfirmDialogViewModel for
 * a subclass to bind. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that one layout id. The overloads without a component argument pass
 * null as the component.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.unlike.ConfirmDialogViewModel;

public abstract class AbstractConfirmDialogBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass stores a model through setViewModel; getViewModel returns it
   * unchanged.
   */
  public ConfirmDialogViewModel mViewModel;

  public static AbstractConfirmDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reads the shared mapper; the value itself is not used
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so this overload and the four-argument one inflate the same
    // way.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static AbstractConfirmDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Whether the new view is added to root follows attachToRoot, as with LayoutInflater.
    return ViewDataBinding.<AbstractConfirmDialogBinding>inflateInternal(inflater, app.resources.LayoutIds.fragment_un_like_dialog, root, attachToRoot, component);
  }

  public static AbstractConfirmDialogBinding inflate(LayoutInflater inflater) {
    // reads the shared mapper; the value itself is not used
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static AbstractConfirmDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<AbstractConfirmDialogBinding>inflateInternal(inflater, app.resources.LayoutIds.fragment_un_like_dialog, null, false, component);
  }

  public static AbstractConfirmDialogBinding bind(View view) {
    // reads the shared mapper; the value itself is not used
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static AbstractConfirmDialogBinding bind(View view,
      Object component) {
    // Returns the binding the library makes for this view under the layout id, cast to this type.
    return (AbstractConfirmDialogBinding)ViewDataBinding.bind(component, view, app.resources.LayoutIds.fragment_un_like_dialog);
  }

  public final ConfirmDialogViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(ConfirmDialogViewModel viewModel);

  /**
   * _localFieldCount tells the base class how many observable slots to keep, indexed by local
   * field id.
   */
  public AbstractConfirmDialogBinding(View _root, int _localFieldCount, Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
