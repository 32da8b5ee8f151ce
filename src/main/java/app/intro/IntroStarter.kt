/*
 * Performs one of two intro-screen steps, chosen by mode. Mode 0 initialises the activity's view
 * model with app-wide singletons and a force-sign-in flag. Any other mode sets the splash
 * background and schedules SplashDelayTask to pass the animation drawable on after 780 ms.
 */
package app.intro

import app.resources.AppInitializer
import app.resources.DrawableIds
import co.AuthManager
import com.renvolia.framework.core.Core
import com.renvolia.framework.player.Player
import androidx.core.content.ContextCompat as ReceiverRegistrar
import ie.dalmetix.base.view.activity.intro.IntroActivity
import java.util.Timer

class IntroStarter(val activity: IntroActivity, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Defaults to false when the launching intent lacks this extra.
                val forceSignIn = activity.intent.getBooleanExtra("intent_force_sign_in", false)
                activity.viewModel.init(
                    app = AppInitializer.instance,
                    core = Core,
                    player = Player,
                    preferences = AppInitializer.instance?.appSettings,
                    auth = AuthManager,
                    forceSignIn = forceSignIn
                )
            }
            else -> {
                val splash = ReceiverRegistrar.getDrawable(activity, DrawableIds.station_app_splash)
                val splashAnim = ReceiverRegistrar.getDrawable(activity, DrawableIds.splash_sequence)
                activity.binding.splash.background = splash
                // Timer runs the task on its own background thread, which is why SplashDelayTask
                // posts back to the view.
                val timer = Timer()
                timer.schedule(SplashDelayTask(activity, splashAnim), 780)
            }
        }
    }
}
