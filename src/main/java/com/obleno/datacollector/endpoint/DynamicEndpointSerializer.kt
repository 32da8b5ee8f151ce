/*
 * Turns one dynamic report into a request body and headers. Header fields and the HTTP header map
 * are both built from the same advertising id and tracking flag. They are wrapped with the
 * timestamp and both lists into one model, which is then encoded in the format that the
 * collector's config selects.
 */
package com.obleno.datacollector.endpoint

import app.datacollector.internal.DynamicCollector
import app.datacollector.internal.ModelProvider
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.SensorDataModel as DynamicAttributeModel
import com.obleno.datacollector.internal.model.DynamicEndpointModel
import com.obleno.datacollector.internal.model.SensorDataModel as DynamicEventModel

internal class DynamicEndpointSerializer(
    private val advertisingId: String?,
    private val limitAdTrackingEnabled: Boolean,
    private val timestamp: Long,
    private val activeDynamicEvents: List<DynamicEventModel?>?,
    private val activeDynamicAttributes: List<DynamicAttributeModel?>?,
    private val dynamicCollector: DynamicCollector
) {
    /**
     * The Boolean marks success. Any Exception yields false, an empty header map and a zero-length
     * body, so callers must check the flag before sending.
     */
    suspend fun serialize(): Triple<Boolean, Map<String, String>, ByteArray> = try {
        val headerFields = ModelProvider.constructHeaderFieldsModel(
            advertisingId,
            limitAdTrackingEnabled
        )
        val httpHeaders = ModelProvider.constructHttpHeadersMap(
            advertisingId,
            limitAdTrackingEnabled
        )
        val dynamicEndpointModel = DynamicEndpointModel(
            headerFields,
            timestamp,
            activeDynamicEvents,
            activeDynamicAttributes
        )
        val data = when (dynamicCollector.zcConfigDynamic.dataFormat) {
            DataFormatEnum.JSON -> dynamicCollector.dynamicModelJsonAdapter.toJson(dynamicEndpointModel).toByteArray()
            // When the model has no proto structure, the body is an empty byte array.
            DataFormatEnum.PROTOBUF -> dynamicEndpointModel.protoStructure?.toByteArray() ?: "".toByteArray()
        }
        Triple(true, httpHeaders, data)
    } catch (e: Exception) {
        Triple(false, emptyMap(), ByteArray(0))
    }
}
