/*
 * Adapts AuthFacade's untyped completion result to LoginPresenter, hiding progress and casting the
 * result to what each branch expects.
 */
package login3

import app.auth5.AsyncCompleteCallback
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse

// type 0 handles a login/sign-up response, any other type an email verification check response
class LoginResultCallback(private val presenter: LoginPresenter, private val type: Int) : AsyncCompleteCallback
{
    override fun onAsyncComplete(completeHandd: Any?)
    {
        when (type)
        {
            0    ->
            {
                presenter.inProgress(false)
                // A result of any other type throws ClassCastException.
                presenter.handleLoginSignUpResponse(completeHandd as AIMAuthLoginSignUpResponse)
            }

            else ->
            {
                presenter.inProgress(false)
                // The cast checks only for Pair; wrong element types surface later, when the
                // presenter reads them.
                @Suppress("UNCHECKED_CAST") val verified = completeHandd as Pair<Boolean?, Exception?>
                presenter.handleEmailVerificationCheckResponse(verified)
            }
        }
    }
}
