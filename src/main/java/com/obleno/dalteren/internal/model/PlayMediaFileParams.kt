package com.obleno.dalteren.internal.model

/**
 * Params of the play-media-file action: [a_7] is the URL of the media to play.
 * (Written by the ads part for `app.holders.ExtendedAd`; the interactivity model is part 9's.)
 */
data class PlayMediaFileParams(val a_7: String?)
