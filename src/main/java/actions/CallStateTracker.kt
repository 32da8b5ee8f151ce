/*
 * Places a call or opens the dialer for the number in CallParams. When READ_PHONE_STATE is
 * granted, it also follows the call's state to report STARTED and STOPPED. Call-state changes
 * handed to onCallStateChanged are posted to the main looper. The companion's markStarted and
 * markStopped then update the started and stopped flags and report to callTracker, or to the weak
 * listener if callTracker is unset. When state is followed, the finish is logged once the call
 * returns to idle; otherwise start or dialNumber logs it right away.
 */
package actions

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.annotation.VisibleForTesting
import app.ads.player.AppContextHolder
import com.obleno.dalteren.receiver.CallStateForwarder
import com.obleno.dalteren.internal.model.ActionTypeData
import com.obleno.dalteren.internal.model.CallParams
import com.obleno.dalteren.tracking.DetectionEvent
import interactive.detector.DetectorController
import java.lang.ref.WeakReference
import permissions.PermissionChecker
import telephony.TelephonyCallbackRegistrar

internal class CallStateTracker(private val actionTypeData: ActionTypeData) : Action {
    private var listener: WeakReference<ActionTracker>? = null
    /**
     * started is set on the first off-hook, and stopped on the first idle after it. Together they
     * keep STARTED and STOPPED to at most one report each.
     */
    private var started = false
    private var stopped = false

    private var telephonyCallback: TelephonyCallbackRegistrar? = null

    /**
     * The tracker a followed call reports to: the detector finishes its controller right after
     * the detection, which drops [listener] before the call goes off-hook.
     */
    private var callTracker: ActionTracker? = null

    override fun getListener(): WeakReference<ActionTracker>? {
        return listener
    }

    override fun setListener(listener: WeakReference<ActionTracker>?) {
        this.listener = listener
    }


