/*
 * Draws one row of a lazy playlist list from a shared list state and a PlaylistDialogFragmentVM.
 * The row is the item's name on the left and a coral play button on the right. The list state is
 * read while composing, so the row redraws when that state changes. The list is passed in at
 * construction and each row is drawn by calling the instance with the row's index; tapping the
 * button hands that row's item back to the view model.
 */
package ie.dalmetix.base.view.fragment.home.playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import ie.dalmetix.base.viewmodel.fragment.home.playlist.PlaylistDialogFragmentVM
import ie.dalmetix.core.model.playlist.PlaylistItem
import app.resources.ColorResources
import app.resources.DimenIds
import app.theme.AppTypography

// Content of one row in the playlist list: the item's name and a button for it
class PlaylistItemContent(private val items: State<ArrayList<PlaylistItem>?>,
                          private val viewModel: PlaylistDialogFragmentVM) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // When the list state holds null, nothing is drawn for this index; otherwise the item at
        // the index becomes the receiver, so name and this@apply refer to it.
        items.value?.get(index)?.apply {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight of 1f gives the name all width the button leaves, and one line with
                // ellipsis keeps long names from pushing the button off the row; a null name shows
                // as empty text.
                Text(
                    text = name ?: "",
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.textStyle,
                )
                // The same colours are used for every button state, so the button looks the same
                // whether enabled or disabled.
                val coral = colorResource(ColorResources.shuffle_coral)
                // The padding sets the gap between the name and the button.
                Button(
                    onClick = {
                        viewModel.addEpisode(this@apply)
                    },
                    modifier = Modifier.padding(start = dimensionResource(DimenIds.very_large_spacing)),
                    colors = ButtonColors(
                        containerColor = coral,
                        contentColor = Color.White,
                        disabledContainerColor = coral,
                        disabledContentColor = Color.White),


                    content = {
                        Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null)
                    })
            }
        }
    }
}
