package ie.dalmetix.core.model.videos

import ie.dalmetix.core.model.articles.ArticleItem

/**
 * The videos list from the content API ({"data": [...]}); videos are article items.
 */
class VideosResponse {
    var data: List<ArticleItem>? = null
}
