/*
 * Callback interface that passes a schedule item to whoever registered for it.
 */
package ie.dalmetix.base.view.adapter.schedule;

import ie.dalmetix.core.model.schedules.ScheduleItem;

public interface ScheduleListener {
    void onSchedule(ScheduleItem scheduleItem);
}
