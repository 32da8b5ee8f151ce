package app.home.viewmodel

/** The name the podcast detail screens' view models give the episode view they implement. */
typealias PodcastViewModelListener = PodcastListener
