package signup

import android.os.Handler
import android.os.Looper
import ie.dalmetix.core.model.authentication.AuthDBBellavexProvider

// Sign-up API callbacks: kinds 0-3 handle the register/update result, 4 the user token, any other the refreshed user
class AlmostDoneCallback(val viewModel: AlmostDoneViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            // Register and update results arrive here; a null result counts as failure.
            0, 1, 2, 3 -> viewModel.handleSignUpResult(result as Boolean? ?: false)
            // After the token, the user is refreshed from the API and ends in the default branch
            // as kind 5.
            4 -> AuthDBBellavexProvider.refreshUserFromAPI(AlmostDoneCallback(viewModel, 5))
            else -> {
                    viewModel.inProgress(false)
                    // Posted to the main looper so the follow-up runs on the UI thread whatever
                    // thread the callback came from.
                    Handler(Looper.getMainLooper()).post { viewModel.completeSignUp() }
                }
        }
    }
}
