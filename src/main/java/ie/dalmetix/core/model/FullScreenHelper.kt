/*
 * Toggles an activity between immersive full screen and its normal layout. enterFullScreen sets
 * decor-view flags that hide the status and navigation bars and hides the given views.
 * exitFullScreen resets the flags and shows those views again. No state is kept, so either call
 * can be repeated.
 */
package ie.dalmetix.core.model

import android.app.Activity
import android.view.View

class FullScreenHelper(
    private val context: Activity,
    private vararg val views: View
) {

    private fun hideSystemUi(view: View) {
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
                View.SYSTEM_UI_FLAG_FULLSCREEN or // hide status bar
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun showSystemUi(view: View) {
        // Assigning the flags rather than combining them clears every hide and immersive flag set
        // by hideSystemUi.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun enterFullScreen() {
        val decorView = context.window.decorView
        hideSystemUi(decorView)
        for (view in views) {
            view.visibility = View.GONE
            view.invalidate()
        }
    }

    fun exitFullScreen() {
        val decorView = context.window.decorView
        showSystemUi(decorView)
        for (view in views) {
            view.visibility = View.VISIBLE
            view.invalidate()
        }
    }

}
