/*
 * Sends the signed-in user's profile, favourites, registration, series follows and account
 * deletion to the user API, and resets the user-dependent state on this device. Most update calls
 * follow one path: check the user and URL, fetch a token with Api.getUserToken, then, if the token
 * is non-empty, build a JSON body and run it through a network-only feed on a main-thread
 * coroutine. The callback gets result.successful, with null treated as false. Category and station
 * updates rebuild the whole favourites list, keeping the user's other kinds from the cached user,
 * and reload the user from the API before calling back. Deletion and the raw POST helper use
 * OkHttp directly with a bearer token.
 */
package ie.dalmetix.core.model.user

import android.util.Pair
import co.AuthManager
import com.renvolia.framework.base.feed.HttpMethod
import com.renvolia.framework.base.feed.LoadingStrategy
import com.renvolia.framework.player.Player
import app.config.AppSettings
import app.feed2.FeedConfig
import app.feed2.ParseResult as FeedParseResult
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.authentication.AuthDBBellavexProvider
import ie.dalmetix.core.model.categories.CategoryRepo
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.freelisten.FreeListenRepo
import ie.dalmetix.core.model.lastplayed.LastPlayedRepo
import ie.dalmetix.core.model.like.LikeRepo
import ie.dalmetix.core.model.like.likeditems.LikedItemsRepo
import ie.dalmetix.core.model.playlist.PlaylistRepo
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.stations.StationRepo
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log2.LogHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state of its own. Each call creates its own provider, feed and CoroutineScope, so calls
 * share data only through AuthManager, AuthDBBellavexProvider and the repos they touch.
 */
object User {

	/**
	 * updateCategories
	 * @param user BellavexUser
	 * @param callback Function1<Boolean?, Unit>
	 */
	fun updateCategories(user: BellavexUser?, callback: (Boolean?) -> Unit) {
		// The URL is read before the user check. A null user or an empty URL leads straight to
		// callback(false), and no token is fetched.
		val url = Api.getUpdateUserUrl()
		user?.let { wakeUser ->
			if (!url.isNullOrEmpty()) {
				// The token arrives asynchronously and is passed on as an android.util.Pair whose
				// second element is the token string.
				Api.getUserToken(wakeUser.uid) { result ->
					handleCategoriesResult(callback, url, result as Pair<*, String?>)
				}
			} else callback(false)
		} ?: run { callback(false) }
	}

	/**
	 * handleCategoriesResult
	 * @param callback Function1<Boolean?, Unit>
	 * @param url String
	 * @param tokenResult Pair<*, String?>
	 */
	private fun handleCategoriesResult(callback: (Boolean?) -> Unit, url: String, tokenResult: Pair<*, String?>) {
		// A null token and an empty token both give callback(false); only a non-empty one leads on
		// to the request. The token is only checked here, because the request headers come from
		// BellavexFeed.headerBuilder.
		tokenResult.second?.let {
			if (it.isNotEmpty() == true) {

				val favouritesArray = JSONArray()
				// The selected category ids and the user's other kinds replace the whole favourites
				// list in one PATCH, so an empty selection clears the categories alone.
				val favCatIds = CategoryRepo.getSelectedIds()
				// Each selected id becomes one entry. For example, ids [3, 7] give
				// {"content_id":3,"content_type":"category"} and
				// {"content_id":7,"content_type":"category"}.
				for (id in favCatIds) {
					val itemJson = JSONObject().apply {
						put("content_id", id)
						put("content_type", "category")
					}
					favouritesArray.put(itemJson)
				}
				// Adds the cached favourites of every other kind, and leaves out the cached
				// categories, which the new selection replaces. For example, saved categories [1]
				// and podcasts [5] with selection [3] send category 3 and podcast 5.
				putOtherFavourites(favouritesArray, "category")
				val userJson = JSONObject().apply {
					put("favourites", favouritesArray)
				}

				LogHelper.debug(this, "userJson: $userJson")

				val dataProvider =
					HttpFeedProvider(
						HttpFeedConfig("UserUpdateFeed", url, headerBuilder = BellavexFeed.headerBuilder,
							method = HttpMethod.PATCH, postData = userJson.toString())
					)
				val updateUserFeed = UpdateUserFeed(FeedConfig(loadingStrategy = LoadingStrategy.NETWORK_ONLY, provider = dataProvider))
				// The scope is neither kept nor cancelled, so the coroutine runs until the feed's
				// flow completes. The callback fires once for each result the flow emits.
				CoroutineScope(Dispatchers.Main).launch {
					// The callback waits for refreshUserFromAPI, so the cached user that
					// putOtherFavourites reads next time already holds this update. The refresh
					// outcome is ignored, and the callback reports only the PATCH result.
					updateUserFeed.startFeedAsync(this).collect { result: FeedParseResult ->
						AuthDBBellavexProvider.refreshUserFromAPI { _ ->
							callback(result.successful ?: false)
						}
					}
				}
			} else callback(false)
		} ?: run { callback(false) }
	}

