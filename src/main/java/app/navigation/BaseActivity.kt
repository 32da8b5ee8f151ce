/*
 * Base view model that holds title, progress, back-button and logout state as LiveData and leaves
 * finishing, task ending and home navigation to subclasses. Its NavigationClickHandler sends back
 * clicks to finish and hands over a disposer, which onCleared releases.
 */
package app.navigation

import androidx.lifecycle.MutableLiveData
import app.viewmodel.ViewModelWithView
import auth3.AuthFacade
import app.core.resources.Disposable as Disposer
import app.ui.callbacks.NavigationListener as StaticResourceParser

abstract class BaseActivity : ViewModelWithView() {
    var navigationClickDisposer : Disposer? = null
    var title = MutableLiveData<String>()
    var showProgress = MutableLiveData<Boolean>()
    var showBackButton = MutableLiveData<Boolean>()
    var showLogout = MutableLiveData<Boolean>()
    var navigationClickListener : StaticResourceParser = NavigationClickHandler(this)

    fun close() { finish() }

    fun inProgress(show: Boolean) { showProgress.setValue(show) }

    open fun init() { showBackButton.setValue(!isTaskRoot()) }

    open fun logout() { AuthFacade.logout() }

    /**
     * Both branches mark login complete first, then either open home or end the task.
     */
    fun skip() {
        if (AuthFacade.isFinishByLaunchingHome()) {
            AuthFacade.loginProcessComplete()
            showHome()
        } else {
            AuthFacade.loginProcessComplete()
            finishTask()
        }
    }

    /**
     * Final, so subclasses cannot skip releasing the view and the disposer.
     */
    final override fun onCleared() {
        view = null
        navigationClickDisposer?.dispose()
        navigationClickDisposer = null
    }

    abstract fun isTaskRoot(): Boolean
    abstract fun finish()
    abstract fun finishTask()
    abstract fun showHome()
}
