/*
 * Shows the all-categories screen with a play bar. onCreate first gives a PlayBarController view
 * model this activity as its view, then hands it the Player and puts an AllCategoryFragment into
 * the content frame. The bindData and close callbacks from PlayBarView attach the controller to
 * the layout and end the activity.
 */
package ie.dalmetix.base.view.activity.allcategory

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import ui.category.AllCategoryFragment
import com.renvolia.framework.player.Player
import app.host.HostActivity
import app.databinding2.AllCategoryActivityBinding
import app.playbar.PlayBarController
import app.playbar.PlayBarView
import app.resources.IdRes
import app.resources.LayoutIds

class AllCategoryActivity: HostActivity(), PlayBarView {

    ///////////////////////////////////////////////////////

    private lateinit var binding: AllCategoryActivityBinding

    ///////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Returning here skips the layout and binding setup, so the lateinit binding stays unset
        // and a later bindData call would throw.
        if(isCoreUninitialised()) return

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_all_category)
        val vm = ViewModelProvider(this).get(PlayBarController::class.java)
        vm.run {

            // The view is assigned before init, so anything init does through view already reaches
            // this activity.
            view = this@AllCategoryActivity
            init(Player)
        }

        binding.setLifecycleOwner(this)

        supportFragmentManager.beginTransaction().run {

            replace(IdRes.lytContentFrame, AllCategoryFragment())
            commit()
        }
    }

    ///////////////////////////////////////////////////////
    // ViewModel Binder
    ///////////////////////////////////////////////////////

    override fun bindData(vm: PlayBarController) {

        binding.setViewModel(vm)
    }

    override fun close() {

        finish()
    }
}
