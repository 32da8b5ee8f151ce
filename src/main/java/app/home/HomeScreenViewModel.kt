package app.home

import app.base3.BaseViewModel
import auth3.AuthFacade

/**
 * The forgot-password page's model: the terms and privacy links shown under its form (texts and
 * their addresses, paired by index) and the sign-in facade the page acts through.
 */
class HomeScreenViewModel : BaseViewModel() {

    var authFacade: AuthFacade? = null
        private set
    var linkTexts: List<String> = emptyList()
        private set
    var linkUrls: List<String> = emptyList()
        private set

    fun init(authFacade: AuthFacade, linkTexts: List<String>, linkUrls: List<String>) {
        this.authFacade = authFacade
        this.linkTexts = linkTexts
        this.linkUrls = linkUrls
        (view as? HomeScreenView)?.bindData(this)
    }
}
