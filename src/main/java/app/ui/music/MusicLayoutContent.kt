package app.ui.music

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.actions.ProfileAction
import app.compose.actions.SearchAction
import ie.dalmetix.core.model.stacks.StackItem
import stacks.stack
import viewmodel.ActionViewModel

/** The music tab's bar: the search and profile icons, white on the theme's dark primary. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardAppBar() {
    TopAppBar(
        title = {},
        actions = { DashboardActions() },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.primary),
    )
}

/** The tabs' bar actions: the search and profile icons. */
@Composable
fun DashboardActions() {
    val actions: ActionViewModel = viewModel()
    SearchAction(actions)
    ProfileAction(actions)
}

/** The music tab's stacks, one under the other, clear of the play bar and navigation bar below. */
@Composable
fun MusicLayoutContent(navbarHeight: Dp, listState: LazyListState, stacks: State<ArrayList<StackItem>?>) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(bottom = navbarHeight),
        state = listState,
    ) {
        stack(stacks.value)
    }
}
