/*
 * Abstract data binding for the activity_choose_spin_station layout. It holds the app bar,
 * coordinator, list and toolbar row views, plus the StationSelectViewModel that a subclass stores
 * through setViewModel. Static factories either inflate the layout or attach to a view that is
 * already inflated. Overloads without a component argument delegate to the deprecated overloads,
 * passing a null component.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.login5.StationSelectViewModel;
import app.resources.LayoutIds;

public abstract class ChooseSpinStationBinding extends androidx.databinding.ViewDataBinding {
  public final AppBarLayout lytAppBar;

  public final CoordinatorLayout lytCoordinator;

  public final RecyclerView recItems;

  public final LinearLayout tlbMain;

  public StationSelectViewModel mViewModel;

  public ChooseSpinStationBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      AppBarLayout lytAppBar, CoordinatorLayout lytCoordinator,
      RecyclerView recItems, LinearLayout tlbMain) {
    // The 3 is passed to ViewDataBinding as the number of local observable fields this binding may
    // register.
    super(_bindingComponent, _root, 3);
    this.lytAppBar = lytAppBar;
    this.lytCoordinator = lytCoordinator;
    this.recItems = recItems;
    this.tlbMain = tlbMain;
  }

  public abstract void setViewModel(StationSelectViewModel viewModel);

  public final StationSelectViewModel getViewModel() {
    return mViewModel;
  }

  public static ChooseSpinStationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper before inflating
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Delegates to the deprecated overload with a null component, so all three-argument inflation
    // goes through one path.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ChooseSpinStationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // The cast holds only if the layout id resolves to a subclass of this binding. When
    // attachToRoot is true, the inflated view is added to root.
    return (ChooseSpinStationBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_choose_spin_station, root, attachToRoot, component);
  }

  public static ChooseSpinStationBinding inflate(LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ChooseSpinStationBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and never attaches, so the caller must add binding.getRoot() to a
    // hierarchy.
    return (ChooseSpinStationBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_choose_spin_station, null, false, component);
  }

  public static ChooseSpinStationBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ChooseSpinStationBinding bind(View view,
      Object component) {
    // The view must have been inflated from activity_choose_spin_station, or the cast to this type
    // fails.
    return (ChooseSpinStationBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_choose_spin_station);
  }
}
