package ie.dalmetix.core.model.user

import android.net.Uri
import com.bellavex.model.user.ShuffleUser
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.renvolia.framework.authentication.provider.firebase.user.FirebaseAuthUser
import java.lang.reflect.Modifier
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.config.AppSettings
import users.BaseUser

open class BellavexUser : FirebaseAuthUser() {

    @Expose
    var id: String? = null

    @Expose
    @SerializedName("dob")
    var theDob: String? = null

    @Expose
    @SerializedName("email")
    var theEmail: String? = null

    @Expose
    @SerializedName("email_verification_sent")
    var emailVerificationSent: Boolean = false

    @Expose
    @SerializedName("email_verification_complete")
    var isEmailVerificationComplete: Boolean = false

    @Expose
    @SerializedName("first_name")
    var firstName: String? = null

    @Expose
    @SerializedName("last_name")
    var lastName: String? = null

    @Expose
    @SerializedName("gender")
    var theGender: String? = null

    @Expose
    @SerializedName("photo_url")
    var thePhotoUrl: String? = null

    @Expose
    @SerializedName("provider")
    var theProvider: String? = null

    @Expose
    @SerializedName("created_at")
    var createdAt: Long = 0L

    @Expose
    @SerializedName("notifications_enabled")
    var notificationsEnabled: Boolean = true

    var brandApp: String? = null

    @Transient
    var thePassword: String? = null

    @Expose
    @SerializedName("salted_email")
    var saltedEmail: String? = null

    @Expose
    @SerializedName("station_app")
    var stationApp: String? = null

    @Expose
    @SerializedName("favourites")
    var theFavourites: Favourites? = null

    @Expose
    @SerializedName("now_listening")
    var nowListening: NowListening? = null

    // Get age from date of birth
    private fun getAgeFromDob(dob: String, pattern: String = "yyyy-MM-dd"): Int? {
        return try {
            val birthDate = LocalDate.parse(dob, DateTimeFormatter.ofPattern(pattern))
            Period.between(birthDate, LocalDate.now()).years
        } catch (e: Exception) {
            null
        }
    }

    // Create the favourites object if it is missing
    private fun initFavouritesIfEmpty() {
        if (theFavourites == null) theFavourites = Favourites()
    }



    // Add a category ID to the favourites list
    fun addFavouriteCategory(id: Int) {
        initFavouritesIfEmpty()
        theFavourites?.addCategory(id)
    }

    // Add a podcast ID to the favourites list
    fun addFavouritePodcast(id: Int) {
        initFavouritesIfEmpty()
        theFavourites?.addPodcast(id)
    }

    // Add a series ID to the favourites list
    fun addFavouriteSeries(id: Int) {
        initFavouritesIfEmpty()
        theFavourites?.addSeries(id)
    }

    // Add a show ID to the favourites list
    fun addFavouriteShow(id: Int) {
        initFavouritesIfEmpty()
        theFavourites?.addShow(id)
    }

    // Add a station ID to the favourites list
    fun addFavouriteStation(id: Int) {
        initFavouritesIfEmpty()
        theFavourites?.addStation(id)
    }

    // Add a stream ID to the favourites list
    fun addFavouriteStream(id: Int) {
        initFavouritesIfEmpty()
        theFavourites?.addStream(id)
    }

    // Get the user age
    fun getAge(): Int? = theDob?.let { dob -> getAgeFromDob(dob) }

    // Get the external ID for the current user (the salted email)
    fun getBauerId() = saltedEmail

    // Get the creation date for the user
    override fun getCreateDate() = createdAt

    // Get the date of birth for the user
    override fun getDob() = theDob

    // Get the email address for the user
    override fun getEmail() = theEmail

    // Get the user's favourites settings
    fun getFavourites(): Favourites? {
        initFavouritesIfEmpty()
        return theFavourites
    }

    // Get the gender for the user
    override fun getGender() = theGender

    // Get the user full name
    override fun getName() = listOfNotNull(firstName, lastName).joinToString(" ")

    // The user's password
    override fun getPassword(): String? = thePassword

    // Get the photo url for the user
    override fun getPhotoUrl() = thePhotoUrl

    // Get the postcode for the user
    override fun getPostcode(): String? = null

    // Get the provider for the user
    override fun getProvider() = theProvider

    // Get the UID for the current user
    override fun getUid() = id

