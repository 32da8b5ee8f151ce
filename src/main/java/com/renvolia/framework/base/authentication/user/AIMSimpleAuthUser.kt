/*
 * Provides an inert AuthUserSource that can be passed wherever a user source is required.
 */
package com.renvolia.framework.base.authentication.user

import android.net.Uri
import app.auth3.AuthUserSource
import users.AuthListener
import auth.model.User2

// A placeholder user: every getter returns an empty value and every setter is ignored.
class AIMSimpleAuthUser : AuthUserSource {

    override fun getUid(): String? = null
    override fun setUid(uid: String?) {}
    override fun getName(): String? = null
    override fun setName(name: String?) {}
    override fun getEmail(): String? = null
    override fun setEmail(email: String?) {}
    override fun getPhotoUrl(): String? = null
    override fun setPhotoUrl(photoUrl: String?) {}
    override fun getProvider(): String? = null
    override fun setProvider(provider: String?) {}
    override fun getGender(): String? = null
    override fun setGender(gender: String?) {}
    override fun getPassword(): String? = null
    override fun setPassword(password: String?) {}
    override fun getPostcode(): String? = null
    override fun setPostcode(postcode: String?) {}
    /**
     * Returns -1 as the create date; a caller reading it as epoch milliseconds gets a moment just
     * before 1970.
     */
    override fun getCreateDate(): Long = -1L
    override fun setCreateDate(createDate: Long) {}
    override fun isMarketing(): Boolean = false
    override fun setMarketing(isMarketing: Boolean) {}
    /**
     * Sign-up is reported as incomplete and email verification as not sent, so callers that branch
     * on these flags take the not-done path.
     */
    override fun isSignUpComplete(): Boolean = false
    override fun setSignUpComplete(isSignUpComplete: Boolean) {}
    override fun getDob(): String? = null
    override fun setDob(dob: String?) {}

    override fun setPhotoUrlFromUri(photoUri: Uri?) {}

    override fun isEmailVerificationSent(): Boolean = false

    override fun setEmailVerificationRequestSent(isSent: Boolean) {}

    /**
     * Observers are not kept, so no AuthListener registered here is ever notified, and
     * removeObserver and deleteObservers have nothing to remove.
     */
    override fun addObserver(observer: AuthListener) {}

    override fun removeObserver(observer: AuthListener) {}
    override fun deleteObservers() {}

    /**
     * Incoming user data and cancellations are discarded, and initFromUser copies nothing, so the
     * getters keep returning empty values after any of these calls.
     */
    override fun onDataChange(dataSnapShot: User2?) {}
    override fun onCancelled() {}
    override fun initFromUser(user: User2) {}
}
