package app.base3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A ViewModel that owns a store for child view models and tells registered
 * [ViewModelCallbacks] when it is cleared or its view goes away, then clears itself down. A listener is registered once
 * however often it is added.
 */
abstract class ListenerViewModel : ViewModel(), ViewModelStoreOwner, ViewModelCallbacks {

    private val listeners = LinkedHashSet<ViewModelCallbacks>()

    override val viewModelStore: ViewModelStore = ViewModelStore()

    fun addLifeCycleListener(listener: ViewModelCallbacks) {
        listeners.add(listener)
    }

    fun removeLifeCycleListener(listener: ViewModelCallbacks) {
        listeners.remove(listener)
    }

    public override fun onCleared() {
        super.onCleared()
        listeners.toList().forEach { it.onCleared() }
        listeners.clear()
        viewModelStore.clear()
        clearDown()
    }

    /** A subclass lets go of what it holds (controls, callbacks) when the view model ends. */
    open fun clearDown() {}

    override fun onViewCleared() {
        listeners.toList().forEach { it.onViewCleared() }
    }
}
