/*
 * Default exit handling: both exit paths log and call Core.clearDown(); the back-press path also
 * finishes the activity.
 */
package com.renvolia.framework.core

import android.app.Activity
import app.close.ExitHandler
import app.log2.LogHelper

class DefaultCloseBehaviour : ExitHandler {

    override fun handleExitFromBackPress(activity: Activity): Boolean {
        LogHelper.d(this, "Exit from back press.")
        Core.clearDown()
        activity.finish()
        // Unconditionally true, after the activity has been told to finish.
        return true
    }

    override fun handleExitFromTaskRemove() {
        LogHelper.d(this, "Exit from task removed.")
        Core.clearDown()
    }
}
