package app.home.viewmodel

import ie.dalmetix.core.model.articles.ArticleItem

/** A view that opens an article row when it is tapped. */
interface ArticleListener {
    fun onClick(articleItem: ArticleItem)
}
