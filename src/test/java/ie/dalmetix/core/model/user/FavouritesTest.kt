package ie.dalmetix.core.model.user

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FavouritesTest {

    private val json = """{"series":[{"id":201},{"id":203}],"station":[{"id":1}]}"""

    @Test
    fun favouritesFromTheUserApiCanBeFollowedAndUnfollowed() {
        val favourites = Gson().fromJson(json, Favourites::class.java)

        assertTrue(favourites.containsSeriesId(ID(203)))
        assertFalse(favourites.containsSeriesId(ID(202)))
        assertTrue(favourites.containsStationId(ID(1)))
        // a kind the API never sent stays unset, and holds nothing
        assertNull(favourites.getPodcastIds())
        assertFalse(favourites.containsPodcastId(ID(201)))

        favourites.addSeries(202)
        favourites.addSeries(202)
        assertEquals(listOf(201, 203, 202), favourites.getSeriesIds()?.map { it.id })

        favourites.removeSeries(201)
        assertFalse(favourites.containsSeriesId(ID(201)))
        assertEquals(listOf(203, 202), favourites.getSeriesIds()?.map { it.id })

        favourites.addPodcast(9)
        assertTrue(favourites.containsPodcastId(ID(9)))
    }
}
