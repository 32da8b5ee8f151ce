package app.home.viewmodel

/**
 * The owner of an episode's row view model on an actions screen is the row's listener: the row
 * casts its view to PodcastListener on an options, playback or download tap.
 */
typealias PodcastActionsListener = PodcastListener
