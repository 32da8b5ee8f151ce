/*
 * Declares the callbacks an action uses toward its tracker: detection events with optional string
 * parameters, the action's finish, interactivity events, and a Boolean check on a coupon Uri.
 */
package actions

import android.net.Uri
import com.obleno.dalteren.InteractivityEvent
import com.obleno.dalteren.tracking.DetectionEvent

interface ActionTracker {
	/**
	 * Reports [event] for [action], along with optional extra parameters.
	 */
	fun actionTrackEvent(
		action: Action,
		event: DetectionEvent,
		map: Map<String, String>? = null
	)

	fun shouldOverrideCouponPresenting(couponUrl: Uri): Boolean
	fun actionDidFinish(action: Action)
	fun actionInternalEvent(
		action: Action,
		event: InteractivityEvent
	)
}
