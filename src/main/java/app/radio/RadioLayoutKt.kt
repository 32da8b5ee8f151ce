/*
 * Builds the radio screen as a scaffold with a pinned top bar and a lazy list. The bar's scroll
 * behavior is tied to the list through nested scrolling. The list shows the picker first, then one
 * station stack row for each entry in the view model's observed stacks. The app bar color callback
 * is passed straight through to the picker.
 */
package app.radio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.dimensionResource
import app.resources.DimenIds
import stacks2.StacksViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RadioLayout(
    appBarColor: (Color) -> Unit,
    stackVM: StacksViewModel
) {
    // Pinned behavior keeps the bar in place while the list scrolls. The nestedScroll modifier on
    // the scaffold feeds it the list's scroll events.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val listState = rememberLazyListState()

    // This stays null until the live data emits, so at first only the picker row is shown.
    val stacks by stackVM.stacks.observeAsState()

    // Leaves room for the play bar and the navigation bar below the list
    val bottomPadding = dimensionResource(DimenIds.main_playbar_height) +
            dimensionResource(DimenIds.main_navbar_height)

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { AppBar(scrollBehavior) },
        content = { padding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(bottom = bottomPadding),
                state = listState
            ) {
                // The picker is always the first item, ahead of any stacks.
                item { RadioPickerView(appBarColor) }
                stacks?.let {
                    items(it) { stack ->
                        StationStackView(stack)
                    }
                }
            }
        }
    )
}
