package app.ui

import androidx.lifecycle.MutableLiveData
import app.viewmodel.ViewModelWithView

/**
 * [showProgress] is a live boolean of progressbar state.
 *
 * This gives the viewmodel control over the state of the progress bar.
 */
abstract class BaseProgressActivity : ViewModelWithView() {

    var showProgress = MutableLiveData(false)

    fun inProgress(inProg: Boolean) {
        // The live value is updated even when no view is attached; a view that implements
        // ProgressView is also told directly.
        showProgress.setValue(inProg)
        this.view?.let {
            if (it is ProgressView) {
                (it as ProgressView).inProgress(inProg)
            }
        }
    }

    abstract fun finish()

    abstract fun finishTask()

    abstract fun showHomePage()
}
