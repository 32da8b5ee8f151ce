/*
 * Declares the binding type for the activity_afb_password layout: it holds the included template
 * binding as content and a LoginViewModel reference, while the concrete subclass supplies
 * setViewModel and the rebind logic. Every static inflate or bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the result is
 * cast to this type.
 */
package app.afb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login8.LoginViewModel;
import app.resources2.LayoutIds;

public abstract class ActivityAfbPasswordBinding extends ViewDataBinding {
  public final AfbActivityTemplateBinding content;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel returns it unchanged.
   */
  public LoginViewModel mViewModel;

  public ActivityAfbPasswordBinding(DataBindingComponent _bindingComponent, View _root,
      AfbActivityTemplateBinding content) {
    // The count 2 reserves two observable slots, which the subclass uses as 0 for content and 1
    // for the view model.
    super(_bindingComponent, _root, 2);
    this.content = content;
    // the included layout keeps a reference to the binding that contains it
    if (content != null) {
      setContainedBinding(content);
    }
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public final LoginViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityAfbPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // A null component sends the call to the deprecated four-argument overload below.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityAfbPasswordBinding inflate(LayoutInflater inflater) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ActivityAfbPasswordBinding bind(View view) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAfbPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((ActivityAfbPasswordBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_afb_password, root, attachToRoot, component));
  }

  @Deprecated
  public static ActivityAfbPasswordBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a hierarchy
    // itself.
    return ((ActivityAfbPasswordBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_afb_password, null, false, component));
  }

  @Deprecated
  public static ActivityAfbPasswordBinding bind(View view, Object component) {
    // Binds a view already inflated from activity_afb_password instead of creating a new one.
    return (ActivityAfbPasswordBinding)ViewDataBinding.bind(component, view, LayoutIds.activity_afb_password);
  }
}
