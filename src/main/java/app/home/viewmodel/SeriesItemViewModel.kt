/*
 * Binds a series row: init fills the logo, the title and a subtitle taken from the category repo,
 * and a tap passes the series to the view when it is a SeriesItemListener.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.categories.CategoryRepo
import ie.dalmetix.core.model.series.SeriesItem

/**
 * The LiveData reflect seriesItem only as it was at the last init call.
 */
class SeriesItemViewModel(var seriesItem: SeriesItem) : BaseViewModel() {

    val imageUrl: MutableLiveData<String?> = MutableLiveData()
    val title: MutableLiveData<String?> = MutableLiveData()
    val subTitle: MutableLiveData<String?> = MutableLiveData()

    fun init() {

        val categoryIds = seriesItem.categoryIds

        imageUrl.value = seriesItem.logoUrl
        title.value = seriesItem.title

        // The subtitle shows the title of the first category
        val categoryItem: CategoryItem? = CategoryRepo.getItem(categoryIds.firstOrNull())
        // An empty categoryIds list passes null to the lookup, and a missing category leaves the
        // subtitle null.
        subTitle.value =categoryItem?.title

    }

    fun onClick() {
        LogHelper.debug(this, "onClick()")
        (view as SeriesItemListener?)?.onClick(seriesItem)
    }

}