	/**
	 * Puts the signed-in user's favourites of every kind but [kind] in [favourites], so that the
	 * list sent, which replaces the user's whole list, keeps them.
	 */
	private fun putOtherFavourites(favourites: JSONArray, kind: String) {
		// Without a signed-in BellavexUser or its theFavourites, nothing is added, and the list
		// sent holds only the kind being updated.
		val saved = (AuthManager.getUser() as? BellavexUser)?.theFavourites ?: return
		// Map keys are the content_type strings sent to the server, and filterKeys drops the kind
		// being replaced. A null list for a kind is skipped, and each saved item contributes its
		// id as content_id.
		mapOf("category" to saved.category, "podcast" to saved.podcast, "series" to saved.series, "show" to saved.show,
			"station" to saved.station, "stream" to saved.stream, "publisher" to saved.publisher).filterKeys { it != kind }
			.forEach { (type, ids) -> ids?.forEach { favourites.put(JSONObject().put("content_id", it.id).put("content_type", type)) } }
	}

	/**
	 * updateStations
	 * @param user BellavexUser?
	 * @param callback Function1<Boolean?, Unit>
	 */
	fun updateStations(user: BellavexUser?, callback: (Boolean?) -> Unit) {
		// Follows the same checks as updateCategories, but the token result goes to
		// handleStationsResult.
		val url = Api.getUpdateUserUrl()
		user?.let { wakeUser ->
			if (!url.isNullOrEmpty()) {
				Api.getUserToken(wakeUser.uid) { result ->
					handleStationsResult(callback, url, result as Pair<*, String?>)
				}
			} else callback(false)
		} ?: run { callback(false) }
	}

	/**
	 * updateUser
	 * Updates user in the user API.
	 * @param user BellavexUser?
	 * @param callback Function1<Boolean?, Unit>
	 */
	fun updateUser(user: BellavexUser?, callback: (Boolean?) -> Unit) {
		val url = Api.getUpdateUserUrl()
		if (user != null && !url.isNullOrEmpty()) {
			// The user is written locally before the token is fetched. The local copy keeps the
			// changes even when the token or the PATCH fails.
			AuthDBBellavexProvider.writeUser(user)
			Api.getUserToken(user.uid) { result ->
				handleUserUpdateResult(callback, user, url, result as Pair<*, String?>)
			}
		} else callback(false)
	}

