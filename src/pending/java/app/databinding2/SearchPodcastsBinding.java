package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.h_2;
import androidx.databinding.w_2;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.PodcastFeed;
import app.resources.LayoutIds;

/**
 * Binding for the search podcasts layout; the subclass supplies setViewModel and the concrete view
 * wiring.
 */
public abstract class SearchPodcastsBinding extends w_2 {

  public PodcastFeed mViewModel;

  public SearchPodcastsBinding(final g_2 _bindingComponent,
      final View _root, final RecyclerView recItems) {
    // Zero is passed as the observable field count, so this binding watches no observables of its
    // own.
    super(_root, 0, _bindingComponent);
    this.recItems = recItems;
  }

  @Deprecated
  public static SearchPodcastsBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    // The result is cast to this type, so the layout id must resolve to a binding of this class or
    // the cast fails.
    return (SearchPodcastsBinding) g(inflater, LayoutIds.fragment_search_podcasts, root, attachToRoot, component);
  }

  @Deprecated
  public static SearchPodcastsBinding bind(final View view,
      final Object component) {
    return (SearchPodcastsBinding) a(view, LayoutIds.fragment_search_podcasts, component);
  }

  public static SearchPodcastsBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    // The mapper read is unused; the call goes straight to the component overload with a null
    // component.
    DataBinderMapperImpl mapper = h_2.a;
    return inflate(inflater, root, attachToRoot, null);
  }

  public final PodcastFeed getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static SearchPodcastsBinding inflate(final LayoutInflater inflater,
      final Object component) {
    return (SearchPodcastsBinding) g(inflater, LayoutIds.fragment_search_podcasts, null, false, component);
  }

  public static SearchPodcastsBinding inflate(final LayoutInflater inflater) {
    DataBinderMapperImpl mapper = h_2.a;
    return inflate(inflater, null);
  }

  public static SearchPodcastsBinding bind(final View view) {
    DataBinderMapperImpl mapper = h_2.a;
    return bind(view, null);
  }

  public abstract void setViewModel(final PodcastFeed viewModel);

  /**
   * Set once in the constructor and final, so it refers to the same list for the life of the
   * binding.
   */
  public final RecyclerView recItems;
}
