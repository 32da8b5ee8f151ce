package common

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import ie.dalmetix.base.view.activity.intro.IntroActivity

/**
 * A UI-thread step picked by its index. 27: the intro's splash swaps to its animation and plays it.
 */
class IndexedRunnable(private val index: Int, private val target: Any?, private val arg: Any?) : Runnable {
    override fun run() {
        when (index) {
            27 -> {
                val splash = (target as IntroActivity).binding.splash
                splash.background = arg as Drawable?
                (arg as? AnimationDrawable)?.start()
            }
        }
    }
}
