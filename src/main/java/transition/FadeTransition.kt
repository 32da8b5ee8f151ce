package transition

import androidx.transition.Fade

/**
 * A fade for fragment transitions, built from its duration and start delay in milliseconds.
 */
class FadeTransition(duration: Int, startDelay: Int) : Fade() {
    init {
        setDuration(duration.toLong())
        setStartDelay(startDelay.toLong())
    }
}
