/*
 * Draws one tappable row per playlist for a picker and hands the tapped playlist back to the
 * caller.
 */
package ie.dalmetix.base.view.fragment.home.playlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import ie.dalmetix.core.model.playlist.PlaylistItem

/**
 * One playlist in the add-to-playlist dialog: its name, the whole row tappable.
 */
@Composable
fun PlaylistDialogItem(playlist: PlaylistItem, onClick: (PlaylistItem) -> Unit) {
    // A playlist with no name still gets a tappable empty row; clickable comes before padding, so
    // the vertical padding is part of the tap area.
    Text(
        playlist.name ?: "",
        Modifier
            .fillMaxWidth()
            .clickable { onClick(playlist) }
            .padding(vertical = 12.dp),
        color = Color.White,
        style = AppTypography.title
    )
}
