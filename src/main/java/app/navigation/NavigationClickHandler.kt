package app.navigation

import disposal.Disposer
import resource.StaticResourceParser

/**
 * Ties navigation clicks to the activity and stores its disposer there.
 */
class NavigationClickHandler(private val activity: BaseActivity) : StaticResourceParser {
    override fun acquire(disposer: Disposer) {
        activity.navigationClickDisposer = disposer
    }

    override fun onNavigationClick() {
        activity.finish()
    }
}
