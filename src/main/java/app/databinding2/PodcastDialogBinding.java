/*
 * Defines the abstract binding for the podcast dialog view tree, built from
 * AppResources.LayoutIds.fragment_podcast_dialog, whose layout name differs from the class name.
 * It exposes an info LinearLayout and an AimTextView for the date. Plain inflate and bind calls
 * add DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call
 * ViewDataBinding directly. The PodcastPlaylistViewModel lives in the @Bindable viewModel field,
 * is set through the abstract setViewModel and is read through getViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.podcast.detail.PodcastPlaylistViewModel;
import app.resources.AppResources;

public abstract class PodcastDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lytInfo;

  /**
   * Date label of the dialog, typed as the framework's AimTextView rather than a plain TextView.
   */
  @NonNull
  public final AimTextView txtDate;

  @Bindable
  public PodcastPlaylistViewModel viewModel;

  public PodcastDialogBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout lytInfo, AimTextView txtDate) {
    // Twelve observable local fields are registered with ViewDataBinding for this layout.
    super(_bindingComponent, _root, 12);
    this.lytInfo = lytInfo;
    this.txtDate = txtDate;
  }

  @NonNull
  public static PodcastDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PodcastDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Because the layout id is fragment_podcast_dialog, renaming that layout requires updating
    // this call and the two others that name it.
    return ViewDataBinding.<PodcastDialogBinding>inflateInternal(inflater, AppResources.LayoutIds.fragment_podcast_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PodcastDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the dialog root is returned detached.
    return ViewDataBinding.<PodcastDialogBinding>inflateInternal(inflater, AppResources.LayoutIds.fragment_podcast_dialog, null, false, component);
  }

  public static PodcastDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PodcastDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast narrows the base ViewDataBinding result to this type.
    return (PodcastDialogBinding)bind(component, view, AppResources.LayoutIds.fragment_podcast_dialog);
  }

  public abstract void setViewModel(@Nullable PodcastPlaylistViewModel viewModel);

  @Nullable
  public final PodcastPlaylistViewModel getViewModel() {
    return viewModel;
  }
}
