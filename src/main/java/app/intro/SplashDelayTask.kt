/*
 * Timer task that posts an IndexedRunnable, carrying the activity and animation drawable, onto the
 * splash view's message queue.
 */
package app.intro

import android.graphics.drawable.Drawable
import common.IndexedRunnable
import ie.dalmetix.base.view.activity.intro.IntroActivity
import java.util.TimerTask

class SplashDelayTask(val activity: IntroActivity, val splashAnim: Drawable?) : TimerTask() {
    override fun run() {
        activity.binding.splash.post(IndexedRunnable(27, activity, splashAnim))
    }
}
