/*
 * Sends one profile POST to the configured base URL and reports start, finish or error to the
 * module's analytics log. makeCall only launches a coroutine whose body is ProfileCallRunner. The
 * request itself is made in makeProfileCallSuspendable, which reads the advertising settings,
 * builds headers and body on the dispatcher and runs the HTTP request.
 */
package app.datacollector.internal

import app.core.HttpRequest
import com.ad.core.AdvertisementSettings
import com.ad.core.utils.phone.RequestResult
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.datacollector.config.ConfigProfile
import com.obleno.datacollector.endpoint.ProfileCallRunner
import com.obleno.datacollector.endpoint.ProfileEndpointAdapterFactory
import com.obleno.datacollector.endpoint.ProfilePayloadBuilder
import datacollector.DataCollectorModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProfileCall(val baseURL: String, val zcConfigProfile: ConfigProfile, val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default) {
    private val profileModelJsonAdapter by lazy(ProfileEndpointAdapterFactory)

    fun cleanup() {}

    fun makeCall() {
        this.makeProfileCall()
    }

    internal fun makeProfileCall() {

        // Each call creates a new scope that is not stored, so nothing in this class can cancel
        // the launched job.
        CoroutineScope(SupervisorJob() + coroutineDispatcher + ProfileCallExceptionHandler(CoroutineExceptionHandler)).launch(
            block = ProfileCallRunner(this)
        )
    }

    internal suspend fun makeProfileCallSuspendable() {
        if (this.baseURL.isBlank()) {
            DataCollectorModule.analyticsLogError(SDKError.SDKErrorCode.MALFORMED_URL, "profile")
            return
        }

        // A disabled config returns silently, before any start is logged.
        if (!this.zcConfigProfile.enabled) {
            return
        }

        DataCollectorModule.analyticsLogStart("profile")
        // Adds a trailing slash only when it is missing: base "x/api" becomes "x/api/" and the
        // target below becomes "x/api/profile", while "x/api/" is left as it is.
        val url = this.baseURL + if (this.baseURL.isNotEmpty() && this.baseURL.last() != '/') "/" else ""

        val (advertisingId, limitAdTrackingEnabled) = AdvertisementSettings.getAdvertisingSettingsSuspendable()

        //create the body
        val (isBodyValid, headers, body) = constructHeadersAndBodyTask(advertisingId, limitAdTrackingEnabled)
        // The first element of the triple tells whether serialization produced usable data; when
        // it is false, no request is sent.
        if (!isBodyValid) {
            DataCollectorModule.analyticsLogError(SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, "profile")
            return
        }

        val httpRequest = HttpRequest(url + "profile", Utils.HttpMethodEnum.POST, headers, body, 60000)

        val result: RequestResult = httpRequest.executeSuspendingCall(coroutineDispatcher)

        when (result) {
            is RequestResult.Success -> {
                DataCollectorModule.analyticsLogFinish("profile")
            }
            is RequestResult.Failure -> {
                // A failure that is not an SDKError is still logged, with a null error code.
                val error = result.failure as? SDKError
                DataCollectorModule.analyticsLogError(error?.sdkErrorCode, "profile")
            }
        }
    }

    internal suspend fun constructHeadersAndBodyTask(advertisingId: String?, limitAdTrackingEnabled: Boolean): Triple<Boolean, Map<String, String>, ByteArray> = withContext(coroutineDispatcher, ProfilePayloadBuilder(advertisingId, limitAdTrackingEnabled, this))

    companion object
}
