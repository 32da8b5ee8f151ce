/*
 * Stand-in for the Cast framework's CastSession (the real one talks to the device through Google
 * Play services): a session on the stand-in cast device, with the media client of that device.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {

    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession(Context context, String category, String sessionId) {
        super(context, category, sessionId);
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
