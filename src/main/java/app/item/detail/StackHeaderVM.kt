/*
 * Exposes a stack's title and whether to show it; init fills both.
 */
package app.item.detail

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import ie.dalmetix.core.model.stacks.StackItem

class StackHeaderVM(
    private val stackItem: StackItem
) : BaseViewModel() {

    var title = MutableLiveData<String>()
    var titleVisible = MutableLiveData<Boolean>(false)
    var show = MutableLiveData<Boolean>(true)

    fun init() {
        title.value = stackItem.title
        // A null or empty title hides the title.
        titleVisible.value = !title.value.isNullOrEmpty()
    }

}
