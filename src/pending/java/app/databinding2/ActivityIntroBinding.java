package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.h_2;
import androidx.databinding.w_2;

import app.launch.LaunchViewModel;
import app.resources.LayoutIds;

/**
 * Binding for the intro screen, exposing the loading spinner and splash image.
 */
public abstract class ActivityIntroBinding extends w_2 {

  public final ProgressBar prgLoading;

  public final ImageView splash;

  public LaunchViewModel mViewModel;

  public ActivityIntroBinding(final g_2 _bindingComponent,
      final View _root, final ProgressBar prgLoading,
      final ImageView splash) {
    // Zero is passed as the observable field count, so the launch model's observables are not
    // tracked here.
    super(_root, 0, _bindingComponent);
    this.prgLoading = prgLoading;
    this.splash = splash;
  }

  @Deprecated
  public static ActivityIntroBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    // The layout id must map to this binding class, since the result is cast to it.
    return (ActivityIntroBinding) g(inflater, LayoutIds.activity_intro, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityIntroBinding bind(final View view,
      final Object component) {
    return (ActivityIntroBinding) a(view, LayoutIds.activity_intro, component);
  }

  public static ActivityIntroBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    // The mapper read is unused; inflation delegates with a null component.
    DataBinderMapperImpl mapper = h_2.a;
    return inflate(inflater, root, attachToRoot, null);
  }

  public final LaunchViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static ActivityIntroBinding inflate(final LayoutInflater inflater,
      final Object component) {
    return (ActivityIntroBinding) g(inflater, LayoutIds.activity_intro, null, false, component);
  }

  public static ActivityIntroBinding inflate(final LayoutInflater inflater) {
    DataBinderMapperImpl mapper = h_2.a;
    return inflate(inflater, null);
  }

  public static ActivityIntroBinding bind(final View view) {
    DataBinderMapperImpl mapper = h_2.a;
    return bind(view, null);
  }

  /**
   * The subclass stores the launch model and schedules a rebind.
   */
  public abstract void setViewModel(final LaunchViewModel viewModel);
}
