/*
 * Runs one of many unrelated deferred actions, picked by an integer id, on a receiver and argument
 * fixed at construction. Each branch casts both objects to the types it expects, so each id must
 * be paired with matching objects or run() fails with a ClassCastException. Several branches use
 * try/finally so that a follow-up call still runs when the wrapped work throws. The playback
 * branch merges each update into state on the receiver and passes the result on only once its
 * pending count reaches zero.
 */
package app.tasks

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.z_2
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.lifecycle.i_2
import androidx.room.p0_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.m0
import androidx.work.impl.model.q_2
import androidx.work.impl.r_2
import androidx.work.impl.utils.CancelWorkRunnable
import androidx.work.multiprocess.RemoteWorkManagerClient

import refs.RefUpdater

import audio.AudioEventDispatcher
import audio.AudioEventListener

import downloads.DownloadHelper

import com.google.android.datatransport.Priority
import com.google.android.exoplayer2.e2_2
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.q2_2
import com.google.android.exoplayer2.r0_2
import com.google.android.material.datepicker.h_2
import com.google.android.material.datepicker.k0_2
import com.google.android.material.textfield.TextInputLayout
import com.google.common.collect.ImmutableCollection
import com.google.common.util.concurrent.h1
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.google.BillingWrapper

import util.Assertions
import util.Platform

import java.text.DateFormat
import java.util.Arrays
import java.util.Date
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

import delivery.BlockingSender

import resources.Strings

import callbacks.AudioAdvertCallback

import credentials.CreateCredentialResponse
import credentials.EmailLinkConfig

// Runs one of several deferred actions, chosen by id, on the given receiver and argument.
class TaskDispatcher(val id: Int, val receiver: Any?, val argument: Any?) : Runnable {

