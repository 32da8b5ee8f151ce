package media.session;

import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IInterface;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;

public final class SessionTokenUpdate implements Runnable {
        public final androidx.media.c_2 service;
        public final MediaSessionCompat.Token token;

        public SessionTokenUpdate(BrowserServiceImpl service, MediaSessionCompat.Token token) {
            this.service = service;
            this.token = token;
        }

        @Override
        public final void run() {
            // Bundles queued before the token existed get the session binder, then the queue is
            // cleared.
            ArrayList list = this.service.a;
            if (!list.isEmpty()) {
                IInterface extraBinder = this.token.getExtraBinder();
                // Without an extra binder the queued bundles are discarded unchanged.
                if (extraBinder != null) {
                    java.util.Iterator iterator = list.iterator();
                    while(iterator.hasNext()) {
                        Bundle bundle = (Bundle)iterator.next();
                        bundle.putBinder("extra_session_binder", extraBinder.asBinder());
                    }
                }

                list.clear();
            }

            // The token is set on every run, even when nothing was queued.
            this.service.b.setSessionToken((MediaSession.Token)this.token.b);
        }
    }
