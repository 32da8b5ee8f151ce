/*
 * Declares the binding type for the expandable_playbar layout, with two bindable values: an image
 * URL string and an Integer blur radius. Each value sits in a public field behind a final getter
 * and an abstract setter, and no view fields are declared. The static inflate and bind helpers end
 * in inflateInternal or ViewDataBinding.bind with LayoutResources.expandable_playbar, the shorter
 * ones forwarding with a null binding component.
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

public abstract class ExpandablePlaybarBinding extends ViewDataBinding {
  /**
   * Both values may be null; the getters return whatever was last stored, with no conversion.
   */
  public String imageUrl;

  public Integer blurRadius;

  public ExpandablePlaybarBinding(View _root, int _localFieldCount, Object _bindingComponent) {
    // The component goes first in the super call, although it comes last in this constructor's
    // parameters.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public final String getImageUrl() {
    return imageUrl;
  }

  public abstract void setBlurRadius(@Nullable Integer blurRadius);

  @Nullable
  public final Integer getBlurRadius() {
    return blurRadius;
  }

  @NonNull
  public static ExpandablePlaybarBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure the data binding classes are initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ExpandablePlaybarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ExpandablePlaybarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ExpandablePlaybarBinding)ViewDataBinding.<ExpandablePlaybarBinding>inflateInternal(inflater, LayoutResources.expandable_playbar, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ExpandablePlaybarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ExpandablePlaybarBinding)ViewDataBinding.<ExpandablePlaybarBinding>inflateInternal(inflater, LayoutResources.expandable_playbar, root, attachToRoot, bindingComponent);
  }

  public static ExpandablePlaybarBinding bind(@NonNull View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Forwards to the deprecated overload below with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ExpandablePlaybarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ExpandablePlaybarBinding)ViewDataBinding.bind(bindingComponent, view, LayoutResources.expandable_playbar);
  }
}
