/*
 * Adds one lazy-list entry per stack, or none when the list is null, each drawing that stack's
 * StackItem composable.
 */
package stacks

import androidx.compose.foundation.lazy.LazyListScope
import ie.dalmetix.core.model.stacks.StackItem

fun LazyListScope.stack(stackItems: ArrayList<StackItem>?) {
    items(stackItems?.size ?: 0, null) { index ->
        stackItems?.let {
            it[index].StackItem()
        }
    }
}
