/*
 * Holds one article's display values as LiveData for binding. init must run before onClick, which
 * passes the stored article to the view cast as ArticleListener, or does nothing when no view is
 * attached.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import ie.dalmetix.core.model.articles.ArticleItem

class ArticleViewModel : BaseViewModel() {

    /**
     * Declared lateinit, so calling onClick before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var articleItem: ArticleItem

    val title = MutableLiveData<String>()
    val category = MutableLiveData<Int>()
    val date = MutableLiveData<String>()
    val readTime = MutableLiveData<Int>()
    val imageUrl = MutableLiveData<String>()
    val imageSponsorUrl = MutableLiveData<String>()

    val live = MutableLiveData<Boolean>()


    fun init(articleItem: ArticleItem) {
        this.articleItem = articleItem
        title.value = articleItem.title
        val dateStr = articleItem.getDateTime(" | ")
        date.value = dateStr
        imageUrl.value = articleItem.getFeaturedImageUrl()
    }

    fun onClick() {
        LogHelper.debug(this, "onClick()")
        (view as ArticleListener?)?.onClick(articleItem)
    }
}
