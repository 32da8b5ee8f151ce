/*
 * Handles the reply to a DVR session request. The parsed session's query parameters are appended
 * to the DVR URI, the resulting URL is played, and the session is stored under its key in the
 * manager's session map.
 */
package com.obleno.core.streamcallbacks

import android.net.Uri
import com.ad.core.utils.phone.RequestResult
import com.obleno.common.log.LogType
import com.obleno.core.streaming.OblenoAdStreamManager
import com.obleno.core.streaming.internal.model.DvrSession
import logging.Logger
import app.core.HttpRequest

class DvrSessionPlayCallback(
    private val streamManager: OblenoAdStreamManager,
    private val dvrUri: Uri,
    private val sessionKey: String
) : (HttpRequest, RequestResult) -> Unit {
    override fun invoke(request: HttpRequest, result: RequestResult) {
        when (result) {
            is RequestResult.Success -> {
                ((result.success as? Pair<*, *>)?.first as? String)?.let { response ->
                    DvrSession.fromJson(response)?.let { dvrSession ->
                        val uriBuilder = dvrUri.buildUpon()
                        dvrSession.queryParameters.forEach {
                            // appendQueryParameter adds rather than replaces, so a key already on
                            // dvrUri ends up twice; for example, ?a=1 plus a session value a=2
                            // gives ?a=1&a=2.
                            uriBuilder.appendQueryParameter(it.key, it.value)
                        }
                        val uriToPlay = uriBuilder.build().toString()
                        streamManager.playDvrUrl(uriToPlay)
                        // The session is recorded only after playback has been requested with its
                        // URL.
                        streamManager.dvrSessions[sessionKey] = dvrSession
                    } ?: Logger.log(LogType.e, "OblenoAdStreamManager", "Play generateResponseError=${result.failure?.message}")
                }
            }
            else -> {
                Logger.log(LogType.e, "OblenoAdStreamManager", "Play generateResponseError=${result.failure?.message}")
            }
        }
    }
}
