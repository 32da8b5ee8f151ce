/*
 * Declares the binding type for the fragment_afb_login_sign_up layout with a LoginViewModel
 * variable. The observable field count is supplied by the caller, and the static inflate and bind
 * methods all end in ViewDataBinding calls with this layout id, cast to this type.
 */
package app.afb.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login2.LoginViewModel;
import app.resources2.LayoutIds;

public abstract class FragmentAfbLoginSignUpBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setViewModel stores a value.
   */
  public LoginViewModel mViewModel;

  public FragmentAfbLoginSignUpBinding(View _root, int _localFieldCount,
      Object _bindingComponent) {
    // Reorders the arguments into ViewDataBinding's component, root, count order; the subclass
    // passes 1.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public final LoginViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentAfbLoginSignUpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // A null component sends the call on to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentAfbLoginSignUpBinding inflate(LayoutInflater inflater) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Goes through the two-argument overload with no parent.
    return inflate(inflater, null);
  }

  public static FragmentAfbLoginSignUpBinding bind(View view) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Wraps a view already inflated from fragment_afb_login_sign_up.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentAfbLoginSignUpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((FragmentAfbLoginSignUpBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_afb_login_sign_up, root, attachToRoot, component));
  }

  @Deprecated
  public static FragmentAfbLoginSignUpBinding inflate(LayoutInflater inflater,
      Object component) {
    // The returned root is unattached, so the caller places it in a hierarchy.
    return ((FragmentAfbLoginSignUpBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_afb_login_sign_up, null, false, component));
  }

  @Deprecated
  public static FragmentAfbLoginSignUpBinding bind(View view, Object component) {
    return (FragmentAfbLoginSignUpBinding)ViewDataBinding.bind(component, view, LayoutIds.fragment_afb_login_sign_up);
  }
}
