/*
 * Abstract data binding for the activity_profile layout. It exposes the sign-in button and the
 * AccountSettingsViewModel that a subclass stores through setViewModel. Static factories inflate
 * the layout or bind a view that is already inflated. Overloads without a component argument
 * forward a null component to the deprecated overloads that call ViewDataBinding.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;


import app.settings2.AccountSettingsViewModel;
import app.resources.LayoutIds;

public abstract class ProfileBinding extends androidx.databinding.ViewDataBinding {
  public final Button btnSignIn;

  public AccountSettingsViewModel mViewModel;

  public ProfileBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Button btnSignIn) {
    // The 7 is the number of local observable fields ViewDataBinding reserves observer slots for
    // in this binding.
    super(_bindingComponent, _root, 7);
    this.btnSignIn = btnSignIn;
  }

  public abstract void setViewModel(AccountSettingsViewModel viewModel);

  public final AccountSettingsViewModel getViewModel() {
    return mViewModel;
  }

  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // reads the shared binder mapper before inflating
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Routes through the deprecated overload with a null component, so all inflation paths share
    // one call into ViewDataBinding.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast assumes activity_profile resolves to a subclass of this binding; attachToRoot
    // decides whether the new view is added to root.
    return (ProfileBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_profile, root, attachToRoot, component);
  }

  public static ProfileBinding inflate(LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ProfileBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent and never attaches; the caller must place the root view itself.
    return (ProfileBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_profile, null, false, component);
  }

  public static ProfileBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ProfileBinding bind(View view, Object component) {
    // The view must come from activity_profile, or the cast to ProfileBinding fails.
    return (ProfileBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_profile);
  }
}
