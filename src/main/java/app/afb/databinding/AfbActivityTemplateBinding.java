/*
 * Declares the binding type for the afb_activity_template layout, exposing its content frame and
 * toolbar views and holding a LoginViewModel. Static inflate and bind methods hand the layout id
 * to ViewDataBinding and cast the result to this type; setViewModel is left to the concrete
 * subclass, which also drives the toolbar and the title text.
 */
package app.afb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login8.LoginViewModel;
import app.resources2.LayoutIds;

public abstract class AfbActivityTemplateBinding extends ViewDataBinding {
  /**
   * Final, so the frame view mapped at construction stays the same for the life of the binding.
   */
  public final FrameLayout lytContentFrame;

  public final Toolbar toolBar;

  /**
   * Stays null until the subclass's setViewModel runs.
   */
  public LoginViewModel mViewModel;

  public AfbActivityTemplateBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout lytContentFrame, Toolbar toolBar) {
    // One observable slot, which the subclass uses as slot 0 for the view model.
    super(_bindingComponent, _root, 1);
    this.lytContentFrame = lytContentFrame;
    this.toolBar = toolBar;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public final LoginViewModel getViewModel() {
    return mViewModel;
  }

  public static AfbActivityTemplateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // A null component selects the deprecated four-argument overload, which inflates
    // afb_activity_template.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static AfbActivityTemplateBinding inflate(LayoutInflater inflater) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Delegates to the two-argument overload, so the view is inflated with no parent and not
    // attached.
    return inflate(inflater, null);
  }

  public static AfbActivityTemplateBinding bind(View view) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Wraps an existing view from afb_activity_template rather than inflating a new one.
    return bind(view, null);
  }

  @Deprecated
  public static AfbActivityTemplateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot keep LayoutInflater's meaning; the cast holds only when the layout
    // maps to this binding type.
    return ((AfbActivityTemplateBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.afb_activity_template, root, attachToRoot, component));
  }

  @Deprecated
  public static AfbActivityTemplateBinding inflate(LayoutInflater inflater,
      Object component) {
    return ((AfbActivityTemplateBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.afb_activity_template, null, false, component));
  }

  @Deprecated
  public static AfbActivityTemplateBinding bind(View view, Object component) {
    return (AfbActivityTemplateBinding)ViewDataBinding.bind(component, view, LayoutIds.afb_activity_template);
  }
}
