/*
 * Activity-level component tied to one application component and one activity-retained component.
 * It builds fragment, view and view-model component builders, passing its parents along. It also
 * supplies Hilt's view-model factory with the set of class keys its view models answer for. Each
 * builder method creates a new object per call, and the component itself keeps no state beyond its
 * three final references.
 */
package app;

import app.home.viewmodel.HomeViewModelLazyKeyCache;
import app.lazy.LazyClassKeyStore;
import app.playbar2.PlayBarLazyClassKeyStore;
import app.podcast.PodcastLazyClassKeyStore;
import app.publisher.PublisherLazyClassKeyStore;
import app.ui.navigation.ClassKeyRegistry;
import com.google.common.collect.ImmutableMap;
import componentbuilder.ComponentBuilderImpl;
import ie.dalmetix.base.view.activity.home.MainActivity;
import ie.dalmetix.base.viewmodel.activity.home.HomeLazyKeyCache;
import ie.dalmetix.base.viewmodel.compose.picker.PickerLazyKeyCache;
import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsLazyKeyCache;
import article.ArticleLazyClassKeyStore;
import search.SearchLazyClassKeyStore;
import podcastcategories.PodcastCategoriesLazyClassKeyStore;
import libraryfollowing.LibraryFollowingLazyClassKeyStore;
import library.LibraryLazyClassKeyStore;
import downloads.DownloadsLazyClassKeyStore;
import seriesitem.SeriesItemLazyClassKeyStore;

import java.util.Map;

public final class MainActivityComponent extends MainActivityInjectorBase {
    public final MainActivityComponent selfComponent;

    public final ApplicationComponent applicationComponent;

    /**
     * Activity-retained parent, passed unchanged to the fragment and view-model component
     * builders.
     */
    public final ActivityComponent activityRetainedComponent;

    public MainActivityComponent(ApplicationComponent applicationComponent,
           ActivityComponent activityRetainedComponent) {
        // super(0) picks the base's empty int constructor; the three fields are set after it
        // returns.
        super(0);
        this.selfComponent = this;
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilderImpl();
    }

    @Override
    public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment builders get all three components, including this one through selfComponent.
      return new ComponentBuilderImpl.Fragments(applicationComponent,activityRetainedComponent,selfComponent);
    }

    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Pairs the key set from getViewModelKeys with a fresh view-model component builder, and
        // each call rebuilds both.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ComponentBuilderImpl(applicationComponent,activityRetainedComponent));
    }

    @Override
    public final Map getViewModelKeys() {
      // LazyClassKeyMap keeps class names as String keys, so a lookup by class is matched through
      // its name. Every value is true, so only the key set carries meaning. Guava's build()
      // rejects duplicate keys, so all 19 names must be distinct, and builderWithExpectedSize is
      // sized to that count. The entries follow the same order of feature packages as
      // ViewModelComponent.getHiltViewModelMap.
      return dagger.internal.LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(19)
                .put(ArticleLazyClassKeyStore.lazyClassKeyName, true)
                .put(ClassKeyRegistry.lazyClassKeyName, true)
                .put(SearchLazyClassKeyStore.lazyClassKeyName, true)
                .put(obrivan.LazyKeyHolderAlt.lazyClassKeyName, true)
                .put(PodcastCategoriesLazyClassKeyStore.lazyClassKeyName, true)
                .put(LazyClassKeyStore.lazyClassKeyName, true)
                .put(PlayBarLazyClassKeyStore.lazyClassKeyName, true)
                .put(PodcastLazyClassKeyStore.lazyClassKeyName, true)
                .put(HomeViewModelLazyKeyCache.lazyClassKeyName, true)
                .put(HomeLazyKeyCache.lazyClassKeyName, true)
                .put(LibraryFollowingLazyClassKeyStore.lazyClassKeyName, true)
                .put(LibraryLazyClassKeyStore.lazyClassKeyName, true)
                .put(elneren.LazyKeyHolderAlt.lazyClassKeyName, true)
                .put(PlaylistsLazyKeyCache.lazyClassKeyName, true)
                .put(DownloadsLazyClassKeyStore.lazyClassKeyName, true)
                .put(PublisherLazyClassKeyStore.lazyClassKeyName, true)
                .put(publisher.LazyClassConfig.lazyClassKeyName, true)
                .put(PickerLazyKeyCache.lazyClassKeyName, true)
                .put(SeriesItemLazyClassKeyStore.lazyClassKeyName, true)
                .build());
  }

  @Override
    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Returns a new builder on each call, holding the application and activity-retained
        // parents.
        return new ComponentBuilderImpl(applicationComponent, activityRetainedComponent);
    }

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {

    }
}