	/**
	 * handleStationsResult
	 * @param callback Function1<Boolean?, Unit>
	 * @param url String
	 * @param tokenResult Pair<*, String?>
	 */
	private fun handleStationsResult(callback: (Boolean?) -> Unit, url: String, tokenResult: Pair<*, String?>) {
		// The token rules match handleCategoriesResult: a null or empty token gives
		// callback(false).
		tokenResult.second?.let {
			if (it.isNotEmpty() == true) {

				val favouritesArray = JSONArray()
				// Every station id from StationRepo is sent as a favourite of type station, with the
				// user's other kinds, replacing the list on the server.
				val favCatIds = StationRepo.stationIds
				// Every id in StationRepo.stationIds is sent. An empty list sends no stations,
				// which clears them on the server while the other kinds are kept.
				for (id in favCatIds) {
					val itemJson = JSONObject().apply {
						put("content_id", id)
						put("content_type", "station")
					}
					favouritesArray.put(itemJson)
				}
				// Cached stations are left out because the ids above replace them. The other kinds
				// are copied from the cached user.
				putOtherFavourites(favouritesArray, "station")
				val userJson = JSONObject().apply {
					put("favourites", favouritesArray)
				}

				LogHelper.debug(this, "userJson: $userJson")

				val dataProvider =
					HttpFeedProvider(
						HttpFeedConfig("UserUpdateFeed", url, headerBuilder = BellavexFeed.headerBuilder,
							method = HttpMethod.PATCH, postData = userJson.toString())
					)
				val updateUserFeed = UpdateUserFeed(FeedConfig(loadingStrategy = LoadingStrategy.NETWORK_ONLY, provider = dataProvider))
				CoroutineScope(Dispatchers.Main).launch {
					// As with categories, the user is reloaded from the API before the callback
					// gets the PATCH result.
					updateUserFeed.startFeedAsync(this).collect { result: FeedParseResult ->
						AuthDBBellavexProvider.refreshUserFromAPI { _ ->
							callback(result.successful ?: false)
						}
					}
				}
			} else callback(false)
		} ?: run { callback(false) }
	}

	/**
	 * handleUserUpdateResult
	 * @param callback Function1<Boolean?, Unit>
	 * @param user BellavexUser
	 * @param url String
	 * @param tokenResult Pair<*, String?>
	 */
	private fun handleUserUpdateResult(callback: (Boolean?) -> Unit, user: BellavexUser, url: String, tokenResult: Pair<*, String?>) {
		tokenResult.second?.let {
			if (it.isNotEmpty() == true) {
				// The body is the whole user as serializeForPatch produces it. Unlike the
				// favourites updates, the user is not reloaded afterwards.
				val userJson = user.serializeForPatch()
				LogHelper.debug(this, "userJson: $userJson")
				val dataProvider =
					HttpFeedProvider(
						HttpFeedConfig("UserUpdateFeed", url, headerBuilder = BellavexFeed.headerBuilder,
							method = HttpMethod.PATCH, postData = userJson)
					)
				val updateUserFeed = UpdateUserFeed(FeedConfig(loadingStrategy = LoadingStrategy.NETWORK_ONLY, provider = dataProvider))
				CoroutineScope(Dispatchers.Main).launch {
					updateUserFeed.startFeedAsync(this).collect { result: FeedParseResult ->
						callback(result.successful ?: false)
					}
				}
			} else callback(false)
		} ?: run { callback(false) }
	}

	/**
	 * clearProvider
	 * Removes user provider from the API.
	 * @param user BellavexUser?
	 * @param callback Function1<Boolean?, Unit>
	 */
	fun clearProvider(user: BellavexUser?, callback: (Boolean?) -> Unit) {
		val url = Api.getUpdateUserUrl()
		user?.let { wakeUser ->
			if (!url.isNullOrEmpty()) {
				// The provider is cleared and saved locally before the token is fetched, so the
				// local copy is cleared even if the server call fails.
				wakeUser.provider = null
				AuthDBBellavexProvider.writeUser(wakeUser)
				Api.getUserToken(wakeUser.uid) { result ->
					handleClearProviderResult(callback, url, result as Pair<*, String?>)
				}
			} else callback(false)
		} ?: run { callback(false) }
	}

