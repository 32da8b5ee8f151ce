/*
 * Injects MainActivity from its Hilt activity component once, before the host's onCreate runs.
 * Afterwards it keeps the saved-state holder that Hilt's view model factory relies on, and clears
 * that holder when the activity is destroyed. The component manager is created lazily on first
 * use, and both injection and defaultViewModelProviderFactory reach the component through it.
 */
package ie.dalmetix.base.view.activity.home

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.host.HostActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base Hilt's processor would generate for the MainActivity entry point: it builds the
 * activity's component from the application's (app.MainActivityComponent), injects the activity
 * before it is created, and gives its view models Hilt's factory.
 */
abstract class GeneratedComponentActivity : HostActivity(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private var injected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the activity's fields are set by the time the
        // host's creation code runs.
        inject()
        super.onCreate(savedInstanceState)
        // This applies only when the application holds a Hilt component; a holder that is invalid
        // gets this activity's default creation extras.
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private fun inject() {
        // The flag limits injection to a single pass even if inject is reached again.
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivityInjector).injectMainActivity(this as MainActivity)
        }
    }
}
