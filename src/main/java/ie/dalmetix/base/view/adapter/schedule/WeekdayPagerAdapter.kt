/*
 * Gives a view pager one page per Day value, each a ScheduleDayFragment told its position and
 * whether it is today's page. Tab titles come from string resources read once, when the adapter is
 * built, through the given context.
 */
package ie.dalmetix.base.view.adapter.schedule

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.resources.StringResourceIds
import ie.dalmetix.base.model.schedule.Day
import ui.schedule.ScheduleDayFragment
import java.util.Calendar

class WeekdayPagerAdapter(fm: FragmentManager, context: Context) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The strings are read once per adapter, and getPageTitle only looks them up here.
     */
    private val titlesByDay = mapOf(
        Day.MONDAY to context.getString(StringResourceIds.radio_schedule_mon),
        Day.TUESDAY to context.getString(StringResourceIds.radio_schedule_tue),
        Day.WEDNESDAY to context.getString(StringResourceIds.radio_schedule_wed),
        Day.THURSDAY to context.getString(StringResourceIds.radio_schedule_thu),
        Day.FRIDAY to context.getString(StringResourceIds.radio_schedule_fri),
        Day.SATURDAY to context.getString(StringResourceIds.radio_schedule_sat),
        Day.SUNDAY to context.getString(StringResourceIds.radio_schedule_sun),
        )

    override fun getCount(): Int {
        return Day.values().size
    }

    /**
     * The clock is read on each call, so a page built after midnight marks the new day.
     * DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Monday gives (2+5)%7=0 and Sunday gives
     * (1+5)%7=6.
     */
    override fun getItem(position: Int): Fragment {
        // Pages start on Monday, so today's Monday-based index marks the current day
        return ScheduleDayFragment.newInstance(position, (Calendar.getInstance().get(
            Calendar.DAY_OF_WEEK) + 5) % 7 == position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A position that Day.fromInt maps to no key here yields a null title.
        return titlesByDay[Day.fromInt(position)]
    }
}
