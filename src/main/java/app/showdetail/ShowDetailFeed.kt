package app.showdetail

/**
 * A paged feed of a show's items: whether the server has another page, and loading it onto the
 * items already loaded (`PodcastsFeed` for the show's episodes).
 */
interface ShowDetailFeed<T> {
    fun hasNextPage(): Boolean
    fun loadNextPage()
}