    /**
     * Runs on the main looper, so state changes posted through onCallStateChanged are handled one
     * at a time, in arrival order.
     */
    private class CallStateTask (
        private val tracker: CallStateTracker,
        private val state: Int

    ) : Runnable {
        override fun run() {
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> markStopped(tracker)
                TelephonyManager.CALL_STATE_OFFHOOK -> markStarted(tracker)
            }
        }
    }

    internal fun getOblenoTelephonyCallStateCallback(): TelephonyCallbackRegistrar? {
        return telephonyCallback
    }

    @VisibleForTesting
    internal fun setOblenoTelephonyCallStateCallback (callback: TelephonyCallbackRegistrar?) {
	    this.telephonyCallback = callback
    }

    /**
     * RINGING and any other value are ignored; only off-hook and idle change the flags.
     */
    internal fun onCallStateChanged(callState: Int) {
        when (callState) {
            TelephonyManager.CALL_STATE_IDLE -> Handler(Looper.getMainLooper()).run {
                post(CallStateTask(this@CallStateTracker, TelephonyManager.CALL_STATE_IDLE))
            }

            TelephonyManager.CALL_STATE_OFFHOOK -> Handler(Looper.getMainLooper()).run {
                post(CallStateTask(this@CallStateTracker, TelephonyManager.CALL_STATE_OFFHOOK))
            }

            TelephonyManager.CALL_STATE_RINGING -> {
            }
        }
    }

    /**
     * Reports ERROR and logs the finish in one step, for the paths where start gives up.
     */
    private fun reportError() {
        listener?.get()?.actionTrackEvent(this, DetectionEvent.ERROR)
        (listener?.get() as DetectorController?)?.logActionDidFinish(this)
    }

    /**
     * Opens the dialer with the number filled in and reports DIALED. The finally block logs the
     * finish, also after an error.
     */
    private fun dialNumber(phoneNumber: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.setData(Uri.parse("tel:$phoneNumber"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppContextHolder.context?.startActivity(intent)
            listener?.get()?.actionTrackEvent(this, DetectionEvent.DIALED)
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.get()?.actionTrackEvent(this, DetectionEvent.ERROR)
        } finally {
            (listener?.get() as DetectorController?)?.logActionDidFinish(this)
        }
    }

    @SuppressLint("MissingPermission")
    override fun start() {

        val callParams = actionTypeData.params as? CallParams

        if (callParams == null) {
            reportError()
            return
        }

        val phoneNumber = callParams.phoneNumber
        val patternMatcher = android.util.Patterns.PHONE

        // A number that does not match the PHONE pattern ends with ERROR and a finish log, before
        // any permission is checked.
        if (!patternMatcher.matcher(phoneNumber).matches()) {
            reportError()
            return
        }

        // When placeCall is false, the number only goes to the dialer, and ACTION_DIAL needs no
        // permission.
        if (!callParams.placeCall) {
            dialNumber(phoneNumber)
            return
        }

        // Becomes true once READ_PHONE_STATE is granted, which moves the STARTED report and the
        // finish log from start to the call-state path.
        var telephonyStateRequestResult = false

        val activity = AppContextHolder.context
        // Without a context, the finish is logged and no event is sent.
        if (activity == null) {
            (listener?.get() as DetectorController?)?.logActionDidFinish(this)
            return
        }
        val callPermissionResult = PermissionChecker.checkSelfPermission(
            activity,
            Manifest.permission.CALL_PHONE
        )

        // read phone state permission
        val readPhoneStateResult = PermissionChecker.checkSelfPermission(
            activity,
            Manifest.permission.READ_PHONE_STATE
        )

        if (readPhoneStateResult == PackageManager.PERMISSION_GRANTED) {
            val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

            telephonyManager?.let {
                // The registrar is kept in telephonyCallback so that markStopped or a failed call
                // start can unregister it later.
                val telephonyCallback = TelephonyCallbackRegistrar(telephonyManager, CallStateForwarder(this))
                telephonyCallback.registerTelephonyCallback()

                setOblenoTelephonyCallStateCallback(telephonyCallback)
                callTracker = listener?.get()
            }

            telephonyStateRequestResult = true
        }

        if (callPermissionResult == PackageManager.PERMISSION_GRANTED) {

            try {
                val intent = Intent(Intent.ACTION_CALL)
                intent.setData(Uri.parse("tel:$phoneNumber"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                AppContextHolder.context?.startActivity(intent)
            } catch (e: Exception) {
                // A failed ACTION_CALL also stops state tracking: the registered callback is
                // unregistered and cleared.
                reportError()

                // clear telephony callback
                telephonyCallback?.unregisterTelephonyCallback()
                setOblenoTelephonyCallStateCallback(null)
            }

            // Without state tracking there is no off-hook signal, so STARTED is reported as soon
            // as the call intent is sent.
            if (!telephonyStateRequestResult) {
                listener?.get()?.actionTrackEvent(this, DetectionEvent.STARTED)
            }
        } else {
            // Without CALL_PHONE, any registered callback is dropped and FALLBACK is reported. The
            // number then goes to the dialer, which logs the finish.
            telephonyCallback?.unregisterTelephonyCallback()
            setOblenoTelephonyCallStateCallback(null)
            callTracker = null
            listener?.get()?.actionTrackEvent(this, DetectionEvent.FALLBACK)
            dialNumber(phoneNumber)
            return
        }

        // With state tracking, the finish is left to markStopped, when the call returns to idle.
        if (!telephonyStateRequestResult) {
            (listener?.get() as DetectorController?)?.logActionDidFinish(this)
        }
    }

    override fun getActionTypeData(): ActionTypeData {
	    return actionTypeData
    }

    companion object {

        /**
         * Only the first off-hook reports STARTED, and callTracker is preferred over the weak
         * listener.
         */
        private fun markStarted(tracker: CallStateTracker) {
            if (!tracker.started) {
                tracker.started = true
                val listener = tracker.callTracker ?: tracker.listener?.get()
                listener?.actionTrackEvent(tracker, DetectionEvent.STARTED)
            }
        }

        /**
         * Acts only on the first idle after an off-hook, so an idle seen before the call starts
         * does nothing. For example, off-hook, idle, idle gives STARTED, STOPPED and nothing more.
         * It unregisters the callback and clears callTracker before reporting.
         */
        private fun markStopped(tracker: CallStateTracker) {
            if (tracker.started && !tracker.stopped) {
                tracker.stopped = true
                val callback = tracker.telephonyCallback
                callback?.unregisterTelephonyCallback()

                val listener = tracker.callTracker ?: tracker.listener?.get()
                tracker.callTracker = null
                listener?.actionTrackEvent(tracker, DetectionEvent.STOPPED)
                (listener as DetectorController?)?.logActionDidFinish(tracker)
            }
        }
    }
}
