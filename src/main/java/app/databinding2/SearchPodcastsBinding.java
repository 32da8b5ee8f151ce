/*
 * Abstract binding for the podcast search layout, exposing its RecyclerView and a PodcastFeed held
 * in mViewModel; setViewModel is left to a subclass. Its inflate and bind overloads share
 * LayoutIds.fragment_search_podcasts and forward to ViewDataBinding, using null when no component
 * is passed.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.PodcastFeed;
import app.resources.LayoutIds;

public abstract class SearchPodcastsBinding extends ViewDataBinding {

  public PodcastFeed mViewModel;

  public SearchPodcastsBinding(final DataBindingComponent _bindingComponent,
      final View _root, final RecyclerView recItems) {
    // No local fields are observed, so the base class allocates no observer slots.
    super(_bindingComponent, _root, 0);
    this.recItems = recItems;
  }

  @Deprecated
  public static SearchPodcastsBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    // Returns the binding for the newly inflated search layout; with attachToRoot true the view is
    // added to root as well.
    return (SearchPodcastsBinding) inflateInternal(inflater, LayoutIds.fragment_search_podcasts, root, attachToRoot, component);
  }

  @Deprecated
  public static SearchPodcastsBinding bind(final View view,
      final Object component) {
    return (SearchPodcastsBinding) bind(component, view, LayoutIds.fragment_search_podcasts);
  }

  public static SearchPodcastsBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public final PodcastFeed getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static SearchPodcastsBinding inflate(final LayoutInflater inflater,
      final Object component) {
    return (SearchPodcastsBinding) inflateInternal(inflater, LayoutIds.fragment_search_podcasts, null, false, component);
  }

  public static SearchPodcastsBinding inflate(final LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Ends in the component overload, which inflates with no parent and no attach.
    return inflate(inflater, null);
  }

  public static SearchPodcastsBinding bind(final View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public abstract void setViewModel(final PodcastFeed viewModel);

  /**
   * Final and assigned only in the constructor, so it always refers to the RecyclerView passed
   * there.
   */
  public final RecyclerView recItems;
}
