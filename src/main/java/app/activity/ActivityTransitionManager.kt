/*
 * Subscribes to Play services activity-recognition transitions (entering and leaving five
 * activities), receives them through a PendingIntent broadcast and a receiver, and buffers
 * ActivityData for callers that drain it in batches. initialize creates the PendingIntent, checks
 * the recognition permission, logs an analytics event, requests transition updates and registers
 * the receiver. cleanup unregisters the receiver, removes the updates and drops buffered data.
 * enableActivityTransitions and disableActivityTransition both read transitionIntent, so before
 * initialize has set it they report failure through their error callback. Listeners are held
 * weakly, and dead references are pruned on every add and remove.
 */
package app.activity

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.ads.player.AppContextHolder
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.datacollector.cleanup.ClearCallbacks
import com.obleno.datacollector.cleanup.ClearCallbacksAlt
import com.obleno.datacollector.cleanup.ClearCallbacksWithError
import com.obleno.datacollector.cleanup.ClearCallbacksWithErrorAlt
import com.obleno.datacollector.cleanup.TransitionReceiver
import com.obleno.datacollector.internal.model.ActivityData
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import permissions.PermissionChecker
import androidx.core.content.ContextCompat as ReceiverRegistrar

/**
 * A helper class to facilitate activity transition related methods
 */
