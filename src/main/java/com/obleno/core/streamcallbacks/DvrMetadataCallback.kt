/*
 * Turns the reply to a DVR metadata request into buffer info and notifies every stream listener
 * with it.
 */
package com.obleno.core.streamcallbacks

import com.ad.core.streaming.DvrBufferInfo
import com.ad.core.streaming.DvrMetadata
import com.ad.core.utils.phone.RequestResult
import com.obleno.common.log.LogType
import com.obleno.core.streaming.OblenoAdStreamManager
import logging.Logger
import app.core.HttpRequest
import app.streaming.DvrMetadataParser

class DvrMetadataCallback(private val streamManager: OblenoAdStreamManager) :
    (HttpRequest, RequestResult) -> Unit {
    override fun invoke(request: HttpRequest, result: RequestResult) {
        // This stays null on failure, when the body is not a string, or when parsing yields null,
        // and listeners are still notified with null in each of those cases.
        var dvrBufferInfo: DvrBufferInfo? = null
        when (result) {
            is RequestResult.Success -> {
                ((result.success as? Pair<*, *>)?.first as? String)?.let { response ->
                    DvrMetadataParser().fromJson(response)?.let { dvrMetadata ->
                        Logger.log(LogType.d, "OblenoAdStreamManager", "onPlayStarted dvrMetadata=$dvrMetadata ")
                        dvrBufferInfo = dvrMetadata.bufferInfo
                    }
                }
            }
            else -> {
                Logger.log(LogType.e, "OblenoAdStreamManager", "onPlayStarted error on dvr metadata=${result.failure?.message}")
            }
        }
        // Notification runs after both branches, so listeners hear once per response whether or
        // not it succeeded.
        streamManager.listeners.forEach {
            (it).onDvrMetadataReceived(streamManager, dvrBufferInfo)
        }
    }
}
