/*
 * Flags the profiles, audiences and segments of one upload as sent on success or not sent on
 * failure. Profiles are written to ProfileDatabase under DatabaseLock.profileLock. The audience
 * and segment lists are then marked through PreferenceStore outside the lock, so only the database
 * write is serialised. Both methods touch the same three lists and differ only in the flag they
 * pass.
 */
package app.framework;

import android.content.Context;

import app.callback.CallbackBase;

import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.ProfileDatabase;

import java.util.ArrayList;

public final class CloudCompletion implements CallbackBase {
    public final UploadContext owner;
    /**
     * Profile rows for ProfileDatabase.setProfilesSent.
     */
    public final ArrayList items;
    /**
     * Audiences for PreferenceStore.markAudiencesSent.
     */
    public final ArrayList secondaryItems;
    /**
     * Segments for PreferenceStore.markSegmentsSent.
     */
    public final ArrayList tertiaryItems;

    public CloudCompletion(UploadContext owner, ArrayList items, ArrayList secondaryItems, ArrayList tertiaryItems) {
        this.owner = owner;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.tertiaryItems = tertiaryItems;
    }

    @Override
    public final void onFailure() {
        final Context context = owner.context;
        final ArrayList items = this.items;
        synchronized (DatabaseLock.profileLock) {
            // A new ProfileDatabase is opened inside the lock on every call, so no database object
            // is shared between calls or threads.
            final ProfileDatabase database = new ProfileDatabase(context);
    
            database.setProfilesSent(items, false);
        }
        PreferenceStore.markAudiencesSent(owner.context, secondaryItems, false);
        PreferenceStore.markSegmentsSent(owner.context, tertiaryItems, false);
    }

    @Override
    public final void onSuccess() {
        final Context context = owner.context;
        final ArrayList items = this.items;
        synchronized (DatabaseLock.profileLock) {
            final ProfileDatabase database = new ProfileDatabase(context);
    
            database.setProfilesSent(items, true);
        }
        PreferenceStore.markAudiencesSent(owner.context, secondaryItems, true);
        PreferenceStore.markSegmentsSent(owner.context, tertiaryItems, true);
    }
}
