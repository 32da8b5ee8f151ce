/*
 * Stand-in for the Cast framework's Session (the real one is backed by Google Play services): a
 * session of one category with its id, connected from its start until it ends.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;

public abstract class Session {

    private final String category;
    private final String sessionId;
    boolean connected;

    protected Session(Context context, String category, String sessionId) {
        this.category = category;
        this.sessionId = sessionId;
    }

    public final String getCategory() {
        return category;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return connected;
    }
}
