/*
 * Connects an AlmostDonePresenter, obtained lazily through ParentViewModelLazy, to the screen:
 * init registers this object as the presenter's view, and each AlmostDoneView callback is then
 * forwarded to the bound view cast to AlmostDoneScreenView. While no view is bound, these calls do
 * nothing and isTaskRoot reports false.
 */
package app.almostdone2

import app.almostdone.AlmostDonePresenter
import app.almostdone.AlmostDoneView
import app.base3.BaseViewModel
import app.fragment.ParentViewModelLazy
import almostdone.AlmostDoneBinder as AlmostDoneScreenView

class AlmostDoneActivity2 : BaseViewModel(), AlmostDoneView {

    private val almostDoneVMDelegate = ParentViewModelLazy(this, AlmostDonePresenter::class)
    val almostDoneVM: AlmostDonePresenter
        get() = almostDoneVMDelegate.value

    fun inProgress(isInProgress: Boolean) {
        almostDoneVM.inProgress(isInProgress)
    }

    fun init(title: String) {
        // The view is assigned before the presenter's init runs, so any callback made during init
        // reaches this object.
        almostDoneVM.view = this
        almostDoneVM.init()
        almostDoneVM.title.value = title

        (view as AlmostDoneScreenView?)?.bindData(this)
    }

    // AlmostDoneView

    @Override
    override fun finish() {
        (view as AlmostDoneScreenView?)?.finish()
    }

    @Override
    override fun finishTask() {
        (view as AlmostDoneScreenView?)?.finishTask()
    }

    @Override
    override fun isTaskRoot(): Boolean {
        return (view as AlmostDoneScreenView?)?.isTaskRoot() ?: false
    }

    @Override
    override fun loadAlmostDoneFragment() {
        (view as AlmostDoneScreenView?)?.loadAlmostDoneFragment()
    }

    @Override
    override fun showHome() {
        (view as AlmostDoneScreenView?)?.showHome()
    }
}
