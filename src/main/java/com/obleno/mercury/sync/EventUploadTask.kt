/*
 * Uploads every locally stored event in one batch and clears the store once the upload returns a
 * response. Events are read through the database's dao, encoded by the injected encoder, packed
 * into one EventFrameV2 under a fresh random UUID and posted as raw protobuf bytes. When no
 * response arrives, the worker's runAttemptCount decides between retry and failure.
 */
package com.obleno.mercury.sync

import androidx.work.ListenableWorker

import com.obleno.common.Utils
import com.obleno.common.log.DefaultLogger
import com.obleno.mercury.events.proto.EventFrameV2
import com.obleno.mercury.events.proto.EventPacketV2
import com.obleno.mercury.plugin.internal.work.MercuryEventSyncWorker
import com.google.protobuf.ByteString

import components.MercuryComponents

import java.util.UUID

internal suspend fun MercuryEventSyncWorker.EventUploadTask(url: String, dependencies: MercuryComponents): ListenableWorker.Result {
    val data = dependencies.database.value.dao.getAllEvents()
    // An empty store reports success without building a frame or making any network call.
    if (data.isEmpty()) {
        return ListenableWorker.Result.success()
    }
    val encoder = dependencies.encoder.value
    val eventFrame = EventFrameV2.newBuilder().setFrameUuid(UUID.randomUUID().toString())
    data.forEach { event ->
        val payload = encoder.encode(event.event)
        // Events the encoder returns null for are left out of the frame, yet they stay in the list
        // that is deleted after a response.
        if (payload != null) {
            eventFrame.addEvents(
                EventPacketV2.newBuilder()
                    .setEventUuid(event.uuid)
                    .setClientFields(ByteString.copyFrom(event.clientFields))
                    .setPayloadMessageType(event.type)
                    .setPayload(payload)
            )
        }
    }
    val postData = eventFrame.build().toByteArray()
    val retryPolicy = dependencies.retryPolicy.value

    // Stays null when the call throws, which sends control to the retry branch below.
    var response: Pair<String?, Map<String, List<String>>?>? = null
    try {
        response = Utils.synchronousApiCall(
            url,
            Utils.HttpMethodEnum.POST,
            mapOf("Content-Type" to "application/octet-stream"),
            postData,
            10000
        )
    } catch (e: Exception) {
        DefaultLogger.e("MercurySimpleHttp", "unable to submit POST request", e)
    }

    return when (response) {
        null -> {
            // Retry while fewer than three attempts have run, then give up.
            if (runAttemptCount < 3) {
                ListenableWorker.Result.retry()
            } else {
                ListenableWorker.Result.failure()
            }
        }
        else -> {
            // Deletion runs in one transaction, so the rows read at the start are removed together
            // or not at all.
            dependencies.database.value.apply {
                beginTransaction()
                try {
                    dao.deleteEvents(data)
                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                }
            }
            ListenableWorker.Result.success()
        }
    }

}
