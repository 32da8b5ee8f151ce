package app.fragment

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty

/*
 * A light weight LifecycleObserver that removes itself once the owner is destroyed
 * and then posts a clean-up task for its target delegate to the main thread.
 */
internal class DelayedDestroyObserver private constructor( private val kind : Int, private val target: ReadOnlyProperty<*, * > ) : DefaultLifecycleObserver
{
    // The kind code picks the delegate cleared in onDestroy: 0 means
    // ViewBindingDelegate and 1 means FragmentViewBindingDelegate.
    constructor(target: ViewBindingDelegate<*>):this(0, target)
    constructor(target: FragmentViewBindingDelegate<*>):this(1, target)

    private val handler = Handler(Looper.getMainLooper())
    // The observer removes itself before posting, so each registration fires at most once. The
    // clean-up runs on a later main-loop pass, after the destroy callback has returned.
    override fun onDestroy(owner: LifecycleOwner)
    {
        when ( kind )
        {
            0 ->
            {
                // post the clean-up of the target on the main thread
                owner.lifecycle.removeObserver(this)
                val target = target as ViewBindingDelegate<*>
                handler.post { target.viewBinding = null }
            }
            else ->
            {
                // post the clean-up of the target on the main thread
                owner.lifecycle.removeObserver(this)
                // Every kind other than 0 is treated as FragmentViewBindingDelegate, so a bad kind would throw
                // ClassCastException here.
                val target = target as FragmentViewBindingDelegate<*>
                handler.post { target.viewBinding = null }
            }
        }


    }
}
