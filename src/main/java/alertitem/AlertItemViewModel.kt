package alertitem

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import ie.dalmetix.core.model.alert.AlertItem

/**
 * One page of the alert pager: the alert's title and body for `ui.alert.AlertItemLayout`, with its
 * place among the shown alerts ("2/3") as the footer; the pager keeps one per alert and sets it up
 * once ([initialized]). The alert's action and dismissal run from the pager's own buttons
 * (`AlertLayout`), so the page only shows the texts.
 */
class AlertItemViewModel : BaseViewModel() {
    var initialized = false

    val title = MutableLiveData<String?>(null)
    val text = MutableLiveData<String?>(null)
    val footer = MutableLiveData<String?>(null)

    fun init(alert: AlertItem, onAction: () -> Unit, onDismiss: () -> Unit, index: Int, size: Int) {
        title.value = alert.title
        text.value = alert.body
        footer.value = if (size > 1) "${index + 1}/$size" else null
    }
}
