/*
 * Defines the abstract binding for the notifications screen layout
 * AppResources.LayoutIds.activity_notifications, exposing its RecyclerView and LinearLayout as
 * final fields. Callers obtain an instance either by inflating the layout or by binding a view
 * already inflated from it. Every public path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and the plain overloads supply DataBindingUtil.getDefaultComponent() as
 * the component. The SettingsViewModel in the @Bindable field is set through the abstract
 * setViewModel and read back with getViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppResources;
import ui.settings.SettingsViewModel;

public abstract class ActivityNotificationsBinding extends ViewDataBinding {
  /**
   * List view of the layout; an adapter still has to be attached by the caller, as nothing here
   * sets one.
   */
  @NonNull
  public final RecyclerView recItems;

  @NonNull
  public final LinearLayout tlbMain;

  @Bindable
  public SettingsViewModel viewModel;

  public ActivityNotificationsBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView recItems, LinearLayout tlbMain) {
    // One observable local field is registered with ViewDataBinding for this layout.
    super(_bindingComponent, _root, 1);
    this.recItems = recItems;
    this.tlbMain = tlbMain;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic witness fixes the return type, so no cast is needed on the inflated binding.
    return ViewDataBinding.<ActivityNotificationsBinding>inflateInternal(inflater, AppResources.LayoutIds.activity_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the inflated root carries no parent-derived layout parameters, so callers
    // that add it to a container later should expect default sizing.
    return ViewDataBinding.<ActivityNotificationsBinding>inflateInternal(inflater, AppResources.LayoutIds.activity_notifications, null, false, component);
  }

  public static ActivityNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type; the layout id ties
    // the lookup to activity_notifications.
    return (ActivityNotificationsBinding)bind(component, view, AppResources.LayoutIds.activity_notifications);
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public final SettingsViewModel getViewModel() {
    return viewModel;
  }
}
