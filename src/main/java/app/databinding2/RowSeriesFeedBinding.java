/*
 * Defines the abstract binding for the series feed row, built from
 * AppResources.LayoutIds.row_series_feed. It exposes the thumbnail ImageView, its FrameLayout
 * container and three AimTextViews. New trees come from the inflate overloads and existing ones
 * from bind. In every overload pair the non-deprecated variant only supplies
 * DataBindingUtil.getDefaultComponent(), and the deprecated variant makes the ViewDataBinding
 * call. The SeriesItemViewModel is stored in the @Bindable viewModel field by a subclass's
 * setViewModel and returned by getViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.home.viewmodel.SeriesItemViewModel;
import app.resources.AppResources;

public abstract class RowSeriesFeedBinding extends ViewDataBinding {
  /**
   * Thumbnail image; its parent container is held separately in lytThumbnail.
   */
  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final FrameLayout lytThumbnail;

  /**
   * One label that, by its name, shows both date and duration; the text comes from the layout's
   * bindings, not from this class.
   */
  @NonNull
  public final AimTextView txtDateDuration;

  @NonNull
  public final AimTextView txtSeries;

  @NonNull
  public final AimTextView txtTitle;

  @Bindable
  public SeriesItemViewModel viewModel;

  public RowSeriesFeedBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView imgThumbnail, FrameLayout lytThumbnail, AimTextView txtDateDuration,
      AimTextView txtSeries, AimTextView txtTitle) {
    // Three observable local fields are registered with ViewDataBinding for this layout.
    super(_bindingComponent, _root, 3);
    this.imgThumbnail = imgThumbnail;
    this.lytThumbnail = lytThumbnail;
    this.txtDateDuration = txtDateDuration;
    this.txtSeries = txtSeries;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static RowSeriesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RowSeriesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This call and the two other layout-id uses must agree on row_series_feed for inflate and
    // bind to produce the same kind of binding.
    return ViewDataBinding.<RowSeriesFeedBinding>inflateInternal(inflater, AppResources.LayoutIds.row_series_feed, root, attachToRoot, component);
  }

  @NonNull
  public static RowSeriesFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RowSeriesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row root.
    return ViewDataBinding.<RowSeriesFeedBinding>inflateInternal(inflater, AppResources.LayoutIds.row_series_feed, null, false, component);
  }

  public static RowSeriesFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RowSeriesFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding wraps a view already inflated from row_series_feed; the result is cast from the base
    // type.
    return (RowSeriesFeedBinding)bind(component, view, AppResources.LayoutIds.row_series_feed);
  }

  /**
   * Left abstract so the generated subclass can store the value and trigger a rebind.
   */
  public abstract void setViewModel(@Nullable SeriesItemViewModel viewModel);

  @Nullable
  public final SeriesItemViewModel getViewModel() {
    return viewModel;
  }
}
