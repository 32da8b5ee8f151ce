/*
 * Renders one list row by index, picking the item type and row composable from variant. Each
 * branch reads the element at index and gets a Hilt view model keyed by the item id plus the view
 * model class name. It initialises that view model the first time it is seen and passes it to the
 * row composable. The view model's composed flag is the state that stops init from running again
 * on recomposition.
 */
package app.library

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.episodes.ui.EpisodeItem
import app.podcast.PodcastViewModel
import app.stack.SeriesItemViewModel
import app.ui.thumbnail.ThumbnailStackItem
import com.renvolia.framework.player.Player
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesItem

// Content of one list entry: variants 0 and 1 show podcast episodes, 2 shows series, any other playlists.
internal class ListItemContent(
    private val items: ArrayList<*>,
    private val variant: Int
) {
    /**
     * Called as content(index). An index outside the list makes getOrNull return null, so nothing
     * is drawn. Every element must match the variant's type, because the cast fails on any other
     * type.
     */
    @Composable
    operator fun invoke(index: Int) {
        when (variant) {
            // With an id of 7 the key is "7_PodcastViewModel", so each item gets its own view
            // model. A null id gives a null key, and hiltViewModel then uses its default per-class
            // key.
            0, 1 -> {
                (items.getOrNull(index) as PodcastItem?)?.let { item ->
                    hiltViewModel<PodcastViewModel>(
                        key = item.id?.let { "${it}_${PodcastViewModel::class.java.simpleName}" }
                    ).also {
                        // A stored view model is initialised only once
                        if (!it.composed) {
                            it.init(item, Player, false)
                            it.composed = true
                        }
                        EpisodeItem(
                            modifier = Modifier.fillMaxWidth(),
                            viewModel = it
                        )
                    }
                }
            }

            2 -> {
                (items.getOrNull(index) as SeriesItem?)?.let { item ->
                    hiltViewModel<SeriesItemViewModel>(
                        key = item.id?.let { "${it}_${SeriesItemViewModel::class.java.simpleName}" }
                    ).also {
                        if (!it.composed) {
                            // Series and playlists share SeriesItemViewModel, and the only
                            // difference in their init call is this last argument: true here,
                            // false in the playlist branch.
                            it.init(item, Player, false, true)
                            it.composed = true
                        }
                        ThumbnailStackItem(
                            modifier = Modifier.fillMaxWidth(),
                            vm = it
                        )
                    }
                }
            }

            else -> {
                (items.getOrNull(index) as PlaylistItem?)?.let { item ->
                    hiltViewModel<SeriesItemViewModel>(
                        key = item.id?.let { "${it}_${SeriesItemViewModel::class.java.simpleName}" }
                    ).also {
                        if (!it.composed) {
                            it.init(item, Player, false, false)
                            it.composed = true
                        }
                        ThumbnailStackItem(
                            modifier = Modifier.fillMaxWidth(),
                            vm = it
                        )
                    }
                }
            }
        }
    }
}
