package app.auth4

import app.base3.ViewBinder
import app.ui.ProgressView
import auth4.VerifyEmailViewModel

/**
 * The email verification fragment as its view model drives it: progress, home, closing the screen
 * or its task, and binding the view model.
 */
interface VerifyEmailListener : ProgressView, ViewBinder<VerifyEmailViewModel>
