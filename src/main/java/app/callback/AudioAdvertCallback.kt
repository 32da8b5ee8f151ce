package app.callback

import ads.AdItem

/** What the stream's ad metadata decoder hands each ad it finds to. */
typealias AudioAdvertCallback = (AdItem) -> Unit
