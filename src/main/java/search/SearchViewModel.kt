package search

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.ComposedViewModel

/**
 * The search page's view model in the home screen's Hilt map: it holds the navigator the factory
 * hands it.
 */
class SearchViewModel : ComposedViewModel() {
    lateinit var navigator: Navigator
}
