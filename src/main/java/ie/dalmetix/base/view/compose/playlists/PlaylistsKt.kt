package ie.dalmetix.base.view.compose.playlists

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.renvolia.framework.player.Player

import ie.dalmetix.base.view.compose.list.rememberReorderableLazyColumnState
import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM

import app.logging.AppLogger
import app.podcast.PodcastViewModel
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.theme.AppTypography

@Composable
fun Playlists(viewModel: PlaylistsVM) {

    val lifecycleOwner = LocalLifecycleOwner.current
    val haptic = LocalHapticFeedback.current

    val playlistState = viewModel.playlist.observeAsState()
    val podcasts = viewModel.podcasts.observeAsState()
    val editing = viewModel.editing.observeAsState()
    val editable = viewModel.isEditable.observeAsState()
    val nowPlaying = viewModel.nowPlaying.observeAsState()
    val allDownloaded = viewModel.allDownloaded.observeAsState()

    val listState = rememberLazyListState()

    fun onMove(fromIndex: Int, toIndex: Int) {
        // You can handle the movement of items here, if needed
    }

    // The view model moves the item and saves the reordered playlist; the now-playing marker
    // follows the episode's id, so it needs no update. The list's indices count the header row
    // first. Returning true accepts every drop.
    fun onDrop(fromIndex: Int, toIndex: Int): Boolean {
        viewModel.update(fromIndex - 1, toIndex - 1)
        return true // Return true if the move is valid
    }

    val reorderableState = rememberReorderableLazyColumnState(listState, enabled = true) {
        fromIndex, toIndex -> AppLogger.d("Current ReorderingState fromIndex: $fromIndex, toIndex: $toIndex");
        onMove(fromIndex, toIndex)
        onDrop(fromIndex, toIndex)
    }

    // Bottom padding equals the navbar height plus the playbar height, so the last row can scroll
    // clear of both bars.
    val navbarPadding = dimensionResource(id = DimenIds.main_navbar_height) + dimensionResource(id = DimenIds.main_playbar_height)

    val recomposeToggle = remember{ mutableStateOf(false) }

    LaunchedEffect(recomposeToggle.value) {

    }
    // The observer is registered once per view model and, on each non-null playlist emission,
    // hands the playlist's episodes to the rows and toggles recomposeToggle. The effect keyed on
    // that toggle restarts but does no work.
    LaunchedEffect(viewModel) {
        viewModel.playlist.observe(lifecycleOwner, Observer {
            it?.let {
                AppLogger.d("Observing add podcast playlist update")
                viewModel.playlistChange(it)
                recomposeToggle.value = !recomposeToggle.value
            }
        })
    }

    // This map is recreated on each recomposition and holds each item's view model, whether it was
    // initialised now or before.
    val viewModelList = mutableMapOf<Int?, PodcastViewModel>()

    podcasts.value?.forEach { item ->
        AppLogger.d("Playlists", "Current playlist item id: ${item.id}")

        val key = item.id
        // The key is null when the item id is null, so all such items share one unkeyed
        // PodcastViewModel.
        val playableVM: PodcastViewModel =
            hiltViewModel(key = key?.let { "${it}_${PodcastViewModel::class.java.simpleName}" })
        // This is being composed for the first time and will never be again
        if (!playableVM.composed) {
            // Add the play action handler  for this instance
            playableVM.init(item, Player, false, viewModel.playlist.value) {
                // Play action taken
                viewModel.playableItemVM.init(item, playlistState.value?.podcasts, Player)
                viewModel.playableItemVM.onPlaybackToggle()
            }
            playableVM.composed = true
        }
        viewModelList.put(item.id, playableVM)
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = navbarPadding),
        state = listState
    ) {
        item {
            PlaylistHeaderItem(viewModel, haptic, nowPlaying, editable, editing, allDownloaded)
        }
        // Keys combine the item's index in the current list with its id, so the same episode
        // placed twice gets distinct keys. After a reorder the keys change, which makes Compose
        // treat moved rows as new items.
        items(podcasts.value?.size ?: 0, key = { index ->
            "${index}_${podcasts.value?.get(index)?.id}"
        }) {
            // Every item with a view model in viewModelList gets its row.
            viewModelList.get(podcasts.value?.get(it)?.id)?.let { it1 ->
                ReorderablePlaylistItem(index = it, reorderableState = reorderableState,
                    podcastItem = podcasts.value?.get(it), playlistItem = playlistState.value,
                    podcastViewModel = it1, editable = editable.value ?:false,
                    nowPlayingItemId = nowPlaying.value,
                    isEditing = editing.value?:false,
                    haptic = haptic,
                    allDownloaded = allDownloaded.value?:false,
                    playAction = PlaylistItemAction(viewModel, (podcasts.value?.get(it)!!), playlistState, 1))
            }
        }
    }

}

@Composable
private fun EmptyPlaylists(modifier: Modifier = Modifier) {
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(top = dimensionResource(DimenIds.very_large_spacing)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = DrawableIds.icon_no_playlists),
            contentDescription = "",
            modifier = Modifier
                .size(53.dp)
                .padding(bottom = dimensionResource(id = DimenIds.medium_spacing))
        )

        Text(
            text = stringResource(StringResourceIds.playlist_no_episodes),
            style = AppTypography.title,
            modifier = Modifier
                .padding(bottom = dimensionResource(id = DimenIds.small_spacing))
        )

        Text(
            text = stringResource(StringResourceIds.playlist_no_episodes_subtext),
            style = AppTypography.subtitle,
            textAlign = TextAlign.Center
        )
    }
}
