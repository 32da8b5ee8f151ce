package app.radio

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ie.dalmetix.core.model.stacks.StackItem
import stacks.StackItem

/** The radio tab's top bar: transparent over the picker's station colour, pinned by [scrollBehavior]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(scrollBehavior: TopAppBarScrollBehavior) {
    TopAppBar(
        title = {},
        scrollBehavior = scrollBehavior,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent, scrolledContainerColor = Color.Transparent),
    )
}

/** One of the selected station's stacks under the radio picker. */
@Composable
fun StationStackView(stack: StackItem) {
    stack.StackItem()
}
