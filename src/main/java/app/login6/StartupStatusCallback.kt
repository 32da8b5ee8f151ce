/*
 * Receives the result of app startup. For every status it clears the view model's progress and
 * shows home on the LoginView; the status changes only the log message and its level.
 */
package app.login6

import app.log2.LogHelper
import ie.dalmetix.base.model.startup.StartupHelper

class StartupStatusCallback(val viewModel: LoginViewModel) :
    StartupHelper.StartupCallback {

    override fun onCompleteWithStatus(status: StartupHelper.StartupCallback.Status) {
        // Branches on the ordinal, so reordering the Status enum changes which message is logged.
        when (status.ordinal) {
            0 -> {
                LogHelper.info(this, "App initialisation successful")
                viewModel.progress.value = false
                (viewModel.view as LoginView?)?.showHome()
            }
            1 -> {
                LogHelper.info(this, "App was already initialised")
                viewModel.progress.value = false
                (viewModel.view as LoginView?)?.showHome()
            }
            else -> {
                LogHelper.warn(this, "There was a problem initialising the app")
                viewModel.progress.value = false
                (viewModel.view as LoginView?)?.showHome()
            }
        }
    }
}
