package hashes;

import android.content.ContentResolver;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

/** What a lookup of the other apps' installation hashes needs: the store, the resolver and the client id it asks with. */
public final class HashQuery {

    public final PreferenceStore storage;
    public final ContentResolver contentResolver;
    public final String clientId;

    public HashQuery(PreferenceStore storage, ContentResolver contentResolver, String clientId) {
        this.storage = storage;
        this.contentResolver = contentResolver;
        this.clientId = clientId;
    }
}
