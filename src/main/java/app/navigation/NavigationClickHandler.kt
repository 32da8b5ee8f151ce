/*
 * Connects navigation callbacks to a BaseActivity: clicks call its finish, and the acquired
 * disposer is stored for onCleared to release.
 */
package app.navigation

import app.core.resources.Disposable as Disposer
import app.ui.callbacks.NavigationListener as StaticResourceParser

class NavigationClickHandler(private val activity: BaseActivity) : StaticResourceParser {
    override fun acquire(disposer: Disposer) {
        activity.navigationClickDisposer = disposer
    }

    override fun onNavigationClick() {
        activity.finish()
    }
}
