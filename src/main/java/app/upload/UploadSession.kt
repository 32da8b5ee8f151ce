/*
 * Holds one queued upload. retryCount and lastRetryTimestamp, in epoch seconds, set when it may
 * run next, and a non-null job blocks another launch.
 */
package app.upload

import kotlinx.coroutines.Job

internal data class UploadSession (val url: String,
                                   var retryCount: Int,
                                   var lastRetryTimestamp: Long,
                                   val content: String,
                                   val listEventsId: List<Int>,
                                   var job: Job?)
