/*
 * Draws one entry of a content stack by index, picking the composable and its width from the
 * stack's layout string and the item's runtime type. The class holds the observed item list, the
 * stack and an available width. invoke reads the current list and fetches a keyed Hilt view model.
 * It initialises that model once, guarded by its composed flag, and hands it to ThumbnailStackItem
 * or EpisodeItem. An item whose type matches no check in its branch renders nothing.
 */
package stacks

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.resources.DimenIds
import app.podcast.PodcastViewModel
import app.stack.SeriesItemViewModel
import app.ui.thumbnail.ThumbnailStackItem
import app.episodes.ui.EpisodeItem
import com.renvolia.framework.player.Player
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.base.ui.stacks.ThumbnailStackType
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.stacks.StackItem

/**
 * availableWidth is read as a count of dp and is used only for the width of a podcast episode row.
 */
internal class StackItemContent(
    private val itemsState: State<List<BaseItem>?>,
    private val stackItem: StackItem,
    private val availableWidth: Int
) {
    // Each view model is keyed by the stack and item hash codes so every entry keeps its own instance,
    // and is initialised only the first time it is composed.
    @Composable operator fun invoke(index: Int) {
        // Reading itemsState.value during composition subscribes to it, so a new list recomposes
        // this entry. A null list or an index past the end draws nothing; for example, index 5 of
        // a three-item list gives null.
        itemsState.value?.getOrNull(index)?.let { item ->
            when (stackItem.layout) {
                "SINGLE_ROW" -> {
                    // SINGLE_ROW draws only thumbnail-type items; any other item leaves an empty
                    // slot.
                    if (item is ThumbnailStackType) {
                        val itemVM: SeriesItemViewModel =
                            hiltViewModel(key = "${stackItem.hashCode()}${item.hashCode()}_${SeriesItemViewModel::class.java.simpleName}")
                        if (!itemVM.composed) {
                            // A null playbutton counts as false. The trailing true is passed here
                            // and in SMALL_GRID, but not in TWO_ROW or the default branch.
                            itemVM.init(item, Player, stackItem.playbutton ?: false, true)
                            // The flag is set only after init returns, so a later recomposition
                            // with the same key skips init and keeps the model's state.
                            itemVM.composed = true
                        }
                        ThumbnailStackItem(
                            modifier = Modifier.width(dimensionResource(DimenIds.stack_large_size)),
                            vm = itemVM
                        )
                    }
                }
                "TWO_ROW" -> {
                    // PodcastItem is tested before ThumbnailStackType, so an item that is both is
                    // shown as an episode row.
                    if (item is PodcastItem) {
                        val episodeVM = hiltViewModel<PodcastViewModel>(key = "${stackItem.hashCode()}${item.hashCode()}_${PodcastViewModel::class.java.simpleName}")
                        if (!episodeVM.composed) {
                            episodeVM.init(item, Player, true)
                            episodeVM.composed = true
                        }
                        // The width is the available width minus the episode padding. For example,
                        // 360 dp with a 32 dp padding gives 328 dp.
                        EpisodeItem(
                            modifier = Modifier.width((availableWidth.dp - dimensionResource(DimenIds.episode_stack_padding))),
                            viewModel = episodeVM
                        )
                    } else if (item is ThumbnailStackType) {
                        val itemVM: SeriesItemViewModel =
                            hiltViewModel(key = "${stackItem.hashCode()}${item.hashCode()}_${SeriesItemViewModel::class.java.simpleName}")
                        if (!itemVM.composed) {
                            itemVM.init(item, Player, stackItem.playbutton ?: false)
                            itemVM.composed = true
                        }
                        ThumbnailStackItem(
                            modifier = Modifier.width(dimensionResource(DimenIds.stack_large_size)),
                            vm = itemVM
                        )
                    }
                }
                "SMALL_GRID" -> {
                    // SMALL_GRID is the only branch that sizes thumbnails with stack_small_size.
                    if (item is ThumbnailStackType) {
                        val itemVM: SeriesItemViewModel =
                            hiltViewModel(key = "${stackItem.hashCode()}${item.hashCode()}_${SeriesItemViewModel::class.java.simpleName}")
                        if (!itemVM.composed) {
                            itemVM.init(item, Player, stackItem.playbutton ?: false, true)
                            itemVM.composed = true
                        }
                        ThumbnailStackItem(
                            modifier = Modifier.width(dimensionResource(DimenIds.stack_small_size)),
                            vm = itemVM
                        )
                    }
                }
                else -> {
                    // Any other layout value, including an unknown string, falls here and is drawn
                    // as a large thumbnail without the trailing flag.
                    if (item is ThumbnailStackType) {
                        val itemVM: SeriesItemViewModel =
                            hiltViewModel(key = "${stackItem.hashCode()}${item.hashCode()}_${SeriesItemViewModel::class.java.simpleName}")
                        if (!itemVM.composed) {
                            itemVM.init(item, Player, stackItem.playbutton ?: false)
                            itemVM.composed = true
                        }
                        ThumbnailStackItem(
                            modifier = Modifier.width(dimensionResource(DimenIds.stack_large_size)),
                            vm = itemVM
                        )
                    }
                }
            }
        }
    }
}
