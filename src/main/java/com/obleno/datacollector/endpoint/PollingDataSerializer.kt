/*
 * Gathers one snapshot of device state for the polling endpoint and encodes it as a request body
 * with matching HTTP headers. The request time, current ad, permissions, header fields, device
 * readings and activity data are collected in turn and packed into one model. That model is then
 * encoded in the format the polling config selects.
 */
package com.obleno.datacollector.endpoint

import app.ads.player.AppContextHolder
import app.datacollector.internal.ModelProvider
import app.datacollector.internal.PollingCollector
import app.permissions.PermissionChecker
import com.obleno.common.Utils
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.AdInfoModel
import com.obleno.datacollector.internal.model.PollingEndpointModel

internal class PollingDataSerializer(private val request: PollingCollector) {
    /**
     * Returns the success flag, the headers and the body. Any Exception gives false, an empty map
     * and an empty body.
     */
    suspend fun serialize(): Triple<Boolean, Map<String, String>, ByteArray> = try {
        val requestTime = Utils.getCurrentMills()
        var adInfo : AdInfoModel? = null
        // Ad info is set only when there is a current ad with a duration. The duration is
        // multiplied by 1000 to get milliseconds, so 30 becomes 30000, and a missing id becomes
        // "unknown".
        request.currentAd?.let { adDetails ->
            adDetails.duration?.times(1000)?.let { duration ->
                adInfo = AdInfoModel(
                    duration.toLong(), //ms
                    adDetails.id ?: "unknown",
                    requestTime
                )
            }
        }

        // Permissions are read only when an application context is held; otherwise the model gets
        // null.
        val oblenoPermissions = if (AppContextHolder.context != null)
            PermissionChecker.getOblenoPermissionsString()
        else null

        val headerFields = ModelProvider.constructHeaderFieldsModel(
            request.advertisingId,
            request.isLimitAdTrackingEnabled
        )
        val httpHeaders = ModelProvider.constructHttpHeadersMap(
            request.advertisingId,
            request.isLimitAdTrackingEnabled
        )
        val wifiInfoModel = ModelProvider.getWifiModel()
        val muteInfoModel = ModelProvider.getMicrophoneStatus(AppContextHolder.context)
        val audioOutputModel = ModelProvider.getAudioOutput(AppContextHolder.context)
        val battery = ModelProvider.getBatteryModel(AppContextHolder.context)
        val bluetoothModel = ModelProvider.getBluetoothModel(AppContextHolder.context)
        val brightnessModel = ModelProvider.getBrightness(AppContextHolder.context)
        val currentModeModel = ModelProvider.getUiMode(AppContextHolder.context)
        val audioSessionModel = ModelProvider.getAudioSession(AppContextHolder.context)
        // Activity data comes from a callback that the collector supplies.
        val activities = request.getActivityDataCallback.invoke()

        val pollingModel = PollingEndpointModel(
            headerFields,
            wifiInfoModel,
            muteInfoModel,
            audioOutputModel,
            battery,
            bluetoothModel,
            adInfo,
            brightnessModel,
            currentModeModel,
            audioSessionModel,
            activities,
            oblenoPermissions
        )
        val data = when (request.zcConfigPolling.dataFormat) {
            DataFormatEnum.JSON -> request.poolingDataJsonAdapter.toJson(pollingModel).toByteArray()
            // A missing proto structure yields an empty body while still reporting success.
            DataFormatEnum.PROTOBUF -> pollingModel.protoStructure?.toByteArray() ?: "".toByteArray()
        }
        Triple(true, httpHeaders, data)
    } catch (e: Exception) {
        Triple(false, emptyMap(), ByteArray(0))
    }
}
