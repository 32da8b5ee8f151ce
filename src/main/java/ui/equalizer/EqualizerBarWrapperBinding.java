/*
 * Declares the binding type for the equalizer_bar_wrapper layout, which has no named child views.
 * It carries five bindable values instead: minDB, dB, maxDB, a frequency band and a progress
 * listener. Each value has a public field and a final getter that returns it. The abstract setters
 * are filled in by the generated subclass, which marks them dirty and forwards them to binding
 * adapters. The static inflate and bind helpers all end in inflateInternal or ViewDataBinding.bind
 * with LayoutResources.equalizer_bar_wrapper.
 */
package ui.equalizer;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutResources;

import rs.OnProgressChangeListener;

public abstract class EqualizerBarWrapperBinding extends ViewDataBinding {
  /**
   * Each of these values may be null. Because the fields are public, a direct write sets no dirty
   * bit and reaches the view only on a rebind whose bits cover that value.
   */
  public Integer minDB;

  public Integer dB;

  public Integer maxDB;

  public Integer frequencyBand;

  public OnProgressChangeListener onProgressChangeListener;

  public EqualizerBarWrapperBinding(View _root, int _localFieldCount, Object _bindingComponent) {
    // The argument order differs from the super constructor: the component comes last here but
    // first in ViewDataBinding's.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMinDB(@Nullable Integer minDB);

  @Nullable
  public final Integer getMinDB() {
    return minDB;
  }

  public abstract void setDB(@Nullable Integer dB);

  @Nullable
  public final Integer getDB() {
    return dB;
  }

  public abstract void setMaxDB(@Nullable Integer maxDB);

  @Nullable
  public final Integer getMaxDB() {
    return maxDB;
  }

  public abstract void setFrequencyBand(@Nullable Integer frequencyBand);

  @Nullable
  public final Integer getFrequencyBand() {
    return frequencyBand;
  }

  public abstract void setOnProgressChangeListener(
      @Nullable OnProgressChangeListener onProgressChangeListener);

  @Nullable
  public final OnProgressChangeListener getOnProgressChangeListener() {
    return onProgressChangeListener;
  }

  @NonNull
  public static EqualizerBarWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure the data binding classes are initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated (inflater, Object) overload with a null component, no parent and
    // no attach.
    return inflate(inflater, null);
  }

  @NonNull
  public static EqualizerBarWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static EqualizerBarWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (EqualizerBarWrapperBinding)ViewDataBinding.<EqualizerBarWrapperBinding>inflateInternal(inflater, LayoutResources.equalizer_bar_wrapper, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static EqualizerBarWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (EqualizerBarWrapperBinding)ViewDataBinding.<EqualizerBarWrapperBinding>inflateInternal(inflater, LayoutResources.equalizer_bar_wrapper, root, attachToRoot, bindingComponent);
  }

  public static EqualizerBarWrapperBinding bind(@NonNull View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static EqualizerBarWrapperBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (EqualizerBarWrapperBinding)ViewDataBinding.bind(bindingComponent, view, LayoutResources.equalizer_bar_wrapper);
  }
}