    // Has category ID
    fun hasFavouriteCategoryWithId(id: Int): Boolean {
        // A user with no favourites object has no favourites of any kind, so this returns false
        // without creating one.
        theFavourites ?: return false
        return theFavourites?.containsCategoryId(ID(id)) ?: false
    }

    // Has podcast ID
    fun hasFavouritePodcastWithId(id: Int): Boolean {
        theFavourites ?: return false
        return theFavourites?.containsPodcastId(ID(id)) ?: false
    }

    // Has series ID
    fun hasFavouriteSeriesWithId(id: Int): Boolean {
        theFavourites ?: return false
        return theFavourites?.containsSeriesId(ID(id)) ?: false
    }

    // Has show ID
    fun hasFavouriteShowWithId(id: Int): Boolean {
        theFavourites ?: return false
        return theFavourites?.containsShowId(ID(id)) ?: false
    }

    // Has station ID
    fun hasFavouriteStationWithId(id: Int): Boolean {
        theFavourites ?: return false
        return theFavourites?.containsStationId(ID(id)) ?: false
    }

    // Has stream ID
    fun hasFavouriteStreamWithId(id: Int): Boolean {
        theFavourites ?: return false
        return theFavourites?.containsStreamId(ID(id)) ?: false
    }

    // Check to see if we've set any favourites settings
    fun hasSetFavourites() = theFavourites != null

    // If the user email verification is sent
    override fun isEmailVerificationSent() = emailVerificationSent

    // If the user wants marketing communications
    override fun isMarketing(): Boolean {
        // The opt-in is stored per user under a key built from the UID, so a null UID shares the
        // key ending in "null".
        val settings = AppSettings.settings
        return settings != null && settings.getBoolean("SettingMarketingOptIn" + getUid(), false)
    }

    // When the user data has changed
    override fun onDataChange(snapshot: BaseUser?) {
        super.onDataChange(snapshot)
        // Only these fields are copied from the snapshot; the rest come from the parent class. A
        // null snapshot favourites replaces the local one, while a missing now-listening value
        // becomes a new empty object.
        snapshot?.let {
            // The cast throws if the snapshot is some other BaseUser subclass.
            val snapshotUser = snapshot as BellavexUser
            theFavourites = snapshotUser.theFavourites
            nowListening = snapshotUser.nowListening ?: NowListening()
            notificationsEnabled = snapshotUser.notificationsEnabled
            stationApp = snapshotUser.stationApp
            saltedEmail = snapshotUser.saltedEmail
        }
    }

    // When the data update has been cancelled
    override fun onCancelled() {
    }

    // Remove a category ID from the favourites list
    fun removeFavouriteCategory(id: Int) {
        // With no favourites object there is nothing to remove, and none is created.
        theFavourites ?: return
        theFavourites?.removeCategory(id)
    }

    // Remove a podcast ID from the favourites list
    fun removeFavouritePodcast(id: Int) {
        theFavourites ?: return
        theFavourites?.removePodcast(id)
    }

    // Remove a series ID from the favourites list
    fun removeFavouriteSeries(id: Int) {
        theFavourites ?: return
        theFavourites?.removeSeries(id)
    }

    // Remove a show ID from the favourites list
    fun removeFavouriteShow(id: Int) {
        theFavourites ?: return
        theFavourites?.removeShow(id)
    }

    // Remove a station ID from the favourites list
    fun removeFavouriteStation(id: Int) {
        theFavourites ?: return
        theFavourites?.removeStation(id)
    }

    // Remove a stream ID from the favourites list
    fun removeFavouriteStream(id: Int) {
        theFavourites ?: return
        theFavourites?.removeStream(id)
    }

    // Serialize the user object to JSON
    fun serialize(): String {
        val gsonBuilder = GsonBuilder()
        // The password is transient, and fields without the expose annotation (brandApp) are left
        // out too.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT)
        gsonBuilder.excludeFieldsWithoutExposeAnnotation()
        return gsonBuilder.create().toJson(this)
    }

