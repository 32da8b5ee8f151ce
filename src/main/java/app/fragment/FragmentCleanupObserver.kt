package app.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class FragmentCleanupObserver(private val owner: FragmentViewModelDelegate<*>) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * When the fragment has no view, this returns before removing the observer, so the observer
     * stays registered and the cached view model is kept.
     */
    override fun onDestroy(owner: LifecycleOwner) {

        // Nothing to clear while the fragment has no view
        if ( this.owner.fragment.view == null )
            return

        // Notify the cached view model that its view has been cleared
        this.owner.myCached?.onViewCleared()

        // Remove this observer from the owner's lifecycle
        owner.lifecycle.removeObserver(this)
        // Clearing the cache makes isInitialized false, so the next read obtains the view model
        // again.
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
