/*
 * Abstract binding for the button_podcast_publisher layout that holds one ImageView and a
 * PublisherViewModel reference. The static inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and bind wraps an existing view. The overloads without a
 * component pass null to their deprecated counterparts.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.home.viewmodel.PublisherViewModel;
import app.resources.LayoutIds;

public abstract class PublisherImageBinding extends androidx.databinding.ViewDataBinding {

  public final PublisherViewModel getViewModel() {
    return this.viewModel;
  }

  public abstract void setViewModel(PublisherViewModel viewModel);

  public PublisherViewModel viewModel;

  public final ImageView imgPublisher;

  public PublisherImageBinding(DataBindingComponent _bindingComponent, 
      View _root, ImageView imgPublisher) {
    // The 4 is the number of observer slots the concrete binding can register LiveData in by
    // index.
    super(_bindingComponent, _root, 4);
    this.imgPublisher = imgPublisher;
  }

  public static PublisherImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static PublisherImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (PublisherImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.button_podcast_publisher, root, attachToRoot, component);
  }

  public static PublisherImageBinding inflate(LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static PublisherImageBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no root given, the returned binding's root view has no parent until the caller adds it.
    return (PublisherImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.button_podcast_publisher, null, false, component);
  }

  public static PublisherImageBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static PublisherImageBinding bind(View view, Object component) {
    // Binds an existing view instead of inflating one, then casts the result to this type.
    return (PublisherImageBinding)ViewDataBinding.bind(component, view, LayoutIds.button_podcast_publisher);
  }
}
