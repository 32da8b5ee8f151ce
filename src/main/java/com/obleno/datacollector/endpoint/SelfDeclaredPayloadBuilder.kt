package com.obleno.datacollector.endpoint

import app.datacollector.internal.ModelProvider
import app.datacollector.internal.SelfDeclaredCall
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.SelfDeclaredEndpointModel
import kotlinx.coroutines.CoroutineScope

/**
 * Builds a self-declared call's headers and body in the config's data format. The call names the
 * advertising id `sourceId` and the limit-ad-tracking flag `bundleId` (the URL decoration event's
 * values, in that order). Any failure gives false, no headers and an empty body.
 */
internal class SelfDeclaredPayloadBuilder(
    private val call: SelfDeclaredCall,
    private val advertisingId: String?,
    private val selfDeclaredEndpoint: String?,
    private val limitAdTrackingEnabled: Boolean
) : suspend (CoroutineScope) -> Triple<Boolean, Map<String, String>, ByteArray> {

    override suspend fun invoke(scope: CoroutineScope): Triple<Boolean, Map<String, String>, ByteArray> = try {
        val model = SelfDeclaredEndpointModel(
            ModelProvider.constructHeaderFieldsModel(advertisingId, limitAdTrackingEnabled),
            selfDeclaredEndpoint
        )
        val headers = ModelProvider.constructHttpHeadersMap(advertisingId, limitAdTrackingEnabled)
        val body = when (call.zcConfigSelfDeclared.dataFormat) {
            DataFormatEnum.JSON -> SelfDeclaredEndpointAdapterFactory().toJson(model).toByteArray()
            DataFormatEnum.PROTOBUF -> model.toProtoBytes()
        }
        Triple(true, headers, body)
    } catch (e: Exception) {
        Triple(false, emptyMap(), ByteArray(0))
    }
}