	private fun handleClearProviderResult(callback: (Boolean?) -> Unit, url: String, tokenResult: Pair<*, String?>) {
		tokenResult.second?.let {
			if (it.isNotEmpty() == true) {
				// Add the keys and values
				val userJson = JSONObject().apply {
					// The server receives an empty string for provider, while the local value was
					// set to null.
					put("provider", "")
				}
				LogHelper.debug(this, "userJson: $userJson")
				val dataProvider =
					HttpFeedProvider(
						HttpFeedConfig("UserUpdateFeed", url, headerBuilder = BellavexFeed.headerBuilder,
							method = HttpMethod.PATCH, postData = userJson.toString())
					)
				val updateUserFeed = UpdateUserFeed(FeedConfig(loadingStrategy = LoadingStrategy.NETWORK_ONLY, provider = dataProvider))
				CoroutineScope(Dispatchers.Main).launch {
					updateUserFeed.startFeedAsync(this).collect { result: FeedParseResult ->
						callback(result.successful ?: false)
					}
				}
			} else callback(false)
		}?: run { callback(false)}
	}

	/* user functions */

	/**
	 * registerUser
	 * Registers user in the user API.
	 * @param user BellavexUser?
	 * @param callback Function1<Boolean?, Unit>
	 */
	fun registerUser(
		user: BellavexUser?,
		callback: (Boolean?) -> Unit
	) {
		user?.let {
			val url = Api.getRegisterUserFeedUrl()
			// Stored in seconds, not milliseconds. For example, 90_500 ms becomes 90.
			it.createDate = System.currentTimeMillis() / 1000
			it.notificationsEnabled = true
			it.brandApp = AppSettings.apiParam
			it.stationApp = AppSettings.apiParam
			// The body is serialized only after the fields above are set, so it includes them.
			register(callback, it.serialize(), url)
		} ?: run { callback(false) }
	}

	/**
	 * registerAnonymousUser
	 * Registers an anonymous user in the user API.
	 * @param user BellavexUser?
	 * @param callback Function1<Boolean?, Unit>
	 * @param marketId Int?
	 */
	fun registerAnonymousUser(
		user: BellavexUser?,
		callback: (Boolean?) -> Unit,
		marketId: Int? = null
	) {
		if (user == null) {
			callback(false)
			return
		}

		val url = Api.getRegisterAnonymousUserFeedUrl()
		// With a marketId, the uid is saved to settings first, and market_id is sent as a JSON
		// string. For example, marketId 12 gives "market_id": "12". Without a marketId, no uid is
		// saved and the body holds only id.
		if (marketId != null) {
			saveAnonFirebaseId(user.uid)
			register(callback, "{\"id\": \"${user.id}\", \"market_id\": \"$marketId\"}", url)
		} else register(callback, "{\"id\": \"${user.id}\"}", url)
	}

	private fun saveAnonFirebaseId(anonFirebaseId: String?) {
		// If settings is null, nothing is stored and no error is reported.
		AppSettings.settings?.edit()?.putString("SettingsAnonFirebaseId", anonFirebaseId)?.apply()
	}

	/**
	 * register
	 * @param callback Function1<Boolean?, Unit>
	 * @param postData String?
	 * @param url String?
	 */
	private fun register(
		callback: (Boolean?) -> Unit,
		postData: String?,
		url: String?
	) {
		// A null or empty URL gives callback(false) without any request.
		if (!url.isNullOrEmpty()) {
			val dataProvider =
				HttpFeedProvider(
					HttpFeedConfig(
						"RegisterUserFeed", url, headerBuilder = BellavexFeed.headerBuilder,
						method = HttpMethod.POST, postData = postData
					)
				)
			// Registration uses UserTokenFeed with a POST, while updates use UpdateUserFeed with a
			// PATCH.
			val registerUserFeed = UserTokenFeed(FeedConfig(loadingStrategy = LoadingStrategy.NETWORK_ONLY, provider = dataProvider))
			CoroutineScope(Dispatchers.Main).launch {
				registerUserFeed.startFeedAsync(this).collect { result: FeedParseResult ->
					callback(result.successful ?: false)
				}
			}
		} else callback(false)
	}

