/*
 * Implements the message API by queuing calls on a GoogleApiClient. Both addListener overloads
 * register the listener with the client and build an intent filter for the message-received
 * action. They then set the listener, holder and filters on a MessageApiCall before enqueueing it.
 * removeListener and sendMessage enqueue a prepared call directly, and each method returns
 * whatever enqueue returns.
 */
package app.wearable.nodes;

import android.content.IntentFilter;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.Preconditions;

import wearableapi.MessageApi;
import wearableapi.MessageListener;

public final class MessageApiImpl implements MessageApi {
    public MessageApiImpl() {
    }

    @Override
    public final com.google.android.gms.common.api.r_2 addListener(GoogleApiClient googleApiClient, MessageListener listener) {
        // Without a URI, the single filter matches on the action alone.
        IntentFilter[] filters = new IntentFilter[]{IntentFilters.forAction("com.google.android.gms.wearable.MESSAGE_RECEIVED")};
        ListenerHolder listenerHolder = googleApiClient.registerListener(listener);
        MessageApiCall call = new MessageApiCall(googleApiClient);
        // The listener and holder are null-checked before they are stored, so checkNotNull throws
        // NullPointerException if registerListener returned null.
        Preconditions.checkNotNull(listener);
        call.listener = listener;
        Preconditions.checkNotNull(listenerHolder);
        call.listenerHolder = listenerHolder;
        call.filters = filters;
        return googleApiClient.enqueue(call);
    }

    @Override
    public final com.google.android.gms.common.api.r_2 addListener(GoogleApiClient googleApiClient, MessageListener listener, Uri uri, int filterType) {
        Preconditions.checkNotNull(uri, "uri must not be null");
        boolean validType = false;
        // Only filter types 0 and 1 pass. Any other value, such as 2, makes checkArgument throw
        // IllegalArgumentException with the message "invalid filter type".
        if (filterType == 0 || filterType == 1) {
            validType = true;
        }
        Preconditions.checkArgument(validType, "invalid filter type");
        IntentFilter[] filters = new IntentFilter[]{IntentFilters.forActionAndUri("com.google.android.gms.wearable.MESSAGE_RECEIVED", uri, filterType)};
        ListenerHolder listenerHolder = googleApiClient.registerListener(listener);
        MessageApiCall call = new MessageApiCall(googleApiClient);
        Preconditions.checkNotNull(listener);
        call.listener = listener;
        Preconditions.checkNotNull(listenerHolder);
        call.listenerHolder = listenerHolder;
        call.filters = filters;
        return googleApiClient.enqueue(call);
    }

    @Override
    public final com.google.android.gms.common.api.r_2 removeListener(GoogleApiClient googleApiClient, MessageListener listener) {
        return googleApiClient.enqueue(new ListenerRemovalCall(googleApiClient, listener, 6));
    }

    @Override
    public final com.google.android.gms.common.api.r_2 sendMessage(GoogleApiClient googleApiClient, String nodeId, String path, byte[] payload) {
        // Uses the four-argument MessageApiCall constructor, which takes the node id, path and
        // payload instead of listener fields.
        return googleApiClient.enqueue(new MessageApiCall(googleApiClient, nodeId, path, payload));
    }

    public MessageApiImpl(int i) {
    }
}