    /**
     * Any id outside 0 to 28 falls to the else branch, which casts to AudioAdvertCallback and
     * PurchasesError. There is no no-op default, so an unknown id paired with other objects
     * throws.
     */
    override fun run() {
        when (id) {
            0 -> {
                receiver as PendingEvent
                val countDownLatch = argument as CountDownLatch
                try {
                    // Exceptions from the blocking send are caught and dropped so that the latch
                    // below is still counted down when the send fails; otherwise a thread waiting
                    // on it would never be released.
                    BlockingSender.sendBlocking(receiver.transport, Priority.HIGHEST)
                } catch (ignored: Exception) {
                }
                countDownLatch.countDown()
            }
            1 -> {
                receiver as ComponentActivity
                val dispatcher = argument as OnBackPressedDispatcher
                ComponentActivity.`_access$addObserverForBackInvoker`(receiver, dispatcher)
            }
            2 -> {
                receiver as z_2
                val runnable = argument as Runnable
                // The finally makes sure receiver.a() is reached even if the runnable throws.
                try {
                    runnable.run()
                } finally {
                    receiver.a()
                }
            }
            3 -> {
                receiver as CredentialProviderBeginSignInController
                argument as EmailLinkConfig
                receiver.callback
                throw NullPointerException()
            }
            4 -> {
                receiver as CredentialProviderBeginSignInController
                argument as Ref.ObjectRef<*>
                receiver.callback
                throw NullPointerException()
            }
            5 -> {
                receiver as CredentialProviderBeginSignInController
                argument as GetCredentialUnknownException
                receiver.callback
                throw NullPointerException()
            }
            6 -> {
                receiver as CredentialProviderCreatePasswordController
                argument as CreateCredentialException
                Intrinsics.throwUninitializedPropertyAccessException("callback")
                throw NullPointerException()
            }
            7 -> {
                receiver as CredentialProviderCreatePasswordController
                argument as CreateCredentialResponse
                Intrinsics.throwUninitializedPropertyAccessException("callback")
                throw NullPointerException()
            }
            8 -> {
                receiver as CredentialProviderCreatePublicKeyCredentialController
                argument as CreateCredentialException
                Intrinsics.throwUninitializedPropertyAccessException("callback")
                throw NullPointerException()
            }
            9 -> {
                receiver as CredentialProviderCreatePublicKeyCredentialController
                argument as CreateCredentialResponse
                Intrinsics.throwUninitializedPropertyAccessException("callback")
                throw NullPointerException()
            }
            10 -> {
                receiver as CredentialProviderGetSignInIntentController
                argument as EmailLinkConfig
                receiver.callback
                throw NullPointerException()
            }
            11 -> {
                receiver as CredentialProviderGetSignInIntentController
                argument as Ref.ObjectRef<*>
                receiver.callback
                throw NullPointerException()
            }
            12 -> {
                receiver as CredentialProviderGetSignInIntentController
                argument as GetCredentialUnknownException
                receiver.callback
                throw NullPointerException()
            }
            13 -> {
                receiver as CredentialProviderGetSignInIntentController
                argument as Exception
                receiver.callback
                throw NullPointerException()
            }
            14 -> {
                receiver as i_2
                val runnable = argument as Runnable
                // A false result from offer becomes an IllegalStateException instead of silently
                // dropping the runnable. drainQueue is reached only after a successful enqueue.
                if (!receiver.d.offer(runnable))
                    throw IllegalStateException("cannot enqueue any more runnables")
                receiver.drainQueue()
            }
            15 -> {
                receiver as androidx.room.z_2
                argument as Array<String>
                // The array is spread as varargs, so each table name is passed as a separate
                // argument. An empty array passes no names.
                receiver.b.notifyObserversByTableNames(*argument)
            }
            16 -> {
                receiver as Runnable
                argument as p0_2
                // scheduleNext sits in finally so it is reached even when this runnable throws,
                // and one failing task does not stall the ones after it.
                try {
                    receiver.run()
                } finally {
                    argument.scheduleNext()
                }
            }
            17 -> {
                receiver as r_2
                argument as q_2
                // Listeners are notified while holding the lock in receiver.k, which serializes
                // notification with any other code that locks the same object. Each listener gets
                // false as its second argument.
                synchronized(receiver.k) { for (listener in receiver.j) listener.onExecuted(argument, false) }
            }
            18 -> {
                receiver as WorkDatabase
                argument as m0
                // Each unfinished work id from the DAO is cancelled one by one with the same
                // argument before the cancel-all time is written.
                for (workId in receiver.workSpecDao().getAllUnfinishedWork()) CancelWorkRunnable.a(argument, workId)
                // Record when all work was last cancelled.
                androidx.work.impl.utils.q_2(receiver).setLastCancelAllTimeMillis(argument.b.d.currentTimeMillis())
            }
            // Passes the UUID's string form to the same cancel helper that branch 18 calls once
            // per work id.
            19 -> CancelWorkRunnable.a(receiver as m0, (argument as UUID).toString())
            20 -> {
                receiver as RemoteWorkManagerClient
                val future: Future<*> = argument as h1<*>
                try {
                    // get() blocks until the future finishes and its result is discarded. Only
                    // ExecutionException and InterruptedException lead to cleanUp; any other
                    // throwable propagates.
                    future.get()
                } catch (e: ExecutionException) {
                    receiver.cleanUp()
                } catch (e: InterruptedException) {
                    receiver.cleanUp()
                }
            }
            21 -> RefUpdater.update(receiver as RefUpdater, argument as Ref.ObjectRef<*>)
            22 -> {
                receiver as AudioEventDispatcher
                argument as String
                val listener: AudioEventListener = receiver.listener
                Platform.SDK_INT
                listener.onAudioDecoderReleased(argument)
            }
            23 -> {
                receiver as DownloadHelper
                argument as DownloadService
                receiver.manager.downloads
            }
            24 -> {
                receiver as com.google.android.exoplayer2.m0
                argument as r0_2
                // Each update subtracts its acknowledged operations from receiver.w, and
                // playbackInfo is passed on only when the result is 0. Example: w = 3 and
                // operationAcks = 2 leaves 1, so this update only records its discontinuity and
                // play-when-ready reasons for a later update to use.
                receiver.w -= argument.operationAcks
                val queueEdited = receiver.w
                // A discontinuity recorded here stays in receiver.y across updates until the
                // publishing block below reads it and clears it.
                if (argument.positionDiscontinuity) {
                    receiver.x = argument.discontinuityReason
                    receiver.y = true
                }
                if (argument.hasPlayWhenReadyChangeReason) {
                    receiver.z = argument.playWhenReadyChangeReason
                }
                if (queueEdited == 0) {
                    val info: e2_2 = argument.playbackInfo
                    // When the stored timeline had entries and the new one is empty, J and K are
                    // reset to -1 and 0 before publishing.
                    if (!receiver.I.a.isEmpty() && info.a.isEmpty()) {
                        receiver.J = -1
                        receiver.K = 0
                    }
                    if (!info.a.isEmpty()) {
                        val timelines = Arrays.asList(*(info.a as q2_2).h)
                        // checkState requires the new list to have exactly as many entries as
                        // receiver.l. A size mismatch fails before any entry is overwritten, and
                        // entry i then receives timelines[i].
                        Assertions.checkState(timelines.size == receiver.l.size)
                        for (i in 0 until timelines.size) receiver.l[i].b = timelines[i]
                    }
                    var positionDiscontinuity = false
                    var discontinuityWindowStartPositionUs = -9223372036854775807L
                    if (receiver.y) {
                        // A position change means info.b differs from receiver.I.b or info.d
                        // differs from receiver.I.s. Only then is a window start position
                        // computed; otherwise the preset default is passed on.
                        val playbackInfoPositionChanged = info.b != receiver.I.b || info.d != receiver.I.s
                        if (playbackInfoPositionChanged) {
                            // For an empty timeline or an ad, info.d is used as is. Otherwise the
                            // period is looked up into receiver.k and its positionInWindowUs is
                            // added. Example: d = 2_000_000 with positionInWindowUs = 500_000
                            // gives 2_500_000.
                            discontinuityWindowStartPositionUs = if (info.a.isEmpty() || info.b.isAd()) info.d else {
                                info.a.getPeriodByUid(info.b.periodUid, receiver.k)
                                info.d + receiver.k.positionInWindowUs
                            }
                        }
                        positionDiscontinuity = playbackInfoPositionChanged
                    }
                    // y is cleared whether or not a discontinuity was reported, so one recorded
                    // flag is consumed by exactly one published update.
                    receiver.y = false
                    receiver.o(info, 1, receiver.z, false, positionDiscontinuity, receiver.x, discontinuityWindowStartPositionUs, -1)
                }
            }
            25 -> {
                // The one-element arrays are spread as varargs into String.format, filling the
                // single placeholder of each format string.
                val paddedError = arrayOfNulls<Any>(1)
                receiver as h_2
                val formatText = arrayOfNulls<Any>(1)
                val invalid = argument as String
                val inputLayout: TextInputLayout = receiver.a
                val dateFormat: DateFormat = receiver.c
                val context: Context = inputLayout.context
                val invalidFormat = context.getString(Strings.mtrl_picker_invalid_format)
                val format = context.getString(Strings.mtrl_picker_invalid_format_use)
                // Spaces become non-breaking spaces (U+00A0) so that the user's text, and the
                // example date below, are not wrapped across lines inside the error.
                formatText[0] = invalid.replace(' ', '\u00a0')
                val message = String.format(format, *formatText)
                val example = context.getString(Strings.mtrl_picker_invalid_format_example)
                paddedError[0] = dateFormat.format(Date(k0_2.f().timeInMillis)).replace(' ', '\u00a0')
                // The error has three lines: the invalid-format string, the message quoting the
                // user's input, and an example built from k0_2.f()'s time formatted with
                // receiver.c.
                inputLayout.setError(invalidFormat + "\n" + message + "\n" + java.lang.String.format(example, *paddedError))
                receiver.a()
            }
            // Branches 26 to 28 and the else branch only cast and forward. What they do lives
            // entirely in the called helpers.
            26 -> (receiver as com.google.common.util.concurrent.w_2)
                    .r(argument as ImmutableCollection<*>)
            27 -> Dispatcher.a(receiver as Runnable, argument as Dispatcher)
            28 -> BillingWrapper.c(receiver as com.android.billingclient.api.s_2, argument as BillingWrapper)
            else -> BillingWrapper.e(receiver as AudioAdvertCallback, argument as PurchasesError)
        }
    }
}
