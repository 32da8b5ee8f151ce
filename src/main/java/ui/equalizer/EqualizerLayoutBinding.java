/*
 * Declares the binding type for the equalizer_layout layout. It keeps the container for the
 * equalizer bars and the presets spinner, plus one bindable item-selected listener. The listener
 * field is protected: it is read through the final getter and written by the abstract setter that
 * the generated subclass implements. The static inflate and bind helpers end in inflateInternal or
 * ViewDataBinding.bind with LayoutResources.equalizer_layout.
 */
package ui.equalizer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMSpinner;

import app.databinding3.LayoutResources;

import rs.OnItemSelectedListener;

public abstract class EqualizerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lytEquBars;

  @NonNull
  public final AIMSpinner spinnerPresets;

  /**
   * Unlike the other bindable values in this package, this field is protected, so outside code
   * changes it only through the setter, which also marks it dirty.
   */
  @Nullable
  protected OnItemSelectedListener onItemSelectedListener;

  public EqualizerLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout lytEquBars, AIMSpinner spinnerPresets) {
    // Zero local fields are passed: the listener is a plain variable, not an observable the
    // binding watches.
    super(_bindingComponent, _root, 0);
    this.lytEquBars = lytEquBars;
    this.spinnerPresets = spinnerPresets;
  }

  public abstract void setOnItemSelectedListener(@Nullable OnItemSelectedListener onItemSelectedListener);

  @Nullable
  public final OnItemSelectedListener getOnItemSelectedListener() {
    return onItemSelectedListener;
  }

  @NonNull
  public static EqualizerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure the data binding classes are initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated (inflater, Object) overload, so the layout has no parent, is not
    // attached and gets a null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static EqualizerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static EqualizerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (EqualizerLayoutBinding)ViewDataBinding.<EqualizerLayoutBinding>inflateInternal(inflater, LayoutResources.equalizer_layout, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static EqualizerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (EqualizerLayoutBinding)ViewDataBinding.<EqualizerLayoutBinding>inflateInternal(inflater, LayoutResources.equalizer_layout, root, attachToRoot, bindingComponent);
  }

  public static EqualizerLayoutBinding bind(@NonNull View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static EqualizerLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (EqualizerLayoutBinding)ViewDataBinding.bind(bindingComponent, view, LayoutResources.equalizer_layout);
  }
}
