package com.norrilor.serendipity.internal.lifecycle.cluster;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

/**
 * The clusters' settings for one processing run: the stored cluster radii and limits are read
 * from its preference store.
 */
public final class ClusterLifecycle {

    public final Context context;
    public final PreferenceStore storage;

    public ClusterLifecycle(Context context, PreferenceStore storage) {
        this.context = context;
        this.storage = storage;
    }
}
