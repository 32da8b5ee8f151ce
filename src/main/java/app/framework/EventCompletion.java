/*
 * Flags a list of journey event rows in JourneyDatabase as sent on success or not sent on failure.
 * Both methods perform the update under DatabaseLock.eventLock with a new JourneyDatabase per
 * call. As a result, the two flags are never written concurrently by holders of that lock.
 */
package app.framework;

import android.content.Context;

import app.callback.CallbackBase;

import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.JourneyDatabase;

import java.util.ArrayList;

@SuppressWarnings("Duplicates") public final class EventCompletion implements CallbackBase {
    public final UploadContext owner;
    /**
     * Row list handed unchanged to updateSentStatus in both outcomes.
     */
    public final ArrayList items;

    public EventCompletion(UploadContext owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onFailure() {
        final Context context = owner.context;
        final ArrayList items = this.items;
        synchronized (DatabaseLock.eventLock) {
            final JourneyDatabase database = new JourneyDatabase(context);
    
            database.updateSentStatus(items, false);
        }
    }

    @Override
    public final void onSuccess() {
        final Context context = owner.context;
        final ArrayList items = this.items;
        synchronized (DatabaseLock.eventLock) {
            final JourneyDatabase database = new JourneyDatabase(context);
    
            database.updateSentStatus(items, true);
        }
    }
}
