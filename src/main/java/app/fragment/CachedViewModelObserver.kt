package app.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class CachedViewModelObserver(private val owner: ViewModelLazy<*>) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * The cached view model is notified only when the destroy comes from a configuration change.
     * In every case the observer removes itself and drops the cache, so the next read of value
     * builds or fetches a fresh instance.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Notify the cached view model when the activity is destroyed
        // for a configuration change.
        if ( this.owner.activity.isChangingConfigurations )
            this.owner.myCached?.onViewCleared()

        // Remove this observer from the owner's lifecycle
        owner.lifecycle.removeObserver(this)
        // Clearing the cache makes isInitialized report false again after destroy.
        this.owner.myCached = null
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

}
