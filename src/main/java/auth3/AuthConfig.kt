/*
 * Bundles the AuthPresenter with profile fields and localized strings for AuthFacade;
 * defaultConfig uses a StubAuthService and reads AuthFacade's context when first created.
 */
package auth3

import app.auth5.AuthPresenter
import app.auth5.StubAuthService
import app.auth6.UserProfile

class AuthConfig(
    override var authentication: AuthPresenter, override var genderNames: List<String> = ArrayList(),
    override var genderHint: String = "",
    var languageStrings: LanguageStrings = LanguageStrings(
        AuthFacade.context
    )
) : UserProfile(authentication, genderNames, genderHint) {

    companion object {
        var defaultConfig = AuthConfig(
            StubAuthService()
        )
    }

}
