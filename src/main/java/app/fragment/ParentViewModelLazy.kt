package app.fragment

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.base3.ListenerViewModel
import app.lifecycle.ActivityLifecycleTracker
import kotlin.reflect.KClass

/**
 * Lazily creates a [ListenerViewModel] tied to a parent view model and caches it.
 */
class ParentViewModelLazy<VM : ListenerViewModel>(@JvmField val parentViewModel: ListenerViewModel,
                    private val viewModelClass: KClass<VM>) : Lazy<VM> {

    @JvmField internal var cached: VM? = null
    @JvmField internal val mainHandler = Handler(Looper.getMainLooper())

    override fun isInitialized(): Boolean = cached != null

    // Listener registered on the parent view model
    private val listener : ViewModelCleanup = ViewModelCleanup(this)

    /**
     * The activity is looked up again on every read until a value is cached. The view model is
     * always stored in the parent view model's store, whichever path creates it.
     */
    @Suppress("UNCHECKED_CAST")
    override val value: VM
        get() {

            // Get cached value
            var e : VM? = cached

            // With no current activity, or when the tracked activity is not an AppCompatActivity,
            // e stays null here.
            if ( e == null ) {

                // Get the current activity
                (ActivityLifecycleTracker.currentAIMActivity as? AppCompatActivity)?.apply {

                    // Unregister any saved state provider for this view model
                    savedStateRegistry.unregisterSavedStateProvider(viewModelClass.java.canonicalName ?: "")

                    // Create a new view model through the activity's factory
                    e = androidx.lifecycle.ViewModelLazy(viewModelClass, { parentViewModel.viewModelStore },
                            { defaultViewModelProviderFactory }) { defaultViewModelCreationExtras }.value

                }
            }

            // Add a listener to the parent view model
            parentViewModel.addLifeCycleListener(listener)

            // Cache the view model
            cached = e

            // If no activity is available, get the view model from the parent view model's store
            if ( cached == null )
                // This fallback builds the view model with a framework-provided factory and empty
                // extras, so it does not use the activity's factory or extras.
                cached = ViewModelProvider(parentViewModel.viewModelStore, ViewModelProvider.NewInstanceFactory(),
                    CreationExtras.Empty)[viewModelClass.java]


            return cached!!
        }

}
