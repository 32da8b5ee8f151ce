/*
 * Binds the fragment's already-created view to a data binding on the first read, caches it in
 * viewBinding and makes the view lifecycle its lifecycle owner, registering DelayedDestroyObserver
 * on that lifecycle; later reads return the cached binding while viewBinding is non-null.
 */
package app.fragment

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewDataBinding> : ReadOnlyProperty<Fragment, T> {

    internal var viewBinding: T? = null
    private val observer = DelayedDestroyObserver(this)

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        viewBinding?.let { return it }
        // requireView throws if called before onCreateView returns or after the view is destroyed.
        val view: View = thisRef.requireView()
        thisRef.viewLifecycleOwner.lifecycle.addObserver(observer)
        // The !! turns a null bind result into a NullPointerException.
        return DataBindingUtil.bind<T>(view, null).also {
            it?.lifecycleOwner = thisRef.viewLifecycleOwner
            viewBinding = it
        }!!
    }
}