	/**
	 * deleteAccount
	 * @param onComplete Function1<Exception?, Unit>
	 */
	fun deleteAccount(onComplete: (Exception?) -> Unit) {
		val url = Api.getDeleteAccountUrl()
		val client = OkHttpClient()
		// A blank URL returns without calling onComplete. The same happens below when
		// getAuthorizationToken returns null.
		if (url.isNullOrBlank()) {
			return
		} else {
			Api.getAuthorizationToken()?.let { token ->
				LogHelper.info(token, "token: Bearer ***")
				val request = Request.Builder()
					.url(url)
					.addHeader("Authorization", "Bearer $token")
					.addHeader("Content-Type", "application/json")
					.delete().build()

				// OkHttp runs these callbacks on its own background thread, so onComplete is not
				// called on the main thread.
				client.newCall(request).enqueue(object : Callback {
					override fun onFailure(call: Call, e: IOException) {
						LogHelper.error(this, "onFailure()")
						LogHelper.error(this, "Exception: ${e.message}")
						e.printStackTrace()
						onComplete(e)
					}

					override fun onResponse(call: Call, response: Response) {
						LogHelper.debug(this, "onResponse()")
						try {
							// Only a successful response gives onComplete(null). Any other status
							// gives an exception carrying the code, for example "Delete failed,
							// returned 404".
							when(response.isSuccessful) {
								true -> {
									onComplete(null)
								}
								false -> {
									LogHelper.error(this, "response: $response")
									onComplete(Exception("Delete failed, returned ${response.code}"))
								}
							}
						} catch (e: Exception) {
							LogHelper.error(this, "Exception: ${e.message}")
							onComplete(e)
						} finally {
							// The response is closed whatever the outcome, including after an
							// exception in the branches above.
							response.close()
						}
					}
				})
			}
		}
	}

	/**
	 * Local state is updated before the request. The series is marked selected and added to the
	 * cached favourites, and that change stays even if the PATCH fails.
	 */
	fun followUserSeries(user: BellavexUser?, series: SeriesItem, callback: (Boolean?) -> Unit) {
		LogHelper.debug(this, "subscribeUserSeries()")
		val url = Api.getUserFeedUrl()
		LogHelper.debug(this, "url: $url")
		user?.let { wakeUser ->
			if (!url.isNullOrEmpty()) {
				series.selected.value = true
				wakeUser.theFavourites?.let {
					LogHelper.debug(this, "addSeries(${series.id})")
					// series.id must be non-null and convertible by toInt(), or this line throws
					// before any request is made.
					it.addSeries(series.id!!.toInt())
					AuthDBBellavexProvider.writeUser(wakeUser)
				}

				// The body is the series' own JSON, sent to the user feed URL rather than the
				// update URL.
				val postData = series.json.toString()
				LogHelper.debug(this, "postData: $postData)")
				val dataProvider =
					HttpFeedProvider(
						HttpFeedConfig(
							"UserAddSeriesFeed", url, headerBuilder = BellavexFeed.headerBuilder,
							method = HttpMethod.PATCH, postData = postData
						)
					)
				val feed = UpdateUserFeed(FeedConfig(loadingStrategy = LoadingStrategy.NETWORK_ONLY, provider = dataProvider))
				CoroutineScope(Dispatchers.Main).launch {
					LogHelper.debug(this, "Start UserAddSeriesFeed")
					feed.startFeedAsync(this).collect { result: FeedParseResult ->
						when (result.successful) {
							true -> callback(true)
							else -> callback(false)
						}
					}
				}
			} else callback(false)
		} ?: callback(false)
	}

