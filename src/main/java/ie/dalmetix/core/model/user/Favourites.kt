/*
 * Keeps a user's favourite IDs in six nullable lists by kind, plus a publisher list that always
 * exists. The add methods create a missing list, then append an ID only when no entry has the same
 * number. Contains checks match on the id field and return false when the list is null, and remove
 * and clear do nothing on a null list. The @Expose marks let these lists be written by the user's
 * Gson setup, which skips fields without that mark.
 */
package ie.dalmetix.core.model.user

import java.io.Serializable
import com.google.gson.annotations.Expose

class Favourites : Serializable {

    @Expose
    var category: MutableList<ID>? = null

    @Expose
    var podcast: MutableList<ID>? = null

    @Expose
    var series: MutableList<ID>? = null

    @Expose
    var show: MutableList<ID>? = null

    @Expose
    var station: MutableList<ID>? = null

    @Expose
    var stream: MutableList<ID>? = null

    @Expose
    var publisher: MutableList<ID> = mutableListOf()

    private fun addIdIfDoesNotExists(
        list: MutableList<ID>,
        id: Int
    ) {
        // indexOfFirst gives -1 when no entry has this id; with a list of [1, 4] and id 4 it gives
        // 1, so nothing is added and duplicates are never added.
        val index = list.indexOfFirst { it.id == id }
        if (index == -1) list.add(ID(id))
    }

    private fun clearIdsIfExists(list: MutableList<ID>?) {
        list?.clear()
    }

    /**
     * Compares id numbers, so a new ID(5) matches a stored entry with id 5; a null list makes
     * firstOrNull give null, and so false.
     */
    private fun containsId(id: ID, list: List<ID>?) =
        list?.firstOrNull { it.id == id.id } != null

    private fun removeIdIfExists(list: MutableList<ID>?, id: Int) {
        // Matches by ID equality rather than by the id field as containsId does; a null list is
        // left as it is.
        list?.remove(ID(id))
    }

    fun addCategory(id: Int) {
        // The new list is stored in the field before the add, so the ID goes into the list that
        // the object keeps.
        if (category == null) category = mutableListOf()
        addIdIfDoesNotExists(category ?: mutableListOf(), id)
    }

    fun addPodcast(id: Int) {
        if (podcast == null) podcast = mutableListOf()
        addIdIfDoesNotExists(podcast ?: mutableListOf(), id)
    }

    fun addSeries(id: Int) {
        if (series == null) series = mutableListOf()
        addIdIfDoesNotExists(series ?: mutableListOf(), id)
    }

    fun addShow(id: Int) {
        if (show == null) show = mutableListOf()
        addIdIfDoesNotExists(show ?: mutableListOf(), id)
    }

    fun addStation(id: Int) {
        if (station == null) station = mutableListOf()
        addIdIfDoesNotExists(station ?: mutableListOf(), id)
    }

    fun addStream(id: Int) {
        if (stream == null) stream = mutableListOf()
        addIdIfDoesNotExists(stream ?: mutableListOf(), id)
    }

    fun containsCategoryId(id: ID) = containsId(id, category)
    fun containsPodcastId(id: ID) = containsId(id, podcast)
    fun containsSeriesId(id: ID) = containsId(id, series)
    fun containsShowId(id: ID) = containsId(id, show)
    fun containsStationId(id: ID) = containsId(id, station)
    fun containsStreamId(id: ID) = containsId(id, stream)

    fun getCategoryIds() = category
    fun getPodcastIds() = podcast
    fun getPublisherIds() = publisher
    fun getSeriesIds() = series
    fun getShowIds() = show
    fun getStationIds() = station
    fun getStreamIds() = stream

    /**
     * Clearing leaves an empty list rather than null, so later adds reuse it.
     */
    fun removeAllCategories() = clearIdsIfExists(category)
    fun removeAllStations() = clearIdsIfExists(station)

    fun removeCategory(id: Int) = removeIdIfExists(category, id)
    fun removePodcast(id: Int) = removeIdIfExists(podcast, id)
    fun removeSeries(id: Int) = removeIdIfExists(series, id)
    fun removeShow(id: Int) = removeIdIfExists(show, id)
    fun removeStation(id: Int) = removeIdIfExists(station, id)
    fun removeStream(id: Int) = removeIdIfExists(stream, id)
}
