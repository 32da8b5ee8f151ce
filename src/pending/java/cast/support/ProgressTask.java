/*
 * A TimerTask whose run does one of two jobs, chosen by kind; target must be of the type that kind
 * expects, or the cast fails.
 */
package cast.support;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.TimerTask;

import castcore.CastHelpers;

// 定时请求
public final class ProgressTask extends TimerTask {
    public final int kind;
    public final Object target;

    public ProgressTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ProgressReporter progressReporter = (ProgressReporter) obj;
                RemoteMediaClient session = progressReporter.session;
                HashSet hashSet = progressReporter.pendingIds;
                session.b(hashSet);
                // Posting itself again after intervalMs makes the poll repeat until the task is
                // removed from session.b, which zzm does when no media session exists.
                session.b.postDelayed(this, progressReporter.intervalMs);
                return;
            default:
                MediaCallbacksChannel mediaCallbacksChannel = (MediaCallbacksChannel) obj;
                ArrayDeque queue = mediaCallbacksChannel.pendingItems;
                // Sends only when items are queued, no earlier request is still pending and the
                // token is nonzero; otherwise the items stay queued for a later run.
                if (!queue.isEmpty() && mediaCallbacksChannel.pendingResult == null && mediaCallbacksChannel.sessionToken != 0L) {
                    PendingResult result = mediaCallbacksChannel.client.zzj(CastHelpers.zzf(queue));
                    mediaCallbacksChannel.pendingResult = (BasePendingResult) result;
                    result.setResultCallback(new QueueResultCallback(mediaCallbacksChannel));
                    queue.clear();
                    return;
                }
                return;
        }
    }
}
