package app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.compose.banner.BannerVM
import ie.dalmetix.base.viewmodel.fragment.home.library.playlists.LibraryPlaylistsVM
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import publisher.PublisherViewModel

/**
 * The home screen's Hilt components: a screen asking the activity's view model factory for the
 * banner, library playlists or publisher list view model gets it from the view model component
 * (with the activity's navigator), found through the key holders that name its class.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelKeysTest {

    /** An activity holding the program's activity component, as MainActivity's generated base does. */
    class HostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
        private val app = ApplicationComponent()
        private val component = MainActivityComponent(app, ActivityComponent(app))
        override fun generatedComponent(): Any = component
    }

    @Test
    fun joinedViewModelsComeFromTheViewModelComponent() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).create().get()
        // a class the component doesn't know falls to this delegate, which refuses it
        val notHilt = object : ViewModelProvider.Factory {}
        val factory = DefaultViewModelFactories.getActivityFactory(activity, notHilt)
        val provider = ViewModelProvider(activity, factory)

        assertSame(Navigator, provider[BannerVM::class.java].navigator)
        assertSame(Navigator, provider[LibraryPlaylistsVM::class.java].navigator)
        assertSame(Navigator, provider[PublisherViewModel::class.java].navigator)
    }
}
