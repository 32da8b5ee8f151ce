package media.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

/**
 * Delivers a children list to the client that asked for it, but only if that connection is still
 * registered.
 */
public final class ChildrenLoadResult extends ErrorStrings {
        public final MediaBrowserServiceCompat service;
        public final androidx.media.a_2 connection;
        public final String parentId;
        public final Bundle options;
        public final Bundle extras;

        public ChildrenLoadResult(MediaBrowserServiceCompat service, String id, androidx.media.a_2 connection, String parentId, Bundle options, Bundle extras) {
            super(id);
            this.service = service;
            this.connection = connection;
            this.parentId = parentId;
            this.options = options;
            this.extras = extras;
        }

        @Override
        public final void onResultSent(Object o) {
            List list = (List)o;
            // The connection map is keyed by the callback binder; a different or missing entry
            // means the client went away, and the result is dropped.
            if (this.service.d.get(((ServiceCallbacksCompat) this.connection.f).callbacks.getBinder()) != this.connection) {
                String serviceInterface = MediaBrowserServiceCompat.SERVICE_INTERFACE;
            } else {
                // With flag bit 1 set, the list is passed through MediaBrowserServiceCompat.a
                // together with the request options before sending.
                if ((this.flags & 1) != 0) {
                    list = MediaBrowserServiceCompat.a(list, this.options);
                }

                // A RemoteException means the client process cannot be reached; it is swallowed
                // and nothing is retried.
                try {
                    ((ServiceCallbacksCompat) this.connection.f).onLoadChildren(this.parentId, list, this.options, this.extras);
                } catch (RemoteException e) {
                }
            }

        }
    }
