/*
 * Saves two driving-state records, one from the stored driving flag and one from car UI mode, as
 * ContainerState entries through PreferenceStore on a background-priority thread.
 */
package app.demographics;

import android.content.Context;
import android.os.Process;

import com.norrilor.serendipity.internal.application.model.ContainerState;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.analytics.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public final class DrivingStateTask implements Runnable {
  /**
   * Set from the couldBeDriving argument; getSegmentTags passes the car-mode result here.
   */
  public final boolean connection;
  public final AudienceClassifier manager;
  /**
   * Set from currentlyDriving; getSegmentTags passes the USER_DRIVING preference here.
   */
  public final boolean driving;

  public DrivingStateTask(AudienceClassifier manager, boolean currentlyDriving, boolean couldBeDriving) {
    this.manager = manager;
    this.driving = currentlyDriving;
    this.connection = couldBeDriving;
  }

  @Override
  public final void run() {
    // Lowers this thread's priority so the write competes less with foreground work.
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    List list = new ArrayList(2);
    String algoId = UUID.randomUUID().toString();
    boolean algoDriving = this.driving;
    long algoTime = System.currentTimeMillis();
    SimpleDateFormat dayFormat = DateUtils.DATE_DAY_FORMAT;
    // Each record gets its own random UUID, the label "Driving" and a source tag, "driving_algo"
    // or "driving_connection". It also gets the current time in milliseconds and the default time
    // zone's UTC offset in milliseconds at that moment.
    list.add(new ContainerState(algoId, "Driving", algoDriving, "driving_algo", algoTime, (long) TimeZone.getDefault().getOffset(System.currentTimeMillis())));
    list.add(new ContainerState(UUID.randomUUID().toString(), "Driving", this.connection, "driving_connection", System
            .currentTimeMillis(), (long) TimeZone.getDefault().getOffset(System.currentTimeMillis())));
    Context context = this.manager.context;
    PreferenceStore.saveContainerStates(context, list);
  }
}
