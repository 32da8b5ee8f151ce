/*
 * Draws the header row above the playlist entries: a title on the left, a weighted spacer, and two
 * tappable labels on the right that appear only when editing is enabled. The title depends on
 * whether a current item exists. The edit label's style follows the highlighted flag, and the
 * download label's text follows the all-downloaded flag. Each tap forwards to PlaylistsVM and then
 * gives a long-press haptic pulse. Every input is read from a State, so the row recomposes
 * whenever any flag changes.
 */
package ie.dalmetix.base.view.compose.playlists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM
import app.media.MediaService
import app.resources.DimenIds
import app.resources.StringResourceIds
import app.theme.AppTypography

@Composable
fun PlaylistHeaderItem(
    viewModel: PlaylistsVM, hapticFeedback: HapticFeedback,
    currentItem: State<MediaService?>,
    editEnabled: State<Boolean?>,
    highlighted: State<Boolean?>,
    allDownloaded: State<Boolean?>
) {
    Row(
        modifier = Modifier
            .padding(dimensionResource(DimenIds.large_spacing)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no current item the entries are labelled as plain episodes; otherwise they are
        // labelled as what plays next.
        val title = if (currentItem.value == null) {
            stringResource(StringResourceIds.misc_episodes)
        } else {
            stringResource(StringResourceIds.playlist_next_up)
        }
        Text(text = title, style = AppTypography.title)
        // The weighted spacer takes all leftover width, which pushes the edit and download labels
        // to the row's end.
        Spacer(Modifier.weight(1f))
        // Comparing with true treats null like false, so the labels stay hidden until the edit
        // flag is known.
        if (editEnabled.value == true) {

            val text = stringResource(StringResourceIds.misc_edit)
            // The same null-as-false rule applies here: an unknown highlight state gets the plain
            // label style.
            val style = if (highlighted.value == true) {
                AppTypography.selected
            } else {
                AppTypography.label
            }
            Text(
                text = text,
                modifier = Modifier
                    .padding(end = dimensionResource(DimenIds.large_spacing))
                    .clickable {
                        // The view model call runs before the haptic pulse, so the feedback
                        // follows the state change in the same tap.
                        viewModel.onEditing()
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                style = style
            )
            // The label follows the all-downloaded flag, but the tap always calls onDownloadAll, so
            // the view model decides what to do in either case.
            val downloadText = if (allDownloaded.value == true) {
                stringResource(StringResourceIds.misc_clear_downloads)
            } else {
                stringResource(StringResourceIds.misc_download_all)
            }
            Text(
                text = downloadText,
                modifier = Modifier
                    .clickable {
                        // The view model receives the current activity from Navigator together
                        // with the request.
                        viewModel.onDownloadAll(Navigator.getActivity()!!)
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                style = AppTypography.label
            )

        }
    }
}
