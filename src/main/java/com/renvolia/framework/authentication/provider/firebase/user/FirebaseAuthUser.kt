/*
 * Holds the signed-in user's profile as a serializable AuthUserSource and passes profile updates
 * on to registered AuthListener observers. Data arrives through initFromUser, either called
 * directly or via onDataChange, which copies a User into the fields and then calls
 * onDataChange(this) on every observer in registration order. The observer list and the password
 * are transient, so a serialized copy carries only the profile fields. On deserialization
 * readObject rebuilds an empty observer list, so observers must be added again.
 */
package com.renvolia.framework.authentication.provider.firebase.user

import android.net.Uri
import app.auth3.AuthUserSource
import com.google.firebase.auth.FirebaseUser
import app.log2.LogHelper
import users.AuthListener
import users.User
import java.io.ObjectInputStream
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

open class FirebaseAuthUser : Serializable, AuthUserSource {

    /**
     * Transient, so Java serialization never writes the password and a deserialized instance has
     * it as null.
     */
    @Transient
    @JvmField
    var password: String? = null
    private var createDate: Long = 0
    @JvmField
    var provider: String? = null
    private var uid: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var email: String? = null
    @JvmField
    var photoUrl: String? = null
    @JvmField
    var dob: String? = null
    @JvmField
    var gender: String? = null
    @JvmField
    var postcode: String? = null
    @JvmField
    var marketing: Boolean = false
    @JvmField
    var signUpComplete: Boolean = false
    private var emailVerificationSent: Boolean = false

    /**
     * Iteration works on a snapshot of this list, so an observer may remove itself inside its
     * onDataChange without breaking the notification loop.
     */
    @Transient
    private var callbacks = CopyOnWriteArrayList<AuthListener>()

    /**
     * Java deserialization skips this class's field initializers, so without this reset callbacks
     * would be null and the first addObserver would throw NullPointerException.
     */
    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        callbacks = CopyOnWriteArrayList()
    }

    override fun addObserver(observer: AuthListener) {
        // An observer that is already registered is ignored, so each observer gets one callback
        // per update.
        if (callbacks.contains(observer)) return
        callbacks.add(observer)
    }

    override fun removeObserver(observer: AuthListener) {
        // Removing an observer that was never added does nothing.
        callbacks.remove(observer)
    }

    override fun deleteObservers() {
        callbacks.clear()
    }

    override fun getCreateDate(): Long {
        return createDate
    }

    override fun setCreateDate(createDate: Long) {
        this.createDate = createDate
    }

    override fun getProvider(): String? {
        return provider
    }

    override fun setProvider(provider: String?) {
        this.provider = provider
    }

    override fun getUid(): String? {
        return uid
    }

    override fun setUid(uid: String?) {
        this.uid = uid
    }

    override fun getName(): String? {
        return name
    }

    override fun setName(name: String?) {
        this.name = name
    }

    override fun getEmail(): String? {
        return email
    }

    override fun setEmail(email: String?) {
        this.email = email
    }

    override fun getPhotoUrl(): String? {
        return photoUrl
    }

    override fun setPhotoUrl(photoUrl: String?) {
        this.photoUrl = photoUrl
    }

    override fun getDob(): String? {
        return dob
    }

    override fun setDob(dob: String?) {
        this.dob = dob
    }

    override fun getGender(): String? {
        return gender
    }

    override fun setGender(gender: String?) {
        this.gender = gender
    }

    override fun getPostcode(): String? {
        return postcode
    }

    override fun setPostcode(postcode: String?) {
        this.postcode = postcode
    }

    override fun isMarketing(): Boolean {
        return marketing
    }

    override fun setMarketing(marketing: Boolean) {
        this.marketing = marketing
    }

    override fun getPassword(): String? {
        return password
    }

    override fun setPassword(password: String?) {
        this.password = password
    }

    override fun isSignUpComplete(): Boolean {
        return signUpComplete
    }

    override fun setSignUpComplete(signUpComplete: Boolean) {
        this.signUpComplete = signUpComplete
    }

    override fun setPhotoUrlFromUri(uri: Uri?) {
        // A null Uri leaves the current photoUrl unchanged rather than clearing it.
        if (uri == null) return
        setPhotoUrl(uri.toString())
    }

    override fun isEmailVerificationSent(): Boolean {
        return emailVerificationSent
    }

    override fun setEmailVerificationRequestSent(emailVerificationSent: Boolean) {
        this.emailVerificationSent = emailVerificationSent
    }

    override fun initFromFBUser(fbUser: FirebaseUser?, providerID: String?) {
        // Delegates straight to the default implementation in AuthUserSource.
        super.initFromFBUser(fbUser, providerID)
    }

    /**
     * Copies twelve fields from user but not the password, so a password set earlier survives the
     * refresh.
     */
    override fun initFromUser(user: User) {
        setCreateDate(user.createDate)
        setProvider(user.provider)
        setName(user.name)
        setEmail(user.email)
        setPhotoUrl(user.photoUrl)
        setGender(user.gender)
        setDob(user.dob)
        setMarketing(user.isMarketing)
        setUid(user.uid)
        setPostcode(user.postcode)
        setSignUpComplete(user.isSignUpComplete)
        setEmailVerificationRequestSent(user.isEmailVerificationSent)
    }

    /**
     * Does nothing, so observers are not told about a cancelled read.
     */
    override fun onCancelled() {

    }

    override fun onDataChange(user: User?) {
        // A null user is dropped before logging, so the fields keep their old values and no
        // observer is notified.
        if (user == null) return
        LogHelper.debug(this, "New user details: $user")
        initFromUser(user)

        // send a user detail update to listeners
        callbacks.forEach { it.onDataChange(this) }
    }

    /**
     * Lists every field, masking the password when one is set, since this text goes into any log
     * that prints the user.
     */
    override fun toString(): String {
        return "FirebaseAuthUser(" +
                "callbacks=$callbacks, " +
                "createDate=$createDate, " +
                "provider=$provider, " +
                "uid=$uid, " +
                "name=$name, " +
                "email=$email, " +
                "photoUrl=$photoUrl, " +
                "dob=$dob, " +
                "gender=$gender, " +
                "postcode=$postcode, " +
                "marketing=$marketing, " +
                "signUpComplete=$signUpComplete, " +
                "emailVerificationSent=$emailVerificationSent, " +
                "password=${if (password != null) "****" else null})"
    }
}