	/**
	 * The delete URL is built from the "series" kind and the series id.
	 */
	fun unfollowUserSeries(user: BellavexUser?, series: SeriesItem, callback: (Boolean?) -> Unit) {
		LogHelper.debug(this, "unsubscribeUserSeries()")
		val url = Api.getUserFavouriteDeleteFeedUrl("series", series.id)
		LogHelper.debug(this, "url: $url")
		user?.let { wakeUser ->
			if (!url.isNullOrEmpty()) {
				series.selected.value = false
				wakeUser.theFavourites?.let {
					LogHelper.debug(this, "removeSeries(${series.id})")
					// A null id removes series 0 from the cached favourites.
					it.removeSeries(series.id?.toInt() ?: 0)
					AuthDBBellavexProvider.writeUser(wakeUser)
				}

				// The callback gets true at once, before the DELETE is sent, and again later with
				// the request's result. Callers should expect two calls when the URL is valid.
				callback(true)
				val dataProvider =
					HttpFeedProvider(
						HttpFeedConfig(
							"UserDeleteSeriesFeed", url, headerBuilder = BellavexFeed.headerBuilder,
							method = HttpMethod.DELETE
						)
					)
				val feed = UpdateUserFeed(FeedConfig(loadingStrategy = LoadingStrategy.NETWORK_ONLY, provider = dataProvider))
				CoroutineScope(Dispatchers.Main).launch {
					LogHelper.debug(this, "Start UserDeleteSeriesFeed")
					feed.startFeedAsync(this).collect { result: FeedParseResult ->
						when (result.successful) {
							true -> callback(true)
							else -> callback(false)
						}
					}
				}
			} else callback(false)
		} ?: callback(false)
	}

	/**
	 * refreshFeeds
	 * Restarts the user dependent feeds / repos.
	 */
	fun refreshFeeds() {
		// Restarts each user-dependent feed so they load data for whoever is now signed in.
		LikeRepo.startLikeFeed()
		LikedItemsRepo.startLikedItemFeed()
		LastPlayedRepo.startLastPlayedFeed()
		FreeListenRepo.startFreeListenFeed()
		// Selected series are recomputed from the current user, and a user that is not a
		// BellavexUser becomes null.
		SeriesRepo.updateSelected(AuthManager.getUser() as? BellavexUser)
		// Login errors are ignored.
		RevenueCatManager.login { }
		BellaVexAnalytics.updateUserAnalytics()
		PlaylistRepo.startPlaylistFeed()
	}

	/**
	 * Playback is stopped before the auth, token and purchase sessions are cleared.
	 */
	fun clearUser() {
		Player.stop()

		// Clear the user from auth.
		AuthManager.logout()
		// Clear the API authorization token.
		Api.clearUserAuthorizationToken()
		// Log out of purchases.
		RevenueCatManager.logout()
		// Analytics are updated last, after logout, so they see the signed-out state.
		BellaVexAnalytics.updateUserAnalytics()
	}

	/**
	 * The request is fire-and-forget: the outcome is only logged, and the caller is never told.
	 */
	fun sendRequest(request: Request) {
		LogHelper.debug(this, "sendRequest()")

		val client = OkHttpClient()
		client.newCall(request).enqueue(object : Callback {
			override fun onFailure(call: Call, e: IOException) {
				LogHelper.error(this, "onFailure()")
				LogHelper.error(this, "Exception: ${e.message}")
				e.printStackTrace()
			}

			override fun onResponse(call: Call, response: Response) {
				LogHelper.debug(this, "onResponse()")
				try {
					when(response.isSuccessful) {
						true -> {
							LogHelper.debug(this, "response: $response")
							// This logs the ResponseBody object, not its content.
							LogHelper.debug(this, response.body.toString())
						}
						false -> {
							LogHelper.error(this, "response: $response")
						}
					}
				} catch (e: Exception) {
					LogHelper.error(this, "Exception: ${e.message}")
				} finally {
					response.close()
				}
			}
		})
	}

	/**
	 * Nothing is sent, and nothing is reported, when the URL, the authorization token or postData
	 * is null.
	 */
	private fun post(url: String?, postData: JSONObject?) {
		LogHelper.debug(this, "post()")
		if (url != null) {
			Api.getAuthorizationToken()?.let { token ->
				LogHelper.info(token, "token: Bearer ***")
				postData?.apply {
					LogHelper.debug(token, "url: $url")
					LogHelper.debug(token, "json: $this")
					// The JSON object is serialized once into the request body, using the JSON
					// media type from ReportingManager.
					val body = this.toString().toRequestBody(ReportingManager.JSON)
					val request: Request = Request.Builder()
						.url(url)
						.addHeader("Authorization", "Bearer $token")
						.addHeader("Content-Type", "application/json")
						.post(body)
						.build()
					sendRequest(request)
				}
			}
		}
	}
}
