/*
 * Declares the abstract binding for AppResources.LayoutIds.sign_up_progress, whose only bindable
 * value is an Integer kept in the field named viewModel. Unlike the other bindings here, it holds
 * no view fields, and its constructor takes the component as Object along with a caller-chosen
 * local field count. Inflate and bind overloads reach ViewDataBinding through the deprecated
 * Object-component variants. The value is written through the abstract setProgress and read
 * through getProgress.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.AppResources;

public abstract class SignUpProgressBinding extends ViewDataBinding {
  /**
   * Boxed Integer, so null is a valid state.
   */
  @Bindable
  public Integer viewModel;

  /**
   * Uses ViewDataBinding's Object-typed component constructor, so any component object, or null,
   * is accepted without a cast.
   */
  public SignUpProgressBinding(View _root, int _localFieldCount, Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SignUpProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SignUpProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the caller's parent and attach choice, returning the typed binding.
    return ViewDataBinding.<SignUpProgressBinding>inflateInternal(inflater, AppResources.LayoutIds.sign_up_progress, root, attachToRoot, component);
  }

  @NonNull
  public static SignUpProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SignUpProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation returns a detached root.
    return ViewDataBinding.<SignUpProgressBinding>inflateInternal(inflater, AppResources.LayoutIds.sign_up_progress, null, false, component);
  }

  public static SignUpProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SignUpProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here must match sign_up_progress for the cast to this type to hold.
    return (SignUpProgressBinding)bind(component, view, AppResources.LayoutIds.sign_up_progress);
  }

  /**
   * Implemented by a subclass, which decides how the value reaches the view.
   */
  public abstract void setProgress(@Nullable Integer progress);

  @Nullable
  public final Integer getProgress() {
    // Returns the viewModel field, so the getter and the field must stay in step with whatever
    // setProgress stores.
    return viewModel;
  }
}
