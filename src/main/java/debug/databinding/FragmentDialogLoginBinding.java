/*
 * Declares the binding type for the fragment_dialog_login layout with one LoginViewModel variable.
 * All static inflate and bind overloads route to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, and the data binding runtime returns the concrete
 * subclass. Shorter overloads pass a null component; the parentless inflate also leaves the view
 * detached. The subclass handles rebinding when the view model changes.
 */
package debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.login4.LoginViewModel;
import app.databinding3.LayoutResources;

public abstract class FragmentDialogLoginBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setViewModel and read by its bindings and editor callback.
   */
  public LoginViewModel mViewModel;

  /**
   * Arguments are reordered into the parent's component, root, field count order.
   */
  public FragmentDialogLoginBinding(View _root, int _localFieldCount, Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public final LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with a null binding component.
   */
  public static FragmentDialogLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentDialogLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentDialogLoginBinding)ViewDataBinding.inflateInternal(inflater, LayoutResources.fragment_dialog_login, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the view detached.
   */
  public static FragmentDialogLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentDialogLoginBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentDialogLoginBinding)ViewDataBinding.inflateInternal(inflater, LayoutResources.fragment_dialog_login, null, false, component);
  }

  public static FragmentDialogLoginBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentDialogLoginBinding bind(View view, Object component) {
    // Throws ClassCastException if the view was inflated from another layout.
    return (FragmentDialogLoginBinding)ViewDataBinding.bind(component, view, LayoutResources.fragment_dialog_login);
  }
}
