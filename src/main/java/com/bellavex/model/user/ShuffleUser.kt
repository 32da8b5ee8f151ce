/*
 * Holds one user's profile and implements the abstract user accessors by mapping them onto fields
 * that carry JSON names. Remote updates come in through onDataChange, which copies selected fields
 * from another instance of the same class. Favourite stations, series, podcasts, shows, streams
 * and categories go through a single Favourites holder that the add methods create on first use.
 * serialize and serializeForPatch turn the object into JSON with Gson and keep only fields marked
 * with Expose; the patch form also leaves out favourites.
 */
package com.bellavex.model.user

import annotations.Exposed
import auth.model.AbstractUser
import auth.model.User2 as User
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ie.dalmetix.core.model.user.Favourites
import ie.dalmetix.core.model.user.ID
import ie.dalmetix.core.model.user.NowListening
import java.io.Serializable
import java.lang.reflect.Modifier
import java.util.Locale

@Exposed
open class ShuffleUser: AbstractUser(0), Serializable {

    @Expose
    var id: String? = null

    @Expose
    @SerializedName("provider")
    var theProvider: String? = null

    /**
     * This field has no Expose annotation, so neither serialize method writes it to JSON.
     */
    @SerializedName("signUpComplete")
    var theSignUpIsComplete: Boolean = false

    @Expose
    @SerializedName("last_name")
    var lastName: String? = null

    @Expose
    @SerializedName("gender")
    var theGender: String? = null

    @Expose
    @SerializedName("dob")
    var theDob: String? = null

    @Expose
    @SerializedName("first_name")
    var firstName: String? = null

    @Expose
    @SerializedName("created_at")
    var createdAt: Long = 0

    @Expose
    @SerializedName("email")
    var theEmail: String? = null

    @Expose
    @SerializedName("email_verification_sent")
    var emailVerificationSent: Boolean = false

    @Expose
    @SerializedName("photo_url")
    var thePhotoUrl: String? = null

    @Expose
    @SerializedName("favourites")
    var theFavourites: Favourites? = null

    @Expose
    @SerializedName("station_app")
    var brandApp: String? = null

    @Expose
    @SerializedName("now_listening")
    var nowListening: NowListening? = null

    @Expose
    @SerializedName("notifications_enabled")
    var notificationsEnabled = true

    @Expose
    @SerializedName("digicel_enabled")
    var digicelEnabled: Boolean? = null

    @Expose
    @SerializedName("digicel_id")
    var digicelId: String? = null

    @Expose
    @SerializedName("digicel_identity_type")
    var digicelIdentityType: String? = null

    @Expose
    @SerializedName("has_valid_plan")
    var hasValidPlan: Boolean? = null

    @Expose
    @SerializedName("email_verification_complete")
    var isEmailVerificationComplete: Boolean = false

    @Expose
    @SerializedName("market_id")
    var marketId: Int? = 0

    @Expose
    @SerializedName("digicel_guid")
    var digicelGUID: String? = null

    /**
     * Kotlin's Transient marks the JVM field transient. That keeps the password out of Java
     * serialization and out of both Gson outputs, and toString leaves it out too.
     */
    @Transient
    var thePassword: String? = null

    override fun getUid(): String? {
        return id
    }

    override fun getProvider(): String? {
        return theProvider
    }

    override fun setProvider(provider: String?) {
        this.theProvider = provider
    }

    override fun isSignUpComplete(): Boolean {
        return theSignUpIsComplete
    }

    override fun setSignUpComplete(signUpComplete: Boolean) {
        this.theSignUpIsComplete = signUpComplete
    }

    /**
     * A missing part is left out. For example, firstName "Ann" with no lastName gives "Ann".
     */
    override fun getName(): String? {
        // If both parts are null, the result is an empty string rather than null.
        return listOfNotNull(firstName, lastName).joinToString(" ")
    }

    override fun getDob(): String? {
        return theDob
    }

    override fun setDob(dob: String?) {
        this.theDob = dob
    }

    override fun getGender(): String? {
        return theGender
    }

    override fun setGender(gender: String?) {
        // A null gender is ignored and the earlier value stays. Any other value is stored
        // lowercased using the default locale.
        if (gender == null) {
            return
        }
        this.theGender = gender.lowercase(Locale.getDefault())
    }

    override fun setUid(uid: String?) {
        this.id = uid
    }

