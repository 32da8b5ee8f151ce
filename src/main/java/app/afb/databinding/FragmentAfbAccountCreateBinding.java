/*
 * Declares the binding type for the fragment_afb_account_create layout with a LoginViewModel
 * variable. The constructor takes its observable field count from the caller, and each static
 * inflate or bind method ends in a ViewDataBinding call with that layout id, cast to this type.
 */
package app.afb.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;
import app.resources2.LayoutIds;

public abstract class FragmentAfbAccountCreateBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setViewModel stores a value.
   */
  public LoginViewModel mViewModel;

  public FragmentAfbAccountCreateBinding(View _root, int _localFieldCount, Object _bindingComponent) {
    // Arguments are reordered here into ViewDataBinding's component, root, count order; the
    // subclass passes a count of 1.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public final LoginViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentAfbAccountCreateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // A null component routes to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentAfbAccountCreateBinding inflate(LayoutInflater inflater) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Delegates to the two-argument overload, so nothing is attached to a parent.
    return inflate(inflater, null);
  }

  public static FragmentAfbAccountCreateBinding bind(View view) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Binds a view already inflated from fragment_afb_account_create.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentAfbAccountCreateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((FragmentAfbAccountCreateBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_afb_account_create, root, attachToRoot, component));
  }

  @Deprecated
  public static FragmentAfbAccountCreateBinding inflate(LayoutInflater inflater,
      Object component) {
    // The caller has to add the returned root view to a hierarchy itself.
    return ((FragmentAfbAccountCreateBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_afb_account_create, null, false, component));
  }

  @Deprecated
  public static FragmentAfbAccountCreateBinding bind(View view, Object component) {
    return (FragmentAfbAccountCreateBinding)ViewDataBinding.bind(component, view, LayoutIds.fragment_afb_account_create);
  }
}
