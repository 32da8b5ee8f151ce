package app.emailverify2

import viewmodel.ViewContract

/**
 * The email verification screen as its presenter drives it: home once the email is verified (or no
 * check is due yet), or closing the screen or its task.
 */
interface AuthContract : ViewContract {

    fun showHome()

    fun finish()

    fun finishTask()
}