    override fun getCreateDate(): Long {
        return this.createdAt
    }

    override fun setCreateDate(createDate: Long) {
        this.createdAt = createDate
    }

    override fun getEmail(): String? {
        return theEmail
    }

    override fun setEmail(email: String?) {
        this.theEmail = email
    }

    override fun isEmailVerificationSent(): Boolean {
        return this.emailVerificationSent
    }

    override fun setEmailVerificationRequestSent(emailVerificationSent: Boolean) {
        this.emailVerificationSent = emailVerificationSent
    }

    override fun isMarketing(): Boolean? {
        return true
    }

    override fun setMarketing(marketing: Boolean?) {
    }

    override fun getPhotoUrl(): String? {
        return thePhotoUrl
    }

    override fun setPhotoUrl(photoUrl: String?) {
        this.thePhotoUrl = photoUrl
    }

    override fun getPostcode(): String? {
        return null
    }

    override fun setPostcode(postcode: String?) {
    }

    override fun getPassword(): String? {
        return thePassword
    }

    override fun setPassword(password: String?) {
        this.thePassword = password
    }

    override fun setName(name: String?) {
        // The name is split on single spaces and only the first two parts are kept. For example,
        // "Mary Ann Smith" gives firstName "Mary" and lastName "Ann", and "Smith" is dropped.
        this.firstName = getFirstName(name)
        this.lastName = getLastName(name)
    }

    override fun onDataChange(user: User?) {
        if (user != null) {
            // The cast throws ClassCastException if the caller passes some other User2 subtype.
            // Only the fields listed below are copied; id, email, names and the other fields keep
            // their current values.
            val shuffleUser = user as ShuffleUser
            this.theFavourites = shuffleUser.theFavourites
            // A null nowListening becomes a new NowListening, a null digicelEnabled becomes false
            // and a null marketId becomes 0, so these three are never null after a merge. The
            // other copied fields take null as given.
            this.nowListening = shuffleUser.nowListening ?: NowListening()
            this.notificationsEnabled = shuffleUser.notificationsEnabled
            this.digicelEnabled = shuffleUser.digicelEnabled ?: false
            this.digicelId = shuffleUser.digicelId
            this.digicelIdentityType = shuffleUser.digicelIdentityType
            this.hasValidPlan = shuffleUser.hasValidPlan
            this.marketId = shuffleUser.marketId ?: 0
            this.digicelGUID = shuffleUser.digicelGUID
        }
        super.onDataChange(user)
    }

    fun hasSetFavourites(): Boolean {
        // True once favourites exist, even if they are empty. Calling getFavourites or any add
        // method makes this true.
        return theFavourites != null
    }

    private fun initFavouritesIfEmpty() {
        if (theFavourites == null) {
            theFavourites = Favourites()
        }
    }

    fun addFavouriteStation(stationId: Int) {
        initFavouritesIfEmpty()
        // Safe call; initFavouritesIfEmpty has just made the holder non-null. The same pattern is
        // used by each add method.
        theFavourites?.addStation(stationId)
    }

    fun hasFavouriteStationWithId(stationId: Int): Boolean {
        // Each has-check returns false while no holder exists and otherwise wraps the raw int in
        // ID before the lookup.
        if (theFavourites == null) {
            return false
        }
        return theFavourites?.containsStationId(ID(stationId)) == true
    }

    fun addFavouriteSeries(seriesId: Int) {
        initFavouritesIfEmpty()
        theFavourites?.addSeries(seriesId)
    }

    fun removeFavouriteSeries(seriesId: Int) {
        // Removing when no holder exists does nothing and does not create one.
        if (theFavourites != null) {
            theFavourites?.removeSeries(seriesId)
        }
    }

    fun hasFavouriteSeriesWithId(seriesId: Int): Boolean {
        if (theFavourites == null) {
            return false
        }
        return theFavourites?.containsSeriesId(ID(seriesId)) == true
    }

    fun addFavouritePodcast(podcastId: Int) {
        initFavouritesIfEmpty()
        theFavourites?.addPodcast(podcastId)
    }

    fun removeFavouritePodcast(podcastId: Int) {
        if (theFavourites != null) {
            theFavourites?.removePodcast(podcastId)
        }
    }

    fun hasFavouritePodcastWithId(podcastId: Int) : Boolean {
        if (theFavourites == null) {
            return false
        }
        return theFavourites?.containsPodcastId(ID(podcastId)) == true
    }

