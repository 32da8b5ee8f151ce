/*
 * Passes LiveData changes from the queue screen on to QueueFragment: queue lists go to its
 * adapter, and Boolean flags show or hide its remove-from-queue button.
 */
package app.queue

import android.view.View
import androidx.lifecycle.Observer
import app.log2.LogHelper
import ie.dalmetix.core.model.podcasts.PodcastItem

// type 0 observes the queue page items, any other type the remove-button visibility flag
class QueueObserver(val container: QueueFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // Null values are ignored; each non-null list is submitted and also hides the
                // remove button.
                val items = value as List<PodcastItem>?
                if (items != null) {
                    container.adapter.submitList(items)
                    container.hideRemoveFromQueueButton2()
                }
            }
            else -> {
                val showButton = value as Boolean?
                if (showButton != null) {
                    if (showButton) {
                        LogHelper.debug(container, "Show Remove from Queue button")
                        LogHelper.debug(container, "showRemoveFromQueueButton()")
                        with(container.binding.btnRemoveFromQueue) {
                            if (visibility != View.VISIBLE)
                                // Only shown when not already visible; the slide-up is posted to
                                // the button as TaskRunnable type 0 instead of being started here.
                                post(TaskRunnable(this, 0))
                        }
                    } else {
                        LogHelper.debug(container, "Hide Remove from Queue button")
                        container.hideRemoveFromQueueButton2()
                    }
                }
            }
        }
    }
}
