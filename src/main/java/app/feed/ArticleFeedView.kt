package app.feed

import app.base3.ViewBinder
import feed.ArticleFeed

/**
 * The article search results page as its feed view model drives it: bound to the model and closed.
 */
interface ArticleFeedView : ViewBinder<ArticleFeed> {
    fun onClose()
}
