/*
 * Hosts the almost-done step of sign-up. It follows the same pattern as the account-creation
 * screen: after the core check, the AlmostDoneActivity2 view model gets this activity as its view
 * and is initialised with the sign-in/create-account string. The view model and binding both come
 * from lazy delegates. bindData links the view model to the layout, inProgress forwards to the
 * view model, and loadAlmostDoneFragment places an AlmostDoneFragment in the frame container.
 */
package ie.dalmetix.base.view.activity.authentication.almostdone

import android.os.Bundle
import almostdone.AlmostDoneBinder
import almostdone.AlmostDoneFragment
import app.base.BaseActivity as AlmostDoneBaseActivity
import app.almostdone2.AlmostDoneActivity2
import app.almostdone.AlmostDoneView
import app.fragment.ViewBindingDelegate
import app.fragment.ViewModelLazy
import app.databinding2.ActivityAlmostDoneBinding
import app.resources.IdRes
import app.resources.LayoutIds
import app.resources.StringResourceIds

class AlmostDoneActivity: AlmostDoneBaseActivity(), AlmostDoneView, AlmostDoneBinder {

    ///////////////////////////////////////////////////////

    private val viewModelLazy = ViewModelLazy(

        this,
        AlmostDoneActivity2::class,
        null,
        { defaultViewModelProviderFactory }
    )

    /**
     * The binding comes from ViewBindingDelegate with the almost-done layout id; nothing in
     * onCreate assigns it.
     */
    private val binding: ActivityAlmostDoneBinding by ViewBindingDelegate(LayoutIds.activity_almost_done)

    ///////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // An early return here means the view model never receives a view or an init call.
        if(isCoreUninitialised()) return

        // Assigning the view before init lets anything init triggers reach this activity.
        viewModelLazy.value.view = this
        viewModelLazy.value.init(resources.getString(StringResourceIds.login_sign_in_create_account))
    }

    ///////////////////////////////////////////////////////
    // Bindable
    ///////////////////////////////////////////////////////

    override fun bindData(vm: AlmostDoneActivity2) {

        binding.setViewModel(vm)
    }

    ///////////////////////////////////////////////////////
    // MVVM View
    ///////////////////////////////////////////////////////

    override fun inProgress(show: Boolean) =

        viewModelLazy.value.inProgress(show)

    ///////////////////////////////////////////////////////
    // MVVM View
    ///////////////////////////////////////////////////////

    override fun loadAlmostDoneFragment() {

        // replace drops whatever fragment is already in frameContainer, so calling this more than
        // once leaves a single AlmostDoneFragment.
        supportFragmentManager.beginTransaction().run {

            replace(IdRes.frameContainer, AlmostDoneFragment())
            commit()
        }
    }
}