    fun addFavouriteShow(showId: Int) {
        initFavouritesIfEmpty()
        theFavourites?.addShow(showId)
    }

    fun removeFavouriteShow(showId: Int) {
        if (theFavourites != null) {
            theFavourites?.removeShow(showId)
        }
    }

    fun hasFavouriteShowWithId(showId: Int): Boolean {
        if (theFavourites == null) {
            return false
        }
        return theFavourites?.containsShowId(ID(showId)) == true
    }

    fun addFavouriteStream(streamId: Int) {
        initFavouritesIfEmpty()
        theFavourites?.addStream(streamId)
    }

    fun hasFavouriteStreamWithId(streamId: Int): Boolean {
        if (theFavourites == null) {
            return false
        }
        return theFavourites?.containsStreamId(ID(streamId)) == true
    }

    fun addFavouriteCategory(categoryId: Int) {
        initFavouritesIfEmpty()
        theFavourites?.addCategory(categoryId)
    }

    fun hasFavoiuriteCategoryWithId(categoryId: Int): Boolean {
        if (theFavourites == null) {
            return false
        }
        return theFavourites?.containsCategoryId(ID(categoryId)) == true
    }

    fun removeFavouriteStation(stationId: Int) {
        // Same result as the other remove methods: the safe call alone skips the call when
        // favourites are null.
        theFavourites?.removeStation(stationId)
    }

    fun removeFavouriteStream(streamId: Int) {
        if (theFavourites != null) {
            theFavourites?.removeStream(streamId)
        }
    }

    fun removeFavouriteCategory(categoryId: Int) {
        if (theFavourites != null) {
            theFavourites?.removeCategory(categoryId)
        }
    }

    // First space-separated part of the name, or null when there is none
    private fun getFirstName(input: String?): String? {
        if (input.isNullOrEmpty()) {
            return null
        }
        // dropLastWhile removes trailing empty parts. For example, "Ann " splits to ["Ann", ""],
        // which becomes ["Ann"], so the first name is "Ann".
        val firstName = input.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Reached when the input is only spaces. For example, " " splits to ["", ""], and dropping
        // the trailing empty parts leaves nothing.
        if (firstName.isEmpty()) {
            return null
        }
        return firstName[0]
    }

    // Second space-separated part of the name, or null when there is none
    private fun getLastName(input: String?): String? {
        if (input.isNullOrEmpty()) {
            return null
        }
        val lastNames = input.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // With a single part, as in "Ann" or "Ann ", there is no last name and null is returned.
        if (lastNames.size < 2) {
            return null
        }
        return lastNames[1]
    }

    /**
     * Gson by default leaves null fields out of the output. Fields without Expose, and the
     * transient password, are excluded too.
     */
    fun serialize(): String {
        val gson = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .excludeFieldsWithoutExposeAnnotation()
            .create()
        return gson.toJson(this)
    }

    // Same as serialize(), but leaves out the favourites field
    fun serializeForPatch(): String {
        // A new Gson is built on each call with the same two exclusions as serialize, plus the
        // strategy below.
        val gson = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .excludeFieldsWithoutExposeAnnotation()
            .addSerializationExclusionStrategy(object: ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    // Matching uses the JSON name in SerializedName, not the Kotlin property name.
                    // Renaming that annotation value on theFavourites would stop the field from
                    // being skipped.
                    return f.getAnnotation(SerializedName::class.java)?.value == "favourites"
                }

                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return false
                }
            })
            .create()
        return gson.toJson(this)
    }

    fun getFavourites(): Favourites? {
        // Reading favourites creates an empty holder as a side effect. After that,
        // hasSetFavourites returns true and serialize writes a favourites object.
        initFavouritesIfEmpty()
        return theFavourites
    }

    override fun toString(): String {
        return "ShuffleUser(id=$id, theEmail=$theEmail, firstName=$firstName, lastName=$lastName, digicelId=$digicelId, digicelEnabled=$digicelEnabled, digicelIdentityType=$digicelIdentityType, digicelGUID=$digicelGUID)"
    }
    companion object {
        /**
         * Java serialization checks this value against the one in the stream. Changing it makes
         * instances serialized earlier fail to deserialize.
         */
        private const val serialVersionUID = 4331273734351838314L

    }
}
