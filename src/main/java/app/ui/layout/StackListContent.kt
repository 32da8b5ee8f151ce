package app.ui.layout

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import ie.dalmetix.core.model.stacks.StackItem
import stacks.stack

/** A tab's stacks as the list's rows, one under the other; none until the stacks are loaded. */
fun LazyListScope.stackListContent(stacks: State<ArrayList<StackItem>?>) {
    stack(stacks.value)
}
