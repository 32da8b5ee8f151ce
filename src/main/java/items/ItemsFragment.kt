/*
 * A branch of app.queue.TaskRunnable (a runnable that merges several unrelated callbacks under
 * one class and a type number) reads these members.
 */
package items

import androidx.recyclerview.widget.RecyclerView

/** A screen of items whose list can be scrolled back to the top. */
interface ItemsFragment {
    val binding: ItemsBinding
}

/** The items screen's list view. */
interface ItemsBinding {
    val recItems: RecyclerView
}
