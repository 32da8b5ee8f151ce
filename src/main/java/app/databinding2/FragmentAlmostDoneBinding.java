/*
 * Defines the abstract binding for AppResources.LayoutIds.fragment_almost_done, which holds a
 * progress LinearLayout and a ProgressBar. Inflate overloads build the view tree and bind
 * overloads wrap an existing one, each routing through the deprecated Object-component variants
 * that reach ViewDataBinding. The @Bindable viewModel holds an AlmostDoneController. It is
 * assigned only through the abstract setViewModel implemented by a generated subclass, and
 * getViewModel returns it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import signup.AlmostDoneController;
import app.resources.AppResources;

public abstract class FragmentAlmostDoneBinding extends ViewDataBinding {
  /**
   * Container view of the layout; it is kept final so the reference stays valid for the binding's
   * lifetime.
   */
  @NonNull
  public final LinearLayout authProgress;

  @NonNull
  public final ProgressBar progess;

  @Bindable
  public AlmostDoneController viewModel;

  public FragmentAlmostDoneBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout authProgress, ProgressBar progess) {
    // Eight observable local fields are registered with the base class, more than the two view
    // fields here, so the count comes from the layout's expressions rather than from this class.
    super(_bindingComponent, _root, 8);
    this.authProgress = authProgress;
    this.progess = progess;
  }

  @NonNull
  public static FragmentAlmostDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns null unless an app-wide component was set, and
    // null is accepted by the Object overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAlmostDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation with a parent goes through here, so a change to the layout id must be made in
    // this call and in the parentless and bind variants alike.
    return ViewDataBinding.<FragmentAlmostDoneBinding>inflateInternal(inflater, AppResources.LayoutIds.fragment_almost_done, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlmostDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAlmostDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned unattached; the caller decides where to add it.
    return ViewDataBinding.<FragmentAlmostDoneBinding>inflateInternal(inflater, AppResources.LayoutIds.fragment_almost_done, null, false, component);
  }

  public static FragmentAlmostDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentAlmostDoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view skips inflation, which is why the layout id is passed separately.
    return (FragmentAlmostDoneBinding)bind(component, view, AppResources.LayoutIds.fragment_almost_done);
  }

  public abstract void setViewModel(@Nullable AlmostDoneController viewModel);

  @Nullable
  public final AlmostDoneController getViewModel() {
    return viewModel;
  }
}
