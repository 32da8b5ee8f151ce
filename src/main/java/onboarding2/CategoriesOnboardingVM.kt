/*
 * Drives the category-selection screen during onboarding or from settings, keeping allSelected and
 * getStartedEnabled in line with the repository's selections. Select, deselect and select-all
 * events update both flags. Saving sends the user's categories through User.updateCategories, then
 * closes or goes home depending on fromSettings.
 */
package onboarding2

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.categories.CategoryRepo
import ie.dalmetix.core.model.user.BellavexUser
import ie.dalmetix.core.model.user.User
import app.log2.LogHelper
import app.stacks.StationSelectListener
import co.AuthManager
import users.User as AppUser

class CategoriesOnboardingVM : BaseViewModel(), StationSelectListener {

    /**
     * Chooses what follows a successful save: close when true, launch home when false.
     */
    var fromSettings: Boolean = false

    val categories = CategoryRepo.categoryItems

    var backVisible: MutableLiveData<Boolean> = MutableLiveData()
    var getStartedEnabled: MutableLiveData<Boolean> = MutableLiveData()
    var allSelected: MutableLiveData<Boolean> = MutableLiveData()
    var inProgress: MutableLiveData<Boolean> = MutableLiveData()

    var item: CategoryItem? = null

    fun close() {
        LogHelper.debug(this, "close()")
        (view as? CategoriesOnboardingView)?.close()
    }

    fun getStarted() {
        LogHelper.debug(this, "getStarted()")
        LogHelper.debug(this, "getStartedEnabled: $getStartedEnabled")
        updateCategories(AuthManager.getUser())
    }

    fun init(fromSettings: Boolean, categoryRepo: CategoryRepo) {
        (view as? CategoriesOnboardingView)?.bindData(this)
        backVisible.value = fromSettings
        // Disabled at start until a select, deselect or select-all event recomputes it.
        getStartedEnabled.value = false
        allSelected.value = categoryRepo.allSelected()
        this.fromSettings = fromSettings
        // The nullable cast lets a null user through, but any other user type throws here.
        categoryRepo.updateSelected(AuthManager.getUser() as BellavexUser?)
    }

    /**
     * Non-category items are ignored. With two categories selected the button is enabled, and with
     * zero it is disabled.
     */
    override fun onDeselect(item: Any) {
        if(item is CategoryItem) {
            allSelected.value = CategoryRepo.allSelected()
            getStartedEnabled.value = CategoryRepo.countSelected() > 0
        }
    }

    override fun onSelect(item: Any) {
        if(item is CategoryItem) {
            allSelected.value = CategoryRepo.allSelected()
            getStartedEnabled.value = CategoryRepo.countSelected() > 0
        }
    }

    fun save() {
        LogHelper.debug(this, "save()")
        updateCategories(AuthManager.getUser())
    }

    /**
     * A null or false allSelected selects every category. Only true deselects them all.
     */
    fun selectAll() {
        LogHelper.debug(this, "select()")
        if(allSelected.value == true) {
            CategoryRepo.deselectAll()
            getStartedEnabled.value = false
            allSelected.value = false
        } else {
            CategoryRepo.selectAll()
            getStartedEnabled.value = true
            allSelected.value = true
        }
    }

    fun skip() {
        LogHelper.debug(this, "skip()")
        (view as? CategoriesOnboardingView)?.launchHome()
    }

    fun updateCategories(user: AppUser?) {
        LogHelper.debug(this, "updateCategoriesWithAPI()")
        inProgress.value  = true
        // The cast to BellavexUser is unconditional, so a null user or another AppUser type throws
        // here, after inProgress was already set to true.
        User.updateCategories(user as BellavexUser, { success ->
           if(success == true) {
               // On success inProgress stays true, because the view closes or moves home instead.
               when(fromSettings) {
                   true -> (view as? CategoriesOnboardingView)?.close()
                   false -> (view as? CategoriesOnboardingView)?.launchHome()
               }
           } else {
               // Both false and null results count as failure, and only then is the progress flag
               // cleared.
               inProgress.value  = false
           }
        } )
    }
}
