/*
 * Shape only: a branch of app.queue.TaskRunnable (a runnable that merges several unrelated
 * callbacks under one class and a type number) reads these members. Nothing in the app posts
 * that branch or creates one of these; the app posts only type 0, the queue button's slide-up.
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
