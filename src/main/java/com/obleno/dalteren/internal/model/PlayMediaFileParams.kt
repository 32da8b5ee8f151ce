package com.obleno.dalteren.internal.model

/**
 * Params of the play-media-file action: the URL of the media to play after the ad.
 */
data class PlayMediaFileParams(val mediaUrl: String?)
