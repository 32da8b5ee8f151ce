/*
 * Lazy returns the fragment's ListenerViewModel from myCached, or resolves it through
 * createViewModelLazy on the first read. The store, factory and extras producers are only called
 * on that resolving path. Every read also adds FragmentCleanupObserver to the current view
 * lifecycle.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.base3.ListenerViewModel
import kotlin.reflect.KClass

/**
 * Lazy delegate that creates a ListenerViewModel for a Fragment and registers
 * an observer on the fragment's view lifecycle each time the value is read.
 */
class FragmentViewModelDelegate<VM : ListenerViewModel>(
    internal val fragment: Fragment,
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
    private val extrasProducer: () -> CreationExtras = { CreationExtras.Empty }
) : Lazy<VM> {

    internal var myCached: VM? = null
    private val observer = FragmentCleanupObserver(this)

    override val value: VM
        get() {
            // Resolving again from the same store returns that store's existing instance for the
            // class rather than a new one.
            val viewModel = myCached ?: fragment
                .createViewModelLazy(viewModelClass, storeProducer, extrasProducer, factoryProducer)
                .value

            myCached = viewModel
            // viewLifecycleOwner throws outside the span from onCreateView to onDestroyView.
            // Re-adding the same observer to a lifecycle is ignored.
            fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
            return viewModel
        }

    // This is false again whenever myCached is set back to null.
    override fun isInitialized(): Boolean = myCached != null

}
