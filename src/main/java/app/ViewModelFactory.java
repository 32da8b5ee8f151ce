/*
 * One class serves all 19 view models. The id fixed at construction picks a switch case that
 * creates a fresh instance on every get() and assigns its public navigator field. The navigator
 * comes from the ViewModelComponent's activity-retained component, whose DoubleCheck provider
 * returns the same object to all factories of that component. ViewModelComponent creates these
 * factories with ids 0 to 18 and maps each key name to one of them.
 */
package app;

import app.home.viewmodel.FreeListenViewModel;
import app.lazy.CategoryItemViewModel;
import app.playbar2.PlayBarViewModel;
import app.podcast.PodcastViewModel;
import app.publisher.PublisherViewModel;
import app.ui.navigation.NavigatorViewModel;
import ie.dalmetix.base.model.navigator.Navigator;
import ie.dalmetix.base.viewmodel.activity.home.HomeActivityVM;
import ie.dalmetix.base.viewmodel.compose.picker.RadioPickerVM;
import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM;
import article.ArticleViewModel;
import search.SearchViewModel;
import ie.dalmetix.base.viewmodel.compose.banner.BannerVM;
import ie.dalmetix.base.viewmodel.compose.categories.CategoriesVM;
import ie.dalmetix.base.viewmodel.fragment.home.library.following.LibraryFollowingVM;
import ie.dalmetix.base.viewmodel.fragment.home.library.LibraryLayoutVM;
import ie.dalmetix.base.viewmodel.fragment.home.library.playlists.LibraryPlaylistsVM;
import downloads.DownloadsViewModel;
import app.stack.SeriesItemViewModel;

/** Creates the view model selected by id and hands it the activity-retained navigator. */
public final class ViewModelFactory implements dagger.internal.Provider {
  /**
   * Back reference used at get() time to reach activityComponent.
   */
  public final ViewModelComponent viewModelComponent;

  /**
   * Fixed selector: values 0 to 18 have cases, and any other value fails when get() is called.
   */
  public final int id;

  public ViewModelFactory(ViewModelComponent viewModelComponent,int id) {
    this.viewModelComponent = viewModelComponent;
    this.id = id;
  }

  @Override
    public final Object get() {
      // Each call builds a new view model; nothing is cached in this class.
      switch (id) {
        case 0: {
            // The navigator is assigned after the constructor returns, so it is still null while
            // the view model's constructor and field initializers run.
            ArticleViewModel viewModel = new ArticleViewModel();
            // The cast relies on SingletonProvider id 1 returning the result of
            // NavigatorModule_ProvideNavigatorFactory.provideNavigator(). The same object reaches
            // every view model built from this component's ActivityComponent.
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        // The ClassKeyConfig key in ViewModelComponent maps to viewModelFactory1, which lands here
        // and builds a NavigatorViewModel.
        case 1: {
            NavigatorViewModel viewModel = new NavigatorViewModel();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        case 2: {
            SearchViewModel viewModel = new SearchViewModel();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        case 3: {
            BannerVM viewModel = new BannerVM();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        case 4: {
            CategoriesVM viewModel = new CategoriesVM();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        // Id 5 builds CategoryItemViewModel, while id 4 above builds CategoriesVM. Their keys are
        // LazyClassKeys and PodcastCategoriesLazyClassKeys.
        case 5: {
            CategoryItemViewModel viewModel = new CategoryItemViewModel();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        case 6: {
            PlayBarViewModel viewModel = new PlayBarViewModel();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        case 7: {
            PodcastViewModel viewModel = new PodcastViewModel();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        case 8: {
            FreeListenViewModel viewModel = new FreeListenViewModel();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        // HomeActivityVM is paired with the HomeLazyKeyHolder key through viewModelFactory9.
        case 9: {
            HomeActivityVM viewModel = new HomeActivityVM();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        case 10: {
            LibraryFollowingVM viewModel = new LibraryFollowingVM();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        case 11: {
            LibraryLayoutVM viewModel = new LibraryLayoutVM();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        case 12: {
            LibraryPlaylistsVM viewModel = new LibraryPlaylistsVM();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        case 13: {
            PlaylistsVM viewModel = new PlaylistsVM();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        case 14: {
            DownloadsViewModel viewModel = new DownloadsViewModel();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        // Two classes named PublisherViewModel exist. The import binds the short name to the one
        // in app.publisher, used here for id 15, while id 16 below names the one in package
        // publisher in full.
        case 15: {
            PublisherViewModel viewModel = new PublisherViewModel();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        case 16: {
            publisher.PublisherViewModel viewModel = new publisher.PublisherViewModel();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        case 17: {
            RadioPickerVM viewModel = new RadioPickerVM();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        // Id 18 is the last case, and ViewModelComponent creates factories for ids 0 through 18,
        // so every factory it makes has a case.
        case 18: {
            SeriesItemViewModel viewModel = new SeriesItemViewModel();
            viewModel.navigator = (Navigator) viewModelComponent.activityComponent.navigatorProvider.get();
            return viewModel;
        }
        // This is reached only for an id outside 0 to 18, and the AssertionError carries that id.
        default:
            throw new AssertionError(id);
      }
    }
}
