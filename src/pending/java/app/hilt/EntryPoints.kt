/*
 * Fetches an entry-point object of a requested type from the component tied to an activity,
 * fragment, view or the application, resolving each one through ComponentResolver. The
 * Class-taking versions are @JvmStatic so Java can call them on the object directly. The reified
 * overloads take the type from the type argument and forward to them.
 */
package app.hilt

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.context.ApplicationContexts
import app.di.ComponentResolver

object EntryPoints {
    @JvmStatic
    fun <T> fromActivity(activity: Activity, entryPoint: Class<T>): T {
        return ComponentResolver.get(activity, entryPoint)
    }

    @JvmStatic
    fun <T> fromApplication(context: Context, entryPoint: Class<T>): T {
        // Any Context, such as an activity or service, is first reduced to its application
        // context, so it resolves against the application's component.
        return ComponentResolver.get(ApplicationContexts.getApplication(context.applicationContext), entryPoint)
    }

    @JvmStatic
    fun <T> fromFragment(fragment: Fragment, entryPoint: Class<T>): T {
        return ComponentResolver.get(fragment, entryPoint)
    }

    @JvmStatic
    fun <T> fromView(view: View, entryPoint: Class<T>): T {
        return ComponentResolver.get(view, entryPoint)
    }

    /**
     * Being inline and reified, these overloads can only be called from Kotlin.
     */
    inline fun <reified T> fromActivity(activity: Activity): T =
        fromActivity(activity, T::class.java)

    inline fun <reified T> fromApplication(context: Context): T =
        fromApplication(context, T::class.java)

    inline fun <reified T> fromFragment(fragment: Fragment): T =
        fromFragment(fragment, T::class.java)

    inline fun <reified T> fromView(view: View): T =
        fromView(view, T::class.java)
}
