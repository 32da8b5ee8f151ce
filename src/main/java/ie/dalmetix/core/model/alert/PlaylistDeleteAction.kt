/*
 * Builds a fixed delete-confirmation alert for one playlist, taking its image and subtitle from
 * that playlist.
 */
package ie.dalmetix.core.model.alert

import ie.dalmetix.core.model.playlist.PlaylistItem

class PlaylistDeleteAction(var playlist: PlaylistItem) : AlertItem() {

    // Getter/setters from AlertItem

    init {
        title = "Delete This Playlist?"
        imageUrl = playlist.getImageUrl()
        subTitle = playlist.name
        body = "Are you sure you want to remove this playlist?"
        actionTitle = "Remove from Library"
    }
}
