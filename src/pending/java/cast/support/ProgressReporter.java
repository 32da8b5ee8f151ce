/*
 * Holds state for periodic progress polling of one RemoteMediaClient: pending ids, interval, a
 * scheduled flag and one kind-0 ProgressTask that SessionEventForwarder.zzm schedules.
 */
package cast.support;

import java.util.HashSet;

// 进度报告
public final class ProgressReporter {

    public final HashSet pendingIds;
    public boolean scheduled;
    public final ProgressTask task;
    public final RemoteMediaClient session;
    public final long intervalMs;

    public ProgressReporter(RemoteMediaClient client, long interval) {
        this.session = client;
        this.pendingIds = new HashSet<>();
        this.intervalMs = interval;
        this.task = new ProgressTask(this, 0);
    }
}
