/*
 * View-model scope component that owns one ViewModelFactory per view model, numbered 0 to 18, and
 * publishes them to Hilt in a map keyed by lazy class key names. Each factory holds only a back
 * reference and an id, and reads the activity-retained component at get() time to fetch the shared
 * navigator. The ids in the constructor, the entries in getHiltViewModelMap and the cases in
 * ViewModelFactory.get must stay in step.
 */
package app;

import app.home.viewmodel.HomeViewModelLazyKeyHolder;
import app.lazy.LazyClassKeys;
import app.playbar2.PlayBarLazyClassKeys;
import app.podcast.PodcastLazyClassKeys;
import app.publisher.PublisherLazyClassKeys;
import app.ui.navigation.ClassKeyConfig;
import com.google.common.collect.ImmutableMap;
import ie.dalmetix.base.viewmodel.activity.home.HomeLazyKeyHolder;
import ie.dalmetix.base.viewmodel.compose.picker.PickerLazyKeyHolder;
import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsLazyKeyHolder;
import article.ArticleLazyClassKeys;
import search.SearchLazyClassKeys;
import podcastcategories.PodcastCategoriesLazyClassKeys;
import libraryfollowing.LibraryFollowingLazyClassKeys;
import library.LibraryLazyClassKeys;
import downloads.DownloadsLazyClassKeys;
import seriesitem.SeriesItemLazyClassKeys;

import java.util.Map;

public final class ViewModelComponent extends ViewModelMapBase {
    /**
     * Field n holds the factory with id n. ViewModelFactory.get uses that id to pick which class
     * to build, so renumbering one side without the other swaps view models.
     */
    public final ViewModelFactory viewModelFactory0;

    public final ViewModelFactory viewModelFactory1;

    public final ViewModelFactory viewModelFactory2;

    public final ViewModelFactory viewModelFactory3;

    public final ViewModelFactory viewModelFactory4;

    public final ViewModelFactory viewModelFactory5;

    public final ViewModelFactory viewModelFactory6;

    public final ViewModelFactory viewModelFactory7;

    public final ViewModelFactory viewModelFactory8;

    public final ViewModelFactory viewModelFactory9;

    public final ViewModelFactory viewModelFactory10;

    public final ViewModelFactory viewModelFactory11;

    public final ViewModelFactory viewModelFactory12;

    public final ViewModelFactory viewModelFactory13;

    public final ViewModelFactory viewModelFactory14;

    public final ViewModelFactory viewModelFactory15;

    public final ViewModelFactory viewModelFactory16;

    public final ViewModelFactory viewModelFactory17;

    public final ViewModelFactory viewModelFactory18;

    /**
     * Retained parent whose navigatorProvider every factory of this component reads.
     */
    public final ActivityComponent activityComponent;

    public ViewModelComponent(ApplicationComponent applicationComponent,
        ActivityComponent activityRetainedComponent) {
        super(0);
        // This is set before the factories are created, although they only read it later, when
        // get() runs.
        this.activityComponent = activityRetainedComponent;

        // this escapes the constructor here, but each factory only stores the reference, and
        // nothing is read from it until get().
        this.viewModelFactory0 = new ViewModelFactory(this, 0);
        this.viewModelFactory1 = new ViewModelFactory(this, 1);
        this.viewModelFactory2 = new ViewModelFactory(this, 2);
        this.viewModelFactory3 = new ViewModelFactory(this, 3);
        this.viewModelFactory4 = new ViewModelFactory(this, 4);
        this.viewModelFactory5 = new ViewModelFactory(this, 5);
        this.viewModelFactory6 = new ViewModelFactory(this, 6);
        this.viewModelFactory7 = new ViewModelFactory(this, 7);
        this.viewModelFactory8 = new ViewModelFactory(this, 8);
        this.viewModelFactory9 = new ViewModelFactory(this, 9);
        this.viewModelFactory10 = new ViewModelFactory(this, 10);
        this.viewModelFactory11 = new ViewModelFactory(this, 11);
        this.viewModelFactory12 = new ViewModelFactory(this, 12);
        this.viewModelFactory13 = new ViewModelFactory(this, 13);
        this.viewModelFactory14 = new ViewModelFactory(this, 14);
        this.viewModelFactory15 = new ViewModelFactory(this, 15);
        this.viewModelFactory16 = new ViewModelFactory(this, 16);
        this.viewModelFactory17 = new ViewModelFactory(this, 17);
        // The highest id, 18, is also the last case before the default in ViewModelFactory.get. A
        // new view model needs id 19 here, a map entry below and a case there.
        this.viewModelFactory18 = new ViewModelFactory(this, 18);

    }

    @Override
    public final Map getHiltViewModelMap() {
        // Hilt looks a view model up by its class key name and calls get() on the factory it
        // finds. For example, the key from ArticleLazyClassKeys maps to viewModelFactory0, whose
        // id 0 selects case 0 and builds an ArticleViewModel with its navigator set. The map is
        // rebuilt on each call but holds the same factory objects, and build() throws if a key
        // repeats.
        return dagger.internal.LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(19)
                .put(ArticleLazyClassKeys.lazyClassKeyName, viewModelFactory0)
                .put(ClassKeyConfig.lazyClassKeyName, viewModelFactory1)
                .put(SearchLazyClassKeys.lazyClassKeyName, viewModelFactory2)
                .put(obrivan.LazyKeyHolder.lazyClassKeyName, viewModelFactory3)
                .put(PodcastCategoriesLazyClassKeys.lazyClassKeyName, viewModelFactory4)
                .put(LazyClassKeys.lazyClassKeyName, viewModelFactory5)
                .put(PlayBarLazyClassKeys.lazyClassKeyName, viewModelFactory6)
                .put(PodcastLazyClassKeys.lazyClassKeyName, viewModelFactory7)
                .put(HomeViewModelLazyKeyHolder.lazyClassKeyName, viewModelFactory8)
                .put(HomeLazyKeyHolder.lazyClassKeyName, viewModelFactory9)
                .put(LibraryFollowingLazyClassKeys.lazyClassKeyName, viewModelFactory10)
                .put(LibraryLazyClassKeys.lazyClassKeyName, viewModelFactory11)
                .put(elneren.LazyKeyHolder.lazyClassKeyName, viewModelFactory12)
                .put(PlaylistsLazyKeyHolder.lazyClassKeyName, viewModelFactory13)
                .put(DownloadsLazyClassKeys.lazyClassKeyName, viewModelFactory14)
                .put(PublisherLazyClassKeys.lazyClassKeyName, viewModelFactory15)
                .put(publisher.LazyClassKeys.lazyClassKeyName, viewModelFactory16)
                .put(PickerLazyKeyHolder.lazyClassKeyName, viewModelFactory17)
                .put(SeriesItemLazyClassKeys.lazyClassKeyName, viewModelFactory18)
                .build());
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No view model is registered for assisted creation, so this map is empty.
        return ImmutableMap.<Class<?>, Object>of();
    }
}
