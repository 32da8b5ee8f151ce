/*
 * Runs one of twenty-two deferred jobs picked by an integer code, or a JSON fallback for any other
 * code, against a payload of type Any?, so one Runnable class can be posted for many unrelated
 * callers. The secondary constructors fix the code for four payload types, and run() casts the
 * payload to what its branch expects. Several branches consult CrashGuard first and hand any
 * Throwable to it, while the rest let exceptions escape run(). Jobs range from cancelling
 * callbacks and deleting files to session teardown, referrer events, staged component setup, click
 * listeners and bottom-sheet settling.
 */
package app.task

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.webkit.WebView

import auth.TokenListener

import clicks.ClickListener
import clicks.ClickTracker
import clicks.ViewScanner

import clock.WallClock

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.connection.PersistentConnectionImpl

import crash.CrashGuard

import errors.Throwables

import io.branch.referral.b1_2

import java.io.File

import json.JsonPayloads

import lifecycle.DeactivationEvent
import lifecycle.LifecycleTracker
import lifecycle.SessionEventLogger
import lifecycle.SessionState
import lifecycle.ViewFinder

import measurement.EventStore
import measurement.MeasurementComponent
import measurement.ReportCoordinator
import measurement.ServiceOptions
import measurement.ServiceState
import measurement.SessionStore
import measurement.UploadConfig
import measurement.UploadScheduler
import measurement.UploadTrigger

import org.json.JSONObject

import playback.LoaderOwner

import privacy.SensitiveDataFilter

import sheet.SettleTracker

import utils.CancellableRequest
import utils.CompletionCallback
import utils.DownloadKey
import utils.FileCache
import utils.ImageLoader
import utils.PendingWork

import web.WebViewHolder

import work.DelayedAction

/**
 * Runs one of several small deferred tasks on [payload]; [kind] selects which one.
 */
