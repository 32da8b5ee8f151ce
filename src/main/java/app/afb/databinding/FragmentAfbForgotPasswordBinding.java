/*
 * Declares the binding type for the fragment_afb_forgot_password layout with a
 * ForgotPasswordViewModel variable. The observable field count comes from the caller, and each
 * static inflate or bind method leads to a ViewDataBinding call with this layout id whose result
 * is cast to this type.
 */
package app.afb.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import auth.ForgotPasswordViewModel;

public abstract class FragmentAfbForgotPasswordBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setViewModel assigns it.
   */
  public ForgotPasswordViewModel mViewModel;

  public FragmentAfbForgotPasswordBinding(View _root, int _localFieldCount,
      Object _bindingComponent) {
    // Passes the arguments on in ViewDataBinding's component, root, count order; the subclass
    // passes a count of 1.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(ForgotPasswordViewModel viewModel);

  public final ForgotPasswordViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentAfbForgotPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // With a null component the deprecated four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentAfbForgotPasswordBinding inflate(LayoutInflater inflater) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Uses the two-argument overload, so there is no parent and no attaching.
    return inflate(inflater, null);
  }

  public static FragmentAfbForgotPasswordBinding bind(View view) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Binds a view already inflated from fragment_afb_forgot_password.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentAfbForgotPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((FragmentAfbForgotPasswordBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_afb_forgot_password, root, attachToRoot, component));
  }

  @Deprecated
  public static FragmentAfbForgotPasswordBinding inflate(LayoutInflater inflater,
      Object component) {
    // The root comes back unattached, so the caller must add it to a hierarchy.
    return ((FragmentAfbForgotPasswordBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_afb_forgot_password, null, false, component));
  }

  @Deprecated
  public static FragmentAfbForgotPasswordBinding bind(View view,
      Object component) {
    return (FragmentAfbForgotPasswordBinding)ViewDataBinding.bind(component, view, LayoutIds.fragment_afb_forgot_password);
  }
}
