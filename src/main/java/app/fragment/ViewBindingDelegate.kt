/*
 * Activity property delegate: the first read inflates layoutRes through
 * DataBindingUtil.setContentView and caches the binding; the DelayedDestroyObserver it adds posts
 * a reset to null after destroy, so a later read inflates afresh.
 */
package app.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ViewBindingDelegate<T : ViewDataBinding>(private val layoutRes : Int ) : ReadOnlyProperty<AppCompatActivity, T>
{
    internal var viewBinding : T? = null
    private val observer = DelayedDestroyObserver( this )
    override operator fun getValue(thisRef: AppCompatActivity, property: KProperty<*> ) : T
    {
        if ( viewBinding != null )
            return viewBinding!!
        thisRef.lifecycle.addObserver(observer )
        val newBinding = DataBindingUtil.setContentView<T>(thisRef, layoutRes, null)
        // Lets layout expressions observe LiveData within the activity's lifecycle.
        newBinding.lifecycleOwner = thisRef
        viewBinding = newBinding
        return newBinding
    }
}
