/*
 * Carries a message listener, its holder and its intent filters into a remote call that, when run,
 * registers the listener on the wearable client with those filters.
 */
package app.wearable.nodes;

import android.content.IntentFilter;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import wearableapi.OnMessageReceivedListener;

public final class AddListenerTask implements RemoteCall {
    public final OnMessageReceivedListener listener;
    public final ListenerHolder listenerHolder;
    public final IntentFilter[] filters;

    public AddListenerTask(OnMessageReceivedListener listener, ListenerHolder listenerHolder, IntentFilter[] filters) {
        this.listener = listener;
        this.listenerHolder = listenerHolder;
        this.filters = filters;
    }

    @Override
    public final void accept(Object clientObject, Object sourceObject) {
        OnMessageReceivedListener listener = this.listener;
        ListenerHolder listenerHolder = this.listenerHolder;
        IntentFilter[] filters = this.filters;
        ((WearableClient) clientObject).addMessageListener(new TaskCompleter(4, (TaskCompletionSource) sourceObject), listener, listenerHolder, filters);
    }
}
