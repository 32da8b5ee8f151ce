package app.feed

import app.base3.ViewBinder
import ie.dalmetix.core.model.articles.ArticleItem

/** A list of articles (the search's article results) as its feed model drives it. */
interface ArticleFeedView : ViewBinder<ArticleFeed2> {
    fun onClose()
    fun onArticle(articleItems: List<ArticleItem>?, index: Int)
}
