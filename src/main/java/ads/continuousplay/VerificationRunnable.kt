/*
 * Runs the handler's playhead and volume checks, then reposts itself every VERIFICATION_PERIOD ms
 * until stopMonitoring removes it from mainHandler.
 */
package ads.continuousplay

import java.lang.ref.WeakReference

class VerificationRunnable(continuousPlayHandlerImpl: WeakReference<ContinuousPlayHandler>) : Runnable {
    private val handlerRef = continuousPlayHandlerImpl
    override fun run() {
        // The handler is held weakly; once it is collected, the runnable returns without
        // reposting, which ends the loop.
        val handler = handlerRef.get() ?: return
        handler.checkNow()
        handler.checkVolume()
        handler.mainHandler.postDelayed(this, ContinuousPlayHandler.VERIFICATION_PERIOD)
    }
}
