/*
 * Abstract binding for the podcast hero header, exposing the series image, the header layout and a
 * series detail view model whose setter a concrete subclass supplies. All factory overloads route
 * through ViewDataBinding's inflateInternal or bind with LayoutIds.podcast_hero, and the ones
 * without a component pass null.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import ie.dalmetix.base.viewmodel.fragment.home.podcasts.series.SeriesDetailViewModel;

public abstract class PodcastHeroBinding extends ViewDataBinding {

  public final ImageView imgSeries;

  public final RelativeLayout lytHeader;

  public SeriesDetailViewModel mViewModel;

  public PodcastHeroBinding(final DataBindingComponent _bindingComponent,
      final View _root, final ImageView imgSeries,
      final RelativeLayout lytHeader) {
    // Passes 7 as the count of observed local fields, so the base class reserves seven observer
    // slots that a subclass can register observables into by index 0 through 6.
    super(_bindingComponent, _root, 7);
    this.imgSeries = imgSeries;
    this.lytHeader = lytHeader;
  }

  @Deprecated
  public static PodcastHeroBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    // Returns the binding for a view inflated from the podcast hero layout; when attachToRoot is
    // true the view is also added to root.
    return (PodcastHeroBinding) inflateInternal(inflater, LayoutIds.podcast_hero, root, attachToRoot, component);
  }

  @Deprecated
  public static PodcastHeroBinding bind(final View view,
      final Object component) {
    return (PodcastHeroBinding) bind(component, view, LayoutIds.podcast_hero);
  }

  public static PodcastHeroBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public final SeriesDetailViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static PodcastHeroBinding inflate(final LayoutInflater inflater,
      final Object component) {
    // No parent is given, so container layout parameters are not applied to the root and the
    // caller must attach the view.
    return (PodcastHeroBinding) inflateInternal(inflater, LayoutIds.podcast_hero, null, false, component);
  }

  public static PodcastHeroBinding inflate(final LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static PodcastHeroBinding bind(final View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public abstract void setViewModel(final SeriesDetailViewModel viewModel);
}
