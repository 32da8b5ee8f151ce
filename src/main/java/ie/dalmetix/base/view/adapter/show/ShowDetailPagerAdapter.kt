/*
 * Builds show detail tabs from a caller-given list of tab values. Each entry picks both the page's
 * ShowDetailFragment and, through ShowDetailTab, that page's title. The list order is the tab
 * order, and its length is the page count.
 */
package ie.dalmetix.base.view.adapter.show

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.resources.StringResourceIds
import app.showdetail2.ShowDetailFragment

class ShowDetailPagerAdapter(fm: FragmentManager, context: Context, private val showId: Int?, private val titleIds: ArrayList<Int>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * These numbers are what titleIds holds, and fromInt returns null for any number not listed.
     */
    enum class ShowDetailTab(val value: Int) {
        PODCAST(0),
        SERIES(1),
        LISTENBACK(2);

        companion object {
            private val map = entries.associateBy(ShowDetailTab::value)
            fun fromInt(type: Int) = map[type]
        }
    }

    private val tabTitles = mapOf(
        ShowDetailTab.PODCAST to context.getString(StringResourceIds.show_tab_podcasts),
        ShowDetailTab.SERIES to context.getString(StringResourceIds.show_tab_series),
        ShowDetailTab.LISTENBACK to context.getString(StringResourceIds.show_tab_listen_back),
    )

    override fun getCount(): Int {
        return titleIds.size
    }

    override fun getItem(position: Int): Fragment {
        // For example, titleIds [2, 0] gives page 0 the listen-back value 2 and page 1 the podcast
        // value 0. showId may be null.
        val titleId = titleIds[position]
        return ShowDetailFragment.newInstance(titleId, showId)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // An unknown value maps to a null tab, and so to a null title.
        return tabTitles[ShowDetailTab.fromInt(titleIds[position])]
    }
}
