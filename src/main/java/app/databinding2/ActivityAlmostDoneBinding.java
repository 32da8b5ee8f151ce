/*
 * Declares the abstract data-binding class for the layout
 * AppResources.LayoutIds.activity_almost_done. Static inflate and bind factories either build the
 * view tree or wrap an existing one, and a concrete subclass supplies setViewModel. The overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the deprecated
 * Object-typed overloads. Those overloads alone call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The @Bindable viewModel field holds the AlmostDoneActivity2 instance and
 * is read back through getViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.almostdone2.AlmostDoneActivity2;
import app.resources.AppResources;

public abstract class ActivityAlmostDoneBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout, fixed in the constructor so callers reach its views
   * through this field.
   */
  @NonNull
  public final BaseToolbarLoginBinding content;

  @Bindable
  public AlmostDoneActivity2 viewModel;

  public ActivityAlmostDoneBinding(DataBindingComponent _bindingComponent, View _root,
      BaseToolbarLoginBinding content) {
    // The last argument is the number of observable local fields ViewDataBinding tracks for this
    // layout, here 1.
    super(_bindingComponent, _root, 1);
    this.content = content;
  }

  @NonNull
  public static ActivityAlmostDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAlmostDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends
    // layout parameters and may be null.
    return ViewDataBinding.<ActivityAlmostDoneBinding>inflateInternal(inflater, AppResources.LayoutIds.activity_almost_done, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlmostDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAlmostDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root view has no parent and no parent-derived
    // layout parameters.
    return ViewDataBinding.<ActivityAlmostDoneBinding>inflateInternal(inflater, AppResources.LayoutIds.activity_almost_done, null, false, component);
  }

  public static ActivityAlmostDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAlmostDoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of creating one; the layout id tells the base
    // class which layout the view must come from.
    return (ActivityAlmostDoneBinding)bind(component, view, AppResources.LayoutIds.activity_almost_done);
  }

  public abstract void setViewModel(@Nullable AlmostDoneActivity2 viewModel);

  @Nullable
  public final AlmostDoneActivity2 getViewModel() {
    return viewModel;
  }
}
