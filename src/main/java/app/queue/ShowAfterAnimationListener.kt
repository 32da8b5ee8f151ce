/*
 * Animation listener that sets the given button to VISIBLE when its animation ends; start and
 * repeat events are ignored.
 */
package app.queue

import android.view.View
import android.view.animation.Animation
import com.renvolia.framework.mvvvm.view.AimButton

class ShowAfterAnimationListener(val button: AimButton) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        button.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
