package com.obleno.datacollector.endpoint

import app.datacollector.internal.ModelProvider
import app.datacollector.internal.ProfileCall
import com.obleno.datacollector.config.DataFormatEnum
import kotlinx.coroutines.CoroutineScope

/**
 * Builds a profile call's headers and body (the device profile) in the config's data format. Any
 * failure gives false, no headers and an empty body.
 */
internal class ProfilePayloadBuilder(
    private val advertisingId: String?,
    private val limitAdTrackingEnabled: Boolean,
    private val call: ProfileCall
) : suspend (CoroutineScope) -> Triple<Boolean, Map<String, String>, ByteArray> {

    override suspend fun invoke(scope: CoroutineScope): Triple<Boolean, Map<String, String>, ByteArray> = try {
        val model = ModelProvider.constructDeviceProfileModel(advertisingId, limitAdTrackingEnabled)
        val headers = ModelProvider.constructHttpHeadersMap(advertisingId, limitAdTrackingEnabled)
        val body = when (call.zcConfigProfile.dataFormat) {
            DataFormatEnum.JSON -> ProfileEndpointAdapterFactory().toJson(model).toByteArray()
            DataFormatEnum.PROTOBUF -> model.toProtoBytes()
        }
        Triple(true, headers, body)
    } catch (e: Exception) {
        Triple(false, emptyMap(), ByteArray(0))
    }
}
