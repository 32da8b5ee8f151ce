package app.ui.navigation

import androidx.lifecycle.ViewModel
import ie.dalmetix.base.model.navigator.Navigator

/**
 * The home graph's holder of the navigator: Hilt's view model factory hands it the activity's
 * navigator, and the graph's fragment destinations take it from here (NavigatorSetter*).
 */
class NavigatorViewModel : ViewModel() {
    lateinit var navigator: Navigator
}
