package com.renvolia.framework.base.authentication.user

import android.net.Uri
import users.AuthListener
import auth.model.User2

// A placeholder user: every getter returns an empty value and every setter is ignored.
class AIMSimpleAuthUser : User2 {

    override var uid: String?
        get() = null
        set(value) {}
    override var name: String?
        get() = null
        set(value) {}
    override var email: String?
        get() = null
        set(value) {}
    override var photoUrl: String?
        get() = null
        set(value) {}
    override var provider: String?
        get() = null
        set(value) {}
    override var gender: String?
        get() = null
        set(value) {}
    override var password: String?
        get() = null
        set(value) {}
    override var postcode: String?
        get() = null
        set(value) {}
    /**
     * Unlike the other getters, which return null or false, this returns -1 so callers can tell an
     * unset creation date apart from a real one.
     */
    override var createDate: Long
        get() = -1L
        set(value) {}
    override var isMarketing: Boolean
        get() = false
        set(value) {}
    override var isSignUpComplete: Boolean
        get() = false
        set(value) {}
    override var dob: String?
        get() = null
        set(value) {}

    /**
     * Every setter and observer method here does nothing, so values written to this user are never
     * kept and listeners are never called.
     */
    override fun setPhotoUrlFromUri(photoUri: Uri?) {}

    /**
     * Always false, so callers reading this user will never see a verification as already sent.
     */
    override fun isEmailVerificationSent(): Boolean = false

    override fun setEmailVerificationRequestSent(isSent: Boolean) {}

    override fun addObserver(observer: AuthListener) {}

    override fun removeObserver(observer: AuthListener) {}
    override fun deleteObservers() {}

    override fun onDataChange(dataSnapShot: User2?) {}
    override fun onCancelled() {}
    override fun initFromUser(user: User2) {}
}
