/*
 * Animation listener that sets the given button to GONE when its animation ends, so a slide-down
 * is seen before the button leaves the layout.
 */
package app.queue

import android.view.View
import android.view.animation.Animation
import com.renvolia.framework.mvvvm.view.AimButton

class HideAfterAnimationListener(val button: AimButton) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        button.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
