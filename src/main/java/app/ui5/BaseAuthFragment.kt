package app.ui5

import android.content.Intent
import androidx.fragment.app.Fragment
import app.log2.LogHelper
import auth3.AuthFacade

/**
 * Base of the sign-in screens' fragments, the fragment side of [app.ui.base.BaseActivity]: each
 * auth step opens its own activity, progress goes to the hosting activity (the [Z] view, a
 * [ProgressView]), and finishing or going home acts on the host's task.
 */
abstract class BaseAuthFragment<Z : ProgressView>(contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    // The second value is ignored, as the subclasses' two-value constructors say.
    constructor(contentLayoutId: Int, @Suppress("UNUSED_PARAMETER") unused: Int) : this(contentLayoutId)

    fun startAuthActivity(activityClass: Class<*>?) {
        if (activityClass == null) return
        try {
            startActivity(Intent(requireContext(), activityClass))
        } catch (ex: Exception) {
            LogHelper.warn(this, ex)
        }
    }

    open fun inProgress(inProgress: Boolean) {
        (activity as? ProgressView)?.inProgress(inProgress)
    }

    open fun showHome() {
        AuthFacade.launchHomeBehaviour?.let {
            it()
            return
        }
        val host = activity ?: return
        try {
            val intent = Intent(host, AuthFacade.homeActivityClass)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } catch (ex: Exception) {
            LogHelper.warn(this, ex)
        }
        finishTask()
    }

    open fun finish() {
        activity?.finish()
    }

    open fun finishTask() {
        activity?.finishAffinity()
    }
}
