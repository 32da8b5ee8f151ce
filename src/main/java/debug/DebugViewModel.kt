/*
 * Keeps the DebugManager passed to init and forwards the bug-report actions to it, so init must
 * run before any send call. Before init, every send call does nothing.
 */
package debug

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.databinding3.DebugManager

class DebugViewModel : BaseViewModel() {
    private var debugLogger: DebugManager? = null
    val showLoginButton : MutableLiveData<Boolean?> = MutableLiveData(false)

    fun init(debug: DebugManager) {
        debugLogger = debug
        // The login button is hidden for aim testers and shown for everyone else.
        showLoginButton.setValue(!(debugLogger?.isAimTester() ?: false))
        (view as? ViewModelCallbacks)?.bindData(this)
    }

    fun sendBugReport() {
        debugLogger?.sendLog()
    }

    fun sendBugReportWithScreenshot() {
        debugLogger?.sendLogWithScreenshot()
    }

    fun login() {
        (view as? ViewModelCallbacks)?.showLoginPage()
    }
}