class SwitchRunnable(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Each branch casts payload to the type it needs; in unguarded branches a mismatched payload
     * throws ClassCastException out of run(), while guarded branches pass it to
     * CrashGuard.handleThrowable. Any kind outside 0 to 21, negative values included, falls to the
     * last branch and needs a JSONObject payload.
     */
    override fun run() {
        when (kind) {
            0 -> (payload as androidx.mediarouter.media.z_2).j()

            1 -> (payload as androidx.mediarouter.media.i0_2).a()

            2 -> (payload as LoaderOwner).onLoaderReleased()

            3 -> (payload as TokenListener).onTokenChange(null)

            4 -> {
                val connection = payload as PersistentConnectionImpl
                connection.y = null
                val currentTimeMillis = System.currentTimeMillis()
                // y is cleared before this check, so it ends up null on both paths. The interrupt
                // with reason connection_idle happens only when c() is true and more than 60000 ms
                // have passed since z; for example z = 1,000,000 and now = 1,070,000 exceeds
                // 1,060,000 and interrupts, otherwise b() is called.
                if (connection.c() && currentTimeMillis > connection.z + 60000L) {
                    connection.interrupt("connection_idle")
                } else {
                    connection.b()
                }
            }

            // The CrashGuard check skips the whole branch for an instance already marked as
            // crashing, and any Throwable inside goes to handleThrowable instead of being thrown;
            // branches 15 to 20 follow the same pattern.
            5 -> if (!CrashGuard.isObjectCrashing(this)) {
                try {
                    val event = payload as DeactivationEvent
                    // A missing session is created from the event timestamp so the log call below
                    // receives a session.
                    if (LifecycleTracker.currentSession == null) {
                        LifecycleTracker.currentSession = SessionState(event.timestamp, null)
                    }
                    // Only when no activity is counted in the foreground is deactivation logged
                    // and the session dropped from disk and memory; logging comes before
                    // currentSession is nulled so it still sees the session.
                    if (LifecycleTracker.foregroundActivityCount.get() <= 0) {
                        SessionEventLogger.logDeactivateApp(
                            event.activityName as String,
                            LifecycleTracker.currentSession,
                            LifecycleTracker.appId
                        )
                        SessionState.clearSavedSessionFromDisk()
                        LifecycleTracker.currentSession = null
                    }
                    // pendingTask is cleared under LifecycleTracker.lock whether or not the
                    // session ended.
                    synchronized(LifecycleTracker.lock) {
                        LifecycleTracker.pendingTask = null
                    }
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(t, this)
                }
            }

            6 -> (payload as io.branch.referral.t_2).removeSessionInitializationDelay()

            7 -> (payload as b1_2).c.h("onPostExecuteInner")

            8 -> (payload as UploadTrigger).service.B()

            // After checking that the scheduler is initialized and the call is on the worker
            // thread, the referrer is processed only when shouldProcess() is true, and every
            // processed case ends by resetting referrerTimestamp to 0.
            9 -> {
                val referrerTask = (payload as com.google.android.gms.measurement.internal.e_2).p
                val component = referrerTask.component
                val scheduler = component.scheduler
                val eventLogger = component.eventLogger
                val preferences = component.preferences
                MeasurementComponent.checkInitialized(scheduler)
                scheduler.checkOnWorkerThread()
                if (referrerTask.shouldProcess()) {
                    // With an expired cache the stored referrer is dropped and a _cmpx event is
                    // logged with fixed placeholder source and medium and a _cc of 1.
                    if (referrerTask.isCacheExpired()) {
                        MeasurementComponent.checkPresent(preferences)
                        preferences.referrer.set(null)
                        val bundle = Bundle().apply {
                            putString("source", "(not set)")
                            putString("medium", "(not set)")
                            putString("_cis", "intent")
                            putLong("_cc", 1L)
                        }
                        MeasurementComponent.checkReady(eventLogger)
                        eventLogger.z("auto", "_cmpx", bundle)
                    } else {
                        MeasurementComponent.checkPresent(preferences)
                        val referrerUri = preferences.referrer.get()
                        // An empty or null referrer only writes a debug message; the referrer is
                        // still set to null afterwards.
                        if (TextUtils.isEmpty(referrerUri)) {
                            val logger = component.logger
                            MeasurementComponent.checkInitialized(logger)
                            logger.debugLog.log("Cache still valid but referrer not found")
                        } else {
                            // For a stored timestamp of 7,250,000 ms, 7,250,000 / 3,600,000 is 2,
                            // minus 1 gives 1, so _cc becomes 3,600,000.
                            MeasurementComponent.checkPresent(preferences)
                            // Start of the hour before the stored referrer timestamp.
                            val truncatedTime =
                                (preferences.referrerTimestamp.get() / 3600000L - 1L) * 3600000L
                            // Every query parameter of the stored URI is copied as a string into
                            // the bundle, and the URI path becomes the event origin, falling back
                            // to "app" when the path is null.
                            val uri = Uri.parse(referrerUri)
                            val params = Bundle()
                            val source = Pair<String?, Bundle>(uri.path, params)
                            for (parameter in uri.queryParameterNames) {
                                params.putString(parameter, uri.getQueryParameter(parameter))
                            }
                            source.second.putLong("_cc", truncatedTime)
                            MeasurementComponent.checkReady(eventLogger)
                            eventLogger.z(source.first ?: "app", "_cmp", source.second)
                        }
                        MeasurementComponent.checkPresent(preferences)
                        preferences.referrer.set(null)
                    }

                    MeasurementComponent.checkPresent(preferences)
                    preferences.referrerTimestamp.set(0L)
                }
            }

            // Runs on the worker thread, checked first, and builds the components in this fixed
            // order, each initialize() finishing before the component is stored on service.
            10 -> {
                val service = payload as com.google.android.gms.measurement.internal.g_2
                service.zzl().checkOnWorkerThread()
                service.k = ReportCoordinator(service)
                val eventStore = EventStore(service)
                eventStore.initialize()
                service.c = eventStore
                val config = service.zze()
                val appInfo = service.a
                com.google.android.gms.common.internal.y_2.checkNotNull(appInfo)
                config.metadata = appInfo

                val serviceState = ServiceState(service)
                serviceState.initialize()
                service.i = serviceState
                val uploadConfig = UploadConfig(service)
                uploadConfig.initialize()
                service.f = uploadConfig

                val sessionStore = SessionStore(service)
                sessionStore.initialize()
                service.h = sessionStore
                val uploadScheduler = UploadScheduler(service)
                uploadScheduler.initialize()
                service.e = uploadScheduler
                service.d = UploadTrigger(service)

                // A mismatch between r and s is only logged with both values; setup continues and
                // m is still set to true.
                if (service.r != service.s) {

                    service.zzj().errorLog.log(
                        "Not all upload components initialized",
                        service.r,
                        service.s
                    )
                }
                service.m = true

                service.zzl().checkOnWorkerThread()
                val store = service.c
                com.google.android.gms.measurement.internal.g_2.v(store)
                store.prepare()
                // firstRunTime is written only while it still holds 0, so later runs keep the
                // first recorded time; B() runs once setup is done.
                if (service.i.firstRunTime.get() == 0L) {
                    val firstRunTime = service.i.firstRunTime
                    service.zzb() as WallClock
                    firstRunTime.set(System.currentTimeMillis())
                }
                service.B()
            }

            11 -> (payload as WebView).destroy()

            // Throws whatever Throwables.fromNext builds from the iterator when d has any element;
            // with an empty d nothing happens.
            12 -> {
                val iterator = (payload as FirebaseAuth).d.iterator()
                if (iterator.hasNext()) {
                    throw Throwables.fromNext(iterator)
                }
            }

            13 -> {
                val tracker = payload as ClickTracker
                if (CrashGuard.isObjectCrashing(this)) {
                    return
                }

                try {
                    // Both reads go through the weak reference, so once the activity is collected
                    // the branch does nothing.
                    var rootView = ViewFinder
                        .getRootView(tracker.activityWeakReference.get() as Activity?)
                    var activity =
                        tracker.activityWeakReference.get() as Activity?

                    if (rootView != null && activity != null) {
                        var clickableViews =
                            ViewScanner.getAllClickableViews(rootView)

                        // Views flagged by SensitiveDataFilter and views whose recursive text is
                        // empty or longer than 300 characters get no listener; each attached
                        // listener receives the activity's localClassName.
                        for (view in clickableViews) {
                            if (SensitiveDataFilter.isSensitiveUserData(view)) {
                                continue
                            }

                            val text: String = ViewScanner.getTextOfViewRecursively(view)

                            if (text.isEmpty() || text.length > 300) continue
                            ClickListener.Companion
                                .attachListener(view, rootView, activity.localClassName)
                        }
                    }
                } catch (ignored: Exception) {
                    // Views that fail to scan are skipped.
                } catch (t: Throwable) {
                    // Exceptions are caught by the first handler, so only non-Exception throwables
                    // such as Errors reach CrashGuard.
                    CrashGuard.handleThrowable(t, this)
                }
            }

            14 -> (payload as DelayedAction).action.perform()

            15 -> if (!CrashGuard.isObjectCrashing(this)) {
                try {
                    (payload as CancellableRequest).cancel()
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(t, this)
                }
            }

            16 -> if (!CrashGuard.isObjectCrashing(this)) {
                try {
                    (payload as CompletionCallback).onCompleted()
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(t, this)
                }
            }

            17 -> if (!CrashGuard.isObjectCrashing(this)) {
                try {
                    payload as PendingWork
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(t, this)
                }
            }

            18 -> if (!CrashGuard.isObjectCrashing(this)) {
                try {
                    // The result of delete() is not checked, so a file that fails to delete does
                    // not stop the loop.
                    for (file in payload as Array<File>) {
                        file.delete()
                    }
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(t, this)
                }
            }

            19 -> if (!CrashGuard.isObjectCrashing(this)) {
                try {
                    (payload as FileCache).trim()
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(t, this)
                }
            }

            20 -> if (!CrashGuard.isObjectCrashing(this)) {
                try {
                    ImageLoader.download(payload as DownloadKey)
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(t, this)
                }
            }

            // settlePosted is cleared before a new settle may be posted. If continueSettling(true)
            // on O returns true, another settle is posted for the same targetState; otherwise
            // j(targetState) runs only if M still equals STATE_SETTLING.
            21 -> {
                val tracker = payload as SettleTracker
                tracker.settlePosted = false
                val dragHelper = (tracker.behavior as BottomSheetBehavior<*>).O
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.postSettle(tracker.targetState)
                } else {
                    val behavior = tracker.behavior as BottomSheetBehavior<*>
                    if (behavior.M == BottomSheetBehavior.STATE_SETTLING) {
                        behavior.j(tracker.targetState)
                    }
                }
            }

            else -> JsonPayloads.process(JsonPayloads.read(payload as JSONObject, ""))
        }
    }

    /**
     * Keeps the holder's webView, not the holder, with kind 11, so the task destroys that WebView.
     */
    constructor(holder: WebViewHolder) : this(holder.webView, 11)

    /**
     * Builds the kind 10 task, which runs the staged component setup on service.
     */
    constructor(service: com.google.android.gms.measurement.internal.g_2, options: ServiceOptions) : this(service, 10)

    /**
     * Builds the kind 8 task, which calls B() on the trigger's service.
     */
    constructor(trigger: UploadTrigger, flag: Boolean) : this(trigger, 8)

    /**
     * Builds the kind 20 task, which passes key to ImageLoader.download under CrashGuard.
     */
    constructor(key: DownloadKey) : this(key, 20)

}
