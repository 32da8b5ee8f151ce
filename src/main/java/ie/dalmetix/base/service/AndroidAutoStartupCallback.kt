/*
 * Reacts to the result of app startup for the Android Auto service. Both success statuses run the
 * same steps: they mark AndroidAutoRepo as initialised and no longer initialising, refresh the
 * selected series when the signed-in user is a BellavexUser, and then call service.executePending.
 * Any other status only clears both flags.
 */
package ie.dalmetix.base.service

import co.AuthManager
import ie.dalmetix.base.model.androidauto.AndroidAutoRepo
import ie.dalmetix.base.model.startup.StartupHelper
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.user.BellavexUser
import app.log2.LogHelper

class AndroidAutoStartupCallback(private val service: BellaVexAndroidAutoService): StartupHelper.StartupCallback {

    override fun onCompleteWithStatus(status: StartupHelper.StartupCallback.Status) {

        when(status) {

            StartupHelper.StartupCallback.Status.STATUS_INITIALISED -> {

                LogHelper.info(this, "App initialisation successful")

                // Both flags are set before service.executePending runs, so any check of
                // AndroidAutoRepo during that call already sees startup as finished.
                AndroidAutoRepo.isInitialised = true
                AndroidAutoRepo.isInitialising = false

                if(AuthManager.user is BellavexUser) {

                    SeriesRepo.updateSelected(AuthManager.user as BellavexUser)
                }

                service.executePending()
            }

            // This case runs exactly the same steps as a fresh initialisation.
            StartupHelper.StartupCallback.Status.ALREADY_INITIALISED -> {

                LogHelper.info(this, "App was already initialised")

                AndroidAutoRepo.isInitialised = true
                AndroidAutoRepo.isInitialising = false

                if(AuthManager.user is BellavexUser) {

                    SeriesRepo.updateSelected(AuthManager.user as BellavexUser)
                }

                service.executePending()
            }

            else -> {

                LogHelper.error(this, "There was a problem initialising the app")

                // The failure path never calls executePending, so nothing queued on the service is
                // run from here.
                AndroidAutoRepo.isInitialised = false
                AndroidAutoRepo.isInitialising = false
            }

        }

    }
}
