/*
 * Shows one button item's title and, on click, passes that item to the attached ButtonListener
 * view; init must run before onClick.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import ie.dalmetix.core.model.misc.ButtonItem
import app.log2.LogHelper

class ButtonViewModel : BaseViewModel() {

    lateinit var buttonItem: ButtonItem

    val title = MutableLiveData<String?>()

    fun init(buttonItem: ButtonItem) {
        this.buttonItem = buttonItem
        title.value = buttonItem.title
    }

    fun onClick() {
        LogHelper.debug(this, "onClick()")
        (view as ButtonListener?)?.onClick(buttonItem)
    }

}
