/*
 * Callable that sets a fragment's navigator to the one its stored view model holds when called,
 * not when built.
 */
package ie.dalmetix.base.view.activity.home

import app.base.ui.NavigatorFragment
import app.ui.navigation.NavigatorViewModel

class NavigatorSetterEighth(navigatorViewModel: NavigatorViewModel) : (NavigatorFragment) -> Unit {
    val navigatorViewModel: NavigatorViewModel = navigatorViewModel

    override fun invoke(fragment: NavigatorFragment) {
        fragment.navigator = navigatorViewModel.navigator
    }
}
