package ie.dalmetix.base.viewmodel.compose.fragment

import app.base3.BaseViewModel

import ie.dalmetix.base.model.navigator.Navigator

/**
 * Viewmodel for an Android fragment screen.
 */
class AndroidFragmentVM : BaseViewModel() {
    // region NAVIGATION
    lateinit var navigator: Navigator
    // endregion
}
