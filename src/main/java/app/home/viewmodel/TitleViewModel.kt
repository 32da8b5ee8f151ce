/*
 * Shows a section title and toggles an edit-mode flag that the caller passes in and shares. init
 * must run before onClick, because editMode is lateinit.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import ie.dalmetix.core.model.misc.TitleItem

class TitleViewModel: BaseViewModel() {

    var title: MutableLiveData<String>? = null
    var showButton = MutableLiveData<Boolean>()

    lateinit var editMode: MutableLiveData<Boolean>
    lateinit var titleItem: TitleItem

    fun init(titleItem: TitleItem, editMode: MutableLiveData<Boolean>) {
        this.titleItem = titleItem
        this.title = titleItem.title
        showButton.value = titleItem.showEditMode
        this.editMode = editMode
    }

    fun onClick() {
        LogHelper.debug(this, "onClick()")
        // Null counts as off, so the first tap sets true, and every holder of the shared flag sees
        // the change.
        this.editMode.value = (editMode.value != true)
    }
}
