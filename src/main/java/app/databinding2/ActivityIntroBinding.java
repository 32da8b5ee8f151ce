/*
 * Describes the intro screen's binding: it keeps the loading progress bar, the splash image and a
 * launch view model, while a concrete subclass implements setViewModel. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with LayoutIds.activity_intro, and
 * the overloads that take no component argument pass null in its place.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.launch.LaunchViewModel;
import app.resources.LayoutIds;

public abstract class ActivityIntroBinding extends ViewDataBinding {

  public final ProgressBar prgLoading;

  public final ImageView splash;

  public LaunchViewModel mViewModel;

  public ActivityIntroBinding(final DataBindingComponent _bindingComponent,
      final View _root, final ProgressBar prgLoading,
      final ImageView splash) {
    // The 0 sizes the base class's table of observed local fields, so this binding registers no
    // observables of its own.
    super(_bindingComponent, _root, 0);
    this.prgLoading = prgLoading;
    this.splash = splash;
  }

  @Deprecated
  public static ActivityIntroBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    // Casts what inflateInternal builds from the intro layout; root and attachToRoot reach the
    // inflater unchanged.
    return (ActivityIntroBinding) inflateInternal(inflater, LayoutIds.activity_intro, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityIntroBinding bind(final View view,
      final Object component) {
    return (ActivityIntroBinding) bind(component, view, LayoutIds.activity_intro);
  }

  public static ActivityIntroBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public final LaunchViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static ActivityIntroBinding inflate(final LayoutInflater inflater,
      final Object component) {
    // Inflates with no parent and no attach, so the caller must place the returned root view
    // itself.
    return (ActivityIntroBinding) inflateInternal(inflater, LayoutIds.activity_intro, null, false, component);
  }

  public static ActivityIntroBinding inflate(final LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ActivityIntroBinding bind(final View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public abstract void setViewModel(final LaunchViewModel viewModel);
}
