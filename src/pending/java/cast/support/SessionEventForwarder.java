/*
 * Relays media status events to every RemoteMediaClient.Callback in session.i. For ad break,
 * metadata, preload, queue and general status events, it first throws the ComposeHelper exception
 * if session.h has any element, so the callbacks in i run only when h is empty. Queue item events
 * pass their ids, items and indexes on unchanged. zzm also starts or stops each ProgressReporter
 * in session.k, depending on whether a media session exists, before it notifies the callbacks.
 */
package cast.support;

import android.os.Handler;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.Iterator;
import java.util.List;

import app.util.ComposeHelper;
import castcore.MediaStatusListener;

public final class SessionEventForwarder implements MediaStatusListener {
    public final RemoteMediaClient session;

    public SessionEventForwarder(RemoteMediaClient session) {
        this.session = session;
    }

    @Override
    public final void zza() {
        Iterator it = this.session.h.iterator();
        if (it.hasNext()) {
            throw ComposeHelper.throwNextCastException(it);
        }
        Iterator<RemoteMediaClient.Callback> it2 = this.session.i.iterator();
        while (it2.hasNext()) {
            it2.next().onAdBreakStatusUpdated();
        }
    }

    @Override
    public final void zzb(MediaError mediaError) {
        Iterator<RemoteMediaClient.Callback> it = this.session.i.iterator();
        while (it.hasNext()) {
            it.next();
        }
    }

    @Override
    public final void zzc() {
        RemoteMediaClient session = this.session;
        Iterator it = session.h.iterator();
        if (it.hasNext()) {
            throw ComposeHelper.throwNextCastException(it);
        }
        Iterator<RemoteMediaClient.Callback> it2 = session.i.iterator();
        while (it2.hasNext()) {
            it2.next().onMetadataUpdated();
        }
    }

    @Override
    public final void zzd() {
        Iterator it = this.session.h.iterator();
        if (it.hasNext()) {
            throw ComposeHelper.throwNextCastException(it);
        }
        Iterator<RemoteMediaClient.Callback> it2 = this.session.i.iterator();
        while (it2.hasNext()) {
            it2.next().onPreloadStatusUpdated();
        }
    }

    @Override
    public final void zze(int[] ids) {
        // Every callback's zza receives the same ids array reference, so a change one callback
        // makes is seen by the callbacks after it.
        Iterator<RemoteMediaClient.Callback> it = this.session.i.iterator();
        while (it.hasNext()) {
            it.next().zza(ids);
        }
    }

    @Override
    public final void zzf(int[] ids, int index) {
        Iterator<RemoteMediaClient.Callback> it = this.session.i.iterator();
        while (it.hasNext()) {
            it.next().zzb(ids, index);
        }
    }

    @Override
    public final void zzg(MediaQueueItem[] items) {
        Iterator<RemoteMediaClient.Callback> it = this.session.i.iterator();
        while (it.hasNext()) {
            it.next().zzc(items);
        }
    }

    @Override
    public final void zzh(int[] ids) {
        Iterator<RemoteMediaClient.Callback> it = this.session.i.iterator();
        while (it.hasNext()) {
            it.next().zzd(ids);
        }
    }

    @Override
    public final void zzi(List first, List second, int index) {
        Iterator<RemoteMediaClient.Callback> it = this.session.i.iterator();
        while (it.hasNext()) {
            it.next().zze(first, second, index);
        }
    }

    @Override
    public final void zzj(int[] ids) {
        Iterator<RemoteMediaClient.Callback> it = this.session.i.iterator();
        while (it.hasNext()) {
            it.next().zzf(ids);
        }
    }

    @Override
    public final void zzk() {
        RemoteMediaClient session = this.session;
        Iterator it = session.h.iterator();
        if (it.hasNext()) {
            throw ComposeHelper.throwNextCastException(it);
        }
        Iterator<RemoteMediaClient.Callback> it2 = session.i.iterator();
        while (it2.hasNext()) {
            it2.next().onQueueStatusUpdated();
        }
    }

    @Override
    public final void zzl() {
        Iterator<RemoteMediaClient.Callback> it = this.session.i.iterator();
        while (it.hasNext()) {
            it.next().zzg();
        }
    }

    @Override
    public final void zzm() {
        RemoteMediaClient session = this.session;
        // Keeps each reporter's scheduled flag in step with whether a media session exists.
        Iterator<ProgressReporter> it = session.k.values().iterator();
        while (it.hasNext()) {
            ProgressReporter next = it.next();
            // When starting, removeCallbacks drops any copy of the task already posted, so after
            // posting exactly one run is pending, due after intervalMs.
            if (session.hasMediaSession() && !next.scheduled) {
                Handler handler = next.session.b;
                ProgressTask task = next.task;
                handler.removeCallbacks(task);
                next.scheduled = true;
                handler.postDelayed(task, next.intervalMs);
            } else if (!session.hasMediaSession() && next.scheduled) {
                next.session.b.removeCallbacks(next.task);
                next.scheduled = false;
            }
            // While a reporter is scheduled and the session is buffering, paused, loading the next
            // item or session.a() returns true, session.b receives the pending ids now instead of
            // at the next tick. For example, a reporter just started while paused gets both an
            // immediate call and a posted task.
            if (next.scheduled && (session.isBuffering() || session.a() || session.isPaused() || session.isLoadingNextItem())) {
                session.b(next.pendingIds);
            }
        }
        // The h check runs after the reporters are updated, so a nonempty h blocks only the
        // onStatusUpdated calls, not the scheduling above.
        Iterator it2 = session.h.iterator();
        if (it2.hasNext()) {
            throw ComposeHelper.throwNextCastException(it2);
        }
        Iterator<RemoteMediaClient.Callback> it3 = session.i.iterator();
        while (it3.hasNext()) {
            it3.next().onStatusUpdated();
        }
    }
}
