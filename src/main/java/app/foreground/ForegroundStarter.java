/*
 * Starts foreground work named by a string id, using WorkManager's ForegroundInfo.
 */
package app.foreground;

import androidx.work.ForegroundInfo;

public interface ForegroundStarter {

    void startForeground(String id, ForegroundInfo foregroundInfo);

}