internal class ActivityTransitionManager(
    private val limit: Int,
    activityListener: ActivityListener? = null
) {

    /**
     * Buffer drained from the front by getDataForPolling and emptied by cleanup; the code shown
     * here never adds to it.
     */
    internal val activityDataList: MutableList<ActivityData> = ArrayList()
    /**
     * True on Android 10 (API level Q) and later; it picks which permission check initialize runs.
     */
    private val supportsActivityTransitions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    /**
     * Holds the ten enter/exit transitions built in init (five activities, two directions each).
     * The same list is passed into every request that enableActivityTransitions builds.
     */
    internal val activityTransitionList: MutableList<ActivityTransition> = ArrayList()
    /**
     * Weak references let a listener be garbage collected without a removeListener call.
     * Copy-on-write iteration works on a snapshot, so the prune loops can remove entries while
     * they iterate without a ConcurrentModificationException.
     */
    internal var listenerList: CopyOnWriteArrayList<WeakReference<ActivityListener>> = CopyOnWriteArrayList()

    /**
     * Receives this manager. unregisterReceiver matches receivers by instance, so cleanup must
     * pass this same object that initialize registered.
     */
    internal var transitionReceiver: BroadcastReceiver = TransitionReceiver(this)

    /**
     * Null until initialize runs and again after cleanup. While it is null, enable and disable
     * fail with "Provided pending intent is null".
     */
    private var transitionIntent: PendingIntent? = null

    /**
     * The optional constructor listener goes through addListener, so it gets the same duplicate
     * check and pruning as any later listener.
     */
    init {
        activityListener?.apply {
            addListener(this)
        }
        // add all transitions to the list. this list is used when registering for activity transitions
        // iterate through all possible transitions
        // and add the transition along with it's transition type
        // we can get individual activities (STILL, WALKING, RUNNING, ON BICYCLE and IN VEHICLE)
        // the transition type is either ENTER, or EXIT
        activityTransitionList.addAll(
            listOf(
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.STILL)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build(),
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.STILL)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                    .build(),
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.WALKING)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build(),
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.WALKING)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                    .build(),
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.RUNNING)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build(),
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.RUNNING)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                    .build(),
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.ON_BICYCLE)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build(),
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.ON_BICYCLE)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                    .build(),
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.IN_VEHICLE)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build(),
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.IN_VEHICLE)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                    .build()
            )
        )
    }

    /**
     * Removes every entry whose referent equals the argument, after dropping cleared references. A
     * listener that is not in the list leaves the list unchanged apart from that pruning.
     */
    fun removeListener(activityListener: ActivityListener) {
        // remove(it) takes out the first element equal to the WeakReference. WeakReference does
        // not override equals, so only the exact entry under iteration is removed.
        fun removeNullListeners() = listenerList.forEach { if (it.get() == null) listenerList.remove(it) }
        removeNullListeners()
        listenerList.apply {
            forEach {
                if (it.get() == activityListener) listenerList.remove(it)
            }
        }
    }

    /**
     * Cleanup the manager.
     * This includes disabling activity transitions, unregistering broadcast receiver.
     */
    fun cleanup() {
        val context = AppContextHolder.applicationContext
        // With no context, unregistering the receiver is skipped. disableActivityTransition still
        // runs and then reports "ApplicationContext is null" through ClearCallbacksWithError.
        if (context != null) {
            // unregister the transition receiver
            try {
                // Android throws IllegalArgumentException for a receiver that was never
                // registered, for example when initialize took the no-permission branch.
                // Swallowing it lets cleanup go on to remove the updates.
                context.unregisterReceiver(transitionReceiver)
            } catch (th: Exception) {
            }
        }
        //Remove activity transitions updates
        disableActivityTransition(
            ClearCallbacks(this),
            ClearCallbacksWithError(this)
        )
        // Must be cleared after the disable call, because that call reads the field synchronously
        // before it contacts Play services. Clearing it first would make the removal fail with
        // "Provided pending intent is null".
        transitionIntent = null
        // Entries that no poll has collected yet are discarded.
        activityDataList.clear()
    }

    /**
     * TRANSITIONS_RECEIVER_ACTION is used both in the PendingIntent's Intent and in the receiver's
     * IntentFilter; that shared action is what routes transition broadcasts to transitionReceiver.
     */
    companion object {
        /**
         * Transition broadcast action
         */
        const val TRANSITIONS_RECEIVER_ACTION = "com.obleno.datacollector.TRANSITIONS_RECEIVER_ACTION"

        /**
         * Labels the five tracked activities; any other DetectedActivity code, such as TILTING,
         * gives "UNKNOWN".
         */
        internal fun toActivityString(activity: Int): String = when (activity) {
            DetectedActivity.IN_VEHICLE -> "IN VEHICLE"
            DetectedActivity.ON_BICYCLE -> "ON BICYCLE"
            DetectedActivity.STILL -> "STILL"
            DetectedActivity.WALKING -> "WALKING"
            DetectedActivity.RUNNING -> "RUNNING"
            else -> "UNKNOWN"
        }

        /**
         * Codes other than enter and exit map to "UNKNOWN".
         */
        internal fun toTransitionType(transitionType: Int): String = when (transitionType) {
            ActivityTransition.ACTIVITY_TRANSITION_ENTER -> "ENTER"
            ActivityTransition.ACTIVITY_TRANSITION_EXIT -> "EXIT"
            else -> "UNKNOWN"
        }
    }

    /**
     * Add listener to listener list
     */
    fun addListener(activityListener: ActivityListener) {
        fun removeNullListeners() = listenerList.forEach { if (it.get() == null) listenerList.remove(it) }
        removeNullListeners()
        listenerList.apply {
            val listenerAlreadyExisting = listenerList.any { it.get() == activityListener }
            if (!listenerAlreadyExisting) listenerList.add(WeakReference(activityListener))
        }
    }

    /**
     * Unregister from activity transitions
     */
    @SuppressLint("MissingPermission")
    internal fun disableActivityTransition(unregisterSuccess: () -> Unit, unregisterFail: (Exception) -> Unit) {
        // The early checks report failure synchronously on the caller's thread. Otherwise exactly
        // one of the two callbacks runs later, from the Play services Task listeners.
        val context = AppContextHolder.applicationContext
        if (context == null) {
            unregisterFail(Exception("ApplicationContext is null"))
            return
        }
        val pendingIntent = transitionIntent
        if (pendingIntent == null) {
            unregisterFail(Exception("Provided pending intent is null"))
            return
        }

        // unregister from activity transition updates
        ActivityRecognition.getClient(context)
            .removeActivityTransitionUpdates(pendingIntent)
            .addOnSuccessListener {
                unregisterSuccess()
            }
            .addOnFailureListener {
                // handle remove failure if any
                unregisterFail(it)
            }
    }

    /**
     * Function for activity polling
     */
    @Synchronized
    internal fun getDataForPolling(): List<ActivityData> {
        // At most limit entries are returned, in insertion order. With limit 0 the result is
        // empty. Each tick's poll runs in its own coroutine, so two polls can overlap.
        val returnData = activityDataList.take(limit)
        // take copies up to limit items from the front, and clearing a subList of the same length
        // removes exactly those items. Example: with 7 entries and limit 5, the first five are
        // returned and two remain for the next poll; with 3 entries, all 3 are returned and the
        // buffer is left empty. A negative limit makes take throw IllegalArgumentException.
        activityDataList.subList(0, returnData.size).clear()
        return returnData
    }

    /**
     * Initialize receiver, add activity transitions
     */
    @SuppressLint("WrongConstant")
    internal fun initialize() {
        // With no context nothing is set up, and transitionIntent keeps its previous value.
        val context = AppContextHolder.applicationContext ?: return

        // initialize intent for auto detection
        transitionIntent = PendingIntent.getBroadcast(
            context, 123, Intent(TRANSITIONS_RECEIVER_ACTION),
            PendingIntent.FLAG_IMMUTABLE
        )

        // check permissions
        val hasActivityTransitionPermission = AppContextHolder.applicationContext?.let {
            // Before Android 10 the Play services permission is checked through
            // getPermissionStatus; from Android 10 on, the runtime permission is checked against
            // the context.
            if (!supportsActivityTransitions) {
                PermissionChecker.getPermissionStatus("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
            } else {
                PermissionChecker.checkSelfPermission(
                    it,
                    "android.permission.ACTIVITY_RECOGNITION"
                ) == 0
            }
        }

        // The let block gives null if the context has become null since the read above; comparing
        // with true treats that case as not permitted.
        if (hasActivityTransitionPermission == true) {
            AppContextHolder.analytics?.log(
                AnalyticsEvent(
                    "start-motion-activity-ok",
                    "INTEGRATION",
                    AnalyticsCollector.Level.ERROR,
                    emptyMap()
                )
            )
            // The request is only sent here; its outcome reaches ClearCallbacksAlt or
            // ClearCallbacksWithErrorAlt asynchronously, and the receiver is registered straight
            // after, without waiting for that outcome.
            enableActivityTransitions(
                ClearCallbacksAlt(this),
                ClearCallbacksWithErrorAlt(this)
            )

            // register the transition receiver
            ReceiverRegistrar.registerReceiver(
                context, transitionReceiver,
                IntentFilter(TRANSITIONS_RECEIVER_ACTION), 2
            )
        } else {
            // This branch only logs. No updates are requested and no receiver is registered, so a
            // later cleanup reaches the swallowed unregister exception.
            AppContextHolder.analytics?.log(
                AnalyticsEvent(
                    "motion-activity-not-authorised",
                    "INTEGRATION",
                    AnalyticsCollector.Level.ERROR,
                    emptyMap()
                )
            )
        }
    }

    /**
     * Get all the activities in a String format.
     * For ex: if activity = DetectedActivity.IN_VEHICLE, this function will return "00001"
     * which indicates IN_VEHICLE is true, other activities are false
     */
    internal fun getActivitiesString(activity: Int): String {
        // all zeros, one of them is replaced if a known activity is found
        val returnValue = StringBuilder("00000")

        // index order: STILL, RUNNING, WALKING, ON_BICYCLE, IN_VEHICLE
        when (activity) {
            // Example: WALKING gives "00100", IN_VEHICLE gives "00001", and an untracked code such
            // as TILTING leaves "00000".
            DetectedActivity.STILL -> {
                returnValue.setCharAt(0, '1')
            }
            DetectedActivity.RUNNING -> {
                returnValue.setCharAt(1, '1')
            }
            DetectedActivity.WALKING -> {
                returnValue.setCharAt(2, '1')
            }
            DetectedActivity.ON_BICYCLE -> {
                returnValue.setCharAt(3, '1')
            }
            DetectedActivity.IN_VEHICLE -> {
                returnValue.setCharAt(4, '1')
            }
            else -> { }
        }

        return returnValue.toString()
    }

    /**
     * Enable activity transitions, add Activity Transitions with the pending intent
     * to the ActivityRecognitionClient
     */
    @SuppressLint("MissingPermission")
    internal fun enableActivityTransitions(registerSuccess: () -> Unit, registerFail: (Exception) -> Unit) {
        // initialize the activity transition request
        val request = ActivityTransitionRequest(activityTransitionList, null, null, null)

        // Runs the same precondition checks as disableActivityTransition. The request is built
        // before these checks, even when one of them then fails.
        val context = AppContextHolder.applicationContext
        if (context == null) {
            registerFail(Exception("ApplicationContext is null"))
            return
        }
        val pendingIntent = transitionIntent
        if (pendingIntent == null) {
            registerFail(Exception("Provided pending intent is null"))
            return
        }

        // register for activity transition updates
        ActivityRecognition.getClient(context)
            .requestActivityTransitionUpdates(request, pendingIntent)
            .addOnSuccessListener {
                registerSuccess()
            }
            .addOnFailureListener {
                // Receives the Task's exception, for example when the permission is missing or
                // Play services rejects the request.
                registerFail(it)
            }
    }
}