    // Serialize the user object to JSON, leaving out the favourites
    fun serializeForPatch(): String {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT)
        gsonBuilder.excludeFieldsWithoutExposeAnnotation()
        gsonBuilder.addSerializationExclusionStrategy(object : ExclusionStrategy {
            // The check uses the serialized name, since the field here is theFavourites.
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                return (f.getAnnotation(SerializedName::class.java)?.value == "favourites")
            }

            override fun shouldSkipClass(clazz: Class<*>) = false
        })
        return gsonBuilder.create().toJson(this)
    }

    // Set the creation date for the user
    override fun setCreateDate(timestamp: Long) {
        createdAt = timestamp
    }

    // Set the date of birth for the user
    override fun setDob(dob: String?) {
        this.theDob = dob
    }

    // Set the email address for the user
    override fun setEmail(email: String?) {
        this.theEmail = email
    }

    // Set whether the email verification request was sent
    override fun setEmailVerificationRequestSent(sent: Boolean) {
        emailVerificationSent = sent
    }

    // Set the gender for the user
    override fun setGender(gender: String?) {
        // A null gender keeps the current value instead of clearing it; others are stored in lower
        // case.
        gender ?: return
        this.theGender = gender.lowercase(Locale.getDefault())
    }

    // Set the user marketing preference
    override fun setMarketing(marketing: Boolean) {
        // The flag is kept both on the parent object and in app settings, and isMarketing reads
        // only the settings.
        this.marketing = marketing
        val settings = AppSettings.settings
        settings?.edit()?.putBoolean("SettingMarketingOptIn" + getUid(), marketing)?.apply()
    }

    // Set the user full name
    override fun setName(name: String?) {
        // Only the first two space-separated words are kept, so "Ann Marie Byrne" becomes first
        // name "Ann" and last name "Marie".
        firstName = getFirstName(name)
        lastName = getLastName(name)
    }

    // The user's password
    override fun setPassword(password: String?) {
        thePassword = password
    }

    // Set the photo url from a uri for the user
    override fun setPhotoUrlFromUri(uri: Uri?) {
        // Do nothing...
    }

    // Set the photo url for the user
    override fun setPhotoUrl(photoUrl: String?) {
        this.thePhotoUrl = photoUrl
    }

    // Set the postcode for the user
    override fun setPostcode(postcode: String?) {
        // Do nothing...
    }

    // Set the provider for the user
    override fun setProvider(providerId: String?) {
        this.theProvider = providerId
    }

    // Set the UID for the current user
    override fun setUid(uid: String?) {
        this.id = uid
    }

    /**
     * Leaves out the password and most profile fields.
     */
    override fun toString(): String {
        return "BellavexUser(id=$id, " +
                "theEmail=$theEmail, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "saltedEmail=$saltedEmail)"
    }

    // The user first name
    private fun getFirstName(name: String?): String? {
        name ?: return null
        if (name.isEmpty()) return null
        // Splitting on single spaces leaves empty pieces for repeated or leading spaces; only
        // trailing empty pieces are dropped, so " Ann" gives an empty first name.
        val names = name.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        if (names.isEmpty()) return null
        return names[0]
    }

    // The user last name
    private fun getLastName(name: String?): String? {
        name ?: return null
        if (name.isEmpty()) return null
        val names = name.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // A single word leaves the last name null.
        if (names.size < 2) return null
        return names[1]
    }

    companion object {

        /**
         * Favourites and now-listening are shared with the source user, not copied, so changes to
         * one affect the other. The salted email and station app are not carried over.
         */
        fun from(shuffleUser: ShuffleUser): BellavexUser {
            val googleUser = BellavexUser()
            googleUser.id = shuffleUser.id
            googleUser.theDob = shuffleUser.theDob
            googleUser.theEmail = shuffleUser.theEmail
            googleUser.emailVerificationSent = shuffleUser.emailVerificationSent
            googleUser.isEmailVerificationComplete = shuffleUser.isEmailVerificationComplete
            googleUser.firstName = shuffleUser.firstName
            googleUser.lastName = shuffleUser.lastName
            googleUser.theGender = shuffleUser.theGender
            googleUser.thePhotoUrl = shuffleUser.thePhotoUrl
            googleUser.theProvider = shuffleUser.theProvider
            googleUser.createdAt = shuffleUser.createdAt
            googleUser.notificationsEnabled = shuffleUser.notificationsEnabled
            googleUser.brandApp = shuffleUser.brandApp
            googleUser.isSignUpComplete = shuffleUser.isSignUpComplete
            googleUser.thePassword = shuffleUser.thePassword
            googleUser.nowListening = shuffleUser.nowListening
            googleUser.theFavourites = shuffleUser.theFavourites
            return googleUser
        }

    }
}
