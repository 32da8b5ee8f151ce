/*
 * Declares the binding type for the equalizer_bar layout. It holds the four views found in that
 * layout and two string values, band and decibels, whose setters are abstract; the generated
 * subclass implements them to mark the value dirty and push it into the text views. Callers get an
 * instance through the static inflate or bind helpers. Every path ends in inflateInternal or
 * ViewDataBinding.bind with LayoutResources.equalizer_bar, and the shorter overloads forward with
 * a null binding component.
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

import com.lukelorusso.verticalseekbar.VerticalSeekBar;
import com.renvolia.framework.mvvvm.view.AIMVerticalTextView;
import com.renvolia.framework.mvvvm.view.AimTextView;

import app.databinding3.LayoutResources;

public abstract class EqualizerBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lytEquBar;

  @NonNull
  public final VerticalSeekBar seekBar;

  @NonNull
  public final AimTextView txtVwDB;

  @NonNull
  public final AIMVerticalTextView txtVwFreqBand;

  /**
   * Last value passed to setBand; getBand returns it as stored, even before a rebind has applied
   * it to the view.
   */
  public String band;

  public String decibels;

  public EqualizerBarBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout lytEquBar, VerticalSeekBar seekBar, AimTextView txtVwDB,
      AIMVerticalTextView txtVwFreqBand) {
    // Passes zero as the local field count, so no observable fields are tracked and changes arrive
    // only through the setters.
    super(_bindingComponent, _root, 0);
    this.lytEquBar = lytEquBar;
    this.seekBar = seekBar;
    this.txtVwDB = txtVwDB;
    this.txtVwFreqBand = txtVwFreqBand;
  }

  public abstract void setBand(@Nullable String band);

  @Nullable
  public final String getBand() {
    return band;
  }

  public abstract void setDecibels(@Nullable String decibels);

  @Nullable
  public final String getDecibels() {
    return decibels;
  }

  @NonNull
  public static EqualizerBarBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure the data binding classes are initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // With two arguments this resolves to the deprecated overload taking an Object, so the layout
    // is inflated with no parent, not attached, and with a null binding component.
    return inflate(inflater, null);
  }

  @NonNull
  public static EqualizerBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static EqualizerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (EqualizerBarBinding)ViewDataBinding.<EqualizerBarBinding>inflateInternal(inflater, LayoutResources.equalizer_bar, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static EqualizerBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (EqualizerBarBinding)ViewDataBinding.<EqualizerBarBinding>inflateInternal(inflater, LayoutResources.equalizer_bar, root, attachToRoot, bindingComponent);
  }

  public static EqualizerBarBinding bind(@NonNull View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Forwards to the deprecated overload with a null component; the result is cast, so the
    // binding returned for LayoutResources.equalizer_bar has to be an EqualizerBarBinding.
    return bind(view, null);
  }

  @Deprecated
  public static EqualizerBarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (EqualizerBarBinding)ViewDataBinding.bind(bindingComponent, view, LayoutResources.equalizer_bar);
  }
}
