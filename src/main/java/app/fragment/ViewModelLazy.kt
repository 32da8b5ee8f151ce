package app.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.base3.ListenerViewModel
import kotlin.reflect.KClass

/**
 * Lazily creates a [ListenerViewModel] for an activity and caches it
 * until the activity is destroyed.
 */
internal class ViewModelLazy<VM : ListenerViewModel>(val activity: AppCompatActivity,
                             private val viewModelClass: KClass<VM>,
                             private val storeProducer: (() -> CreationExtras)?,
                             private val factoryProducer: () -> ViewModelProvider.Factory) : Lazy<VM> {

    /**
     * This stays null until value is first read, and it is reset to null by
     * CachedViewModelObserver when the activity is destroyed.
     */
    internal var myCached: VM? = null

    // Observer that clears the cached value when the activity is destroyed
    private val observer : CachedViewModelObserver = CachedViewModelObserver(this)

    override fun isInitialized(): Boolean = myCached != null

    /**
     * The store always comes from the activity. Creation extras come from storeProducer when it is
     * given, and fall back to the activity's defaults otherwise.
     */
    override val value: VM
        get() {
            // get cached value
            val e = myCached ?: androidx.lifecycle.ViewModelLazy(viewModelClass, { activity.viewModelStore }, factoryProducer, {
                // When storeProducer is given but returns null, the activity's default extras are
                // used.
                storeProducer?.invoke() ?: activity.defaultViewModelCreationExtras
            }).value

            // cache this value
            myCached = e

            // Add an observer that clears the cached value when the activity is destroyed
            activity.lifecycle.addObserver(observer)

            // return the cached value
            return e
        }

}
