/*
 * Compares an entered passcode held in LiveData against a fixed constant and reports the outcome
 * to the bound LoginView; call init first.
 */
package app.login4

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.dispatch.StateObserver

class LoginViewModel: BaseViewModel() {

    companion object {
        const val PASSCODE = "1928"
        const val PASSCODE_LENGTH = 4
    }

    val passcodeObserver = StateObserver(this, 3)
    val passcodeData = MutableLiveData<String>()

    val passcode: MutableLiveData<String>
        get() = passcodeData

    fun init() {
        passcodeData.observeForever(passcodeObserver)

        (view as LoginView?)?.bindData(this)
    }

    fun submit() {
        val passcode = passcodeData.value

        // A null, wrong-length or non-matching value calls loginFailed; only an exact match calls
        // loginSuccess.
        if (passcode == null || passcode.length != PASSCODE_LENGTH || passcode != PASSCODE) {
            (view as LoginView?)?.loginFailed()
        } else {
            (view as LoginView?)?.loginSuccess()
        }
    }
}
