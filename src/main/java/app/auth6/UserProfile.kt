/*
 * Mutable, overridable holder of an AuthPresenter, gender name choices and a gender hint.
 */
package app.auth6

import app.auth5.AuthPresenter

open class UserProfile(
    open var authentication: AuthPresenter,
    open var genderNames: List<String> = ArrayList(),
    open var genderHint: String = ""
) {
    companion object {}
}
