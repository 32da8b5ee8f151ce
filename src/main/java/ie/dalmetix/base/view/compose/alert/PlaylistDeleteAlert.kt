package ie.dalmetix.base.view.compose.alert

import ie.dalmetix.core.model.alert.PlaylistDeleteAction
import ie.dalmetix.core.model.playlist.PlaylistItem

/**
 * Playlist delete alert.
 *
 * @property onAction Delete alert action
 */
internal class PlaylistDeleteAlert(
	playlist: PlaylistItem,
	override var onAction: () -> Unit
) : AlertAction(listOf(PlaylistDeleteAction(playlist)), onAction)
