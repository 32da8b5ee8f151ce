/*
 * Defines the abstract binding for AppResources.LayoutIds.fragment_show_detail, holding a share
 * ImageButton, a CollapsingToolbarLayout, the series ImageView, an OTBTabLayout and a ViewPager.
 * The inflate factories create the tree and the bind factories wrap an existing view. Both route
 * through deprecated Object-component overloads, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The plain overloads pass DataBindingUtil.getDefaultComponent() as the
 * component. A ShowDetailViewModel is kept in the @Bindable field, written by the abstract
 * setViewModel and read by getViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import ie.dalmetix.base.view.view.OTBTabLayout;
import app.resources.AppResources;
import app.showdetail.ShowDetailViewModel;

public abstract class ShowDetailBinding extends ViewDataBinding {
  /**
   * Share button; any click handling comes from the layout or the caller, not from this class.
   */
  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imgSeries;

  /**
   * Tab strip; pairing it with vwPager, if needed, is up to the caller.
   */
  @NonNull
  public final OTBTabLayout tabLayout;

  @NonNull
  public final ViewPager vwPager;

  @Bindable
  public ShowDetailViewModel viewModel;

  /**
   * The constructor only stores the views it is given and performs no lookups.
   */
  public ShowDetailBinding(DataBindingComponent _bindingComponent, View _root,
      ImageButton btnShare, CollapsingToolbarLayout collapsingToolbar, ImageView imgSeries,
      OTBTabLayout tabLayout, ViewPager vwPager) {
    // Five observable local fields are registered with ViewDataBinding for this layout.
    super(_bindingComponent, _root, 5);
    this.btnShare = btnShare;
    this.collapsingToolbar = collapsingToolbar;
    this.imgSeries = imgSeries;
    this.tabLayout = tabLayout;
    this.vwPager = vwPager;
  }

  @NonNull
  public static ShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null when none was registered app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The class name ShowDetailBinding and the layout name fragment_show_detail differ, so
    // searches for the layout must use the latter.
    return ViewDataBinding.<ShowDetailBinding>inflateInternal(inflater, AppResources.LayoutIds.fragment_show_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the root detached, with no parent layout parameters applied.
    return ViewDataBinding.<ShowDetailBinding>inflateInternal(inflater, AppResources.LayoutIds.fragment_show_detail, null, false, component);
  }

  public static ShowDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ShowDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing fragment_show_detail view and narrows the result with a cast.
    return (ShowDetailBinding)bind(component, view, AppResources.LayoutIds.fragment_show_detail);
  }

  public abstract void setViewModel(@Nullable ShowDetailViewModel viewModel);

  @Nullable
  public final ShowDetailViewModel getViewModel() {
    // Null until setViewModel has stored a value.
    return viewModel;
  }
}
