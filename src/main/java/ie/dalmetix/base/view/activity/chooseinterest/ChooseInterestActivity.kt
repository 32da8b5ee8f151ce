/*
 * Onboarding screen where the user picks interests from a two-column grid. onCreate makes this
 * activity the view of a CategoriesOnboardingVM and initialises it with CategoryRepo. It then
 * keeps the grid adapter filled from the view model's categories LiveData. launchHome reports any
 * stored marketing opt-in, opens MainActivity and closes this screen.
 */
package ie.dalmetix.base.view.activity.chooseinterest

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.stacks.StackRowAdapter as SelectionAdapter
import app.resources.AppInitializer
import app.resources.DimenIds
import app.resources.LayoutIds
import co.AuthManager
import ui.categories.CategorySpanSizeLookup
import app.databinding2.ChooseInterestActivityBinding
import app.ui.grid.GridSpacingDecoration
import app.host.HostActivity
import ie.dalmetix.base.view.activity.home.MainActivity
import ie.dalmetix.core.model.categories.CategoryRepo
import ie.dalmetix.core.model.user.ReportingManager
import onboarding2.CategoriesOnboardingVM
import onboarding2.CategoriesOnboardingView

class ChooseInterestActivity: HostActivity(0),
    CategoriesOnboardingView {

    companion object {
        public const val CAME_FROM_ACCOUNT_PAGE="came_from_account_page"
    }

    lateinit var binding: ChooseInterestActivityBinding
    lateinit var viewModel: CategoriesOnboardingVM

    override fun bindData(vm: ViewModel){
        bindData(vm as CategoriesOnboardingVM)
    }

    override fun close() {
        finish()
    }

    override fun launchHome()
    {
        val user = AuthManager.user
        AppInitializer.instance?.appSettings?.let{
            // The setting key is built per user by appending the uid. A missing key reads as
            // false.
            val reportOptInSetting = "SettingMarketingOptIn${user.uid}"
            // Only a true opt-in is reported from here. A false or absent setting sends nothing.
            if(it.getBoolean(reportOptInSetting,false)) ReportingManager.reportMarketingOptIn(true)
        }
        startActivity(
            Intent(this, MainActivity::class.java)
        )
        // Finishing takes this screen off the back stack after MainActivity starts.
        finish()
    }

    fun bindData(vm: CategoriesOnboardingVM){
        binding.setViewModel(vm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isCoreUninitialised()) return

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_choose_interest, null)
        viewModel = ViewModelProvider(this)[CategoriesOnboardingVM::class.java]
        viewModel.view = this
        // A missing intent or a missing extra both give false.
        viewModel.init(intent?.getBooleanExtra("backVisible", false) ?: false, CategoryRepo)

        binding.lifecycleOwner = this

        val adapter =
            SelectionAdapter(this, this, viewModel)
        binding.recItems.adapter = adapter
        val glm = GridLayoutManager(this, 2)

        // CategorySpanSizeLookup decides, per item, how many of the two columns it spans.
        glm.spanSizeLookup = CategorySpanSizeLookup()
        binding.recItems.layoutManager = glm

        val spacing = resources.getDimension(DimenIds.large_spacing).toInt()
        // The decoration's column count of 2 matches the GridLayoutManager, so the spacing lines
        // up with the real columns.
        binding.recItems.addItemDecoration(
            GridSpacingDecoration(
                2,
                spacing,
                true
            )
        )
        // Each new category list replaces the adapter's items. Because this activity is the
        // lifecycle owner, updates stop once it is destroyed.
        viewModel.categories.observe(this) { adapter.setItems(it) }
    }




}
