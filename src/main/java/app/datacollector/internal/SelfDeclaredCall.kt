/*
 * Posts self-declared data to the selfDeclared path of the base URL and reports start, finish or
 * error to the module's analytics log. makeCall launches a coroutine that runs
 * SelfDeclaredCallRunner with the caller's arguments. makeSelfDeclaredCallSuspendable does the
 * checks, builds headers and body on the dispatcher through SelfDeclaredPayloadBuilder and sends
 * the request. Unlike the profile call, it reads no advertising settings.
 */
package app.datacollector.internal

import app.core.HttpRequest
import com.ad.core.utils.phone.RequestResult
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.datacollector.config.ConfigSelfDeclared
import com.obleno.datacollector.endpoint.SelfDeclaredCallRunner
import com.obleno.datacollector.endpoint.SelfDeclaredEndpointAdapterFactory
import com.obleno.datacollector.endpoint.SelfDeclaredPayloadBuilder
import datacollector.DataCollectorModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SelfDeclaredCall(internal val baseURL: String, internal val zcConfigSelfDeclared: ConfigSelfDeclared, internal val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default) {
    private val selfDeclaredModelJsonAdapter by lazy(SelfDeclaredEndpointAdapterFactory)

    fun cleanup() {}

    fun makeCall(selfDeclaredUrlString: String, sourceId: String?, bundleId: Boolean) {
        this.makeSelfDeclaredCall(selfDeclaredUrlString, sourceId, bundleId)
    }

    internal fun makeSelfDeclaredCall(selfDeclaredUrlString: String, sourceId: String?, bundleId: Boolean) {

        // Each call gets its own scope that is not kept, so nothing in this class cancels it, and
        // cleanup has nothing to release.
        CoroutineScope(SupervisorJob() + coroutineDispatcher + SelfDeclaredCallExceptionHandler(
            CoroutineExceptionHandler
        )).launch(
            block = SelfDeclaredCallRunner(this, selfDeclaredUrlString, sourceId, bundleId)
        )
    }

    /**
     * selfDeclaredUrlString is not the request target. It is handed only to the payload builder,
     * while the target always comes from baseURL.
     */
    internal suspend fun makeSelfDeclaredCallSuspendable(selfDeclaredUrlString: String, sourceId: String?, bundleId: Boolean) {
        // A blank base URL is logged as malformed; a disabled config then returns without any log.
        if (this.baseURL.isBlank()) {
            DataCollectorModule.analyticsLogError(SDKError.SDKErrorCode.MALFORMED_URL, "selfDeclared")
            return
        }

        if (!this.zcConfigSelfDeclared.enabled) {
            return
        }

        DataCollectorModule.analyticsLogStart("selfDeclared")
        // Uses the same slash rule as the profile call: "x" becomes "x/", so the target below is
        // "x/selfDeclared".
        val url = this.baseURL + if (this.baseURL.isNotEmpty() && this.baseURL.last() != '/') "/" else ""

        //create the body
        val (isBodyValid, headers, body) = constructHeadersAndBodyTask(sourceId, bundleId, selfDeclaredUrlString)
        if (!isBodyValid) {
            DataCollectorModule.analyticsLogError(SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, "selfDeclared")
            return
        }

        val httpRequest = HttpRequest(url + "selfDeclared", Utils.HttpMethodEnum.POST, headers, body, 60000)

        val result: RequestResult = httpRequest.executeSuspendingCall(coroutineDispatcher)

        when (result) {
            is RequestResult.Success -> {
                DataCollectorModule.analyticsLogFinish("selfDeclared")
            }
            is RequestResult.Failure -> {
                val error = result.failure as? SDKError
                // A failure that is not an SDKError logs a null code.
                DataCollectorModule.analyticsLogError(error?.sdkErrorCode, "selfDeclared")
            }
        }
    }

    /**
     * The builder receives the arguments in a different order than this method takes them:
     * sourceId, then the endpoint, then bundleId.
     */
    internal suspend fun constructHeadersAndBodyTask(sourceId: String?, bundleId: Boolean, selfDeclaredEndpoint: String?): Triple<Boolean, Map<String, String>, ByteArray> = withContext(coroutineDispatcher, SelfDeclaredPayloadBuilder(this, sourceId, selfDeclaredEndpoint, bundleId))

    companion object
}
