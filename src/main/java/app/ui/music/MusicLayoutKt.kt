/*
 * Composes the music screen: a Scaffold with a dashboard top bar whose body hands
 * MusicLayoutContent a remembered list scroll state, the observed stacks LiveData and a bottom
 * offset. That offset combines the navbar and playbar heights. Scroll events inside the body reach
 * the top bar's scroll behaviour through nested scrolling.
 */
@file:JvmName("MusicLayoutKt")

package app.ui.music

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.dimensionResource
import androidx.compose.runtime.livedata.observeAsState
import app.resources.DimenIds
import stacks2.StacksViewModel

/**
 * Opt-in is required because TopAppBarDefaults.pinnedScrollBehavior is marked experimental in
 * Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MusicLayout(stackVM: StacksViewModel) {
    // Remembered across recompositions, so the list keeps its scroll position when stacks change.
    val listState = rememberLazyListState()
    // Holds null until the LiveData first emits, and a new value triggers recomposition. The State
    // object itself is passed down, not its value.
    val stacks = stackVM.stacks.observeAsState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val playbarHeight = dimensionResource(DimenIds.main_playbar_height)
    // This is the sum of the two dimensions; for example, a 56dp navbar plus a 64dp playbar gives
    // 120dp.
    val navbarHeight = dimensionResource(DimenIds.main_navbar_height) + playbarHeight

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { DashboardAppBar() },
        content = { innerPadding ->
            Box(modifier = Modifier.padding(top = innerPadding.calculateTopPadding())) {
                MusicLayoutContent(
                    navbarHeight = navbarHeight,
                    listState = listState,
                    stacks = stacks
                )
            }
        }
    )
}
