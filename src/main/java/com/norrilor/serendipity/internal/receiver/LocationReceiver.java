package com.norrilor.serendipity.internal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.location2.LocationTracker;

/**
 * Receives the batched fixes of the location requests that LocationUpdater registers (action
 * "com.norrilor.action.process.location") and hands them, off the main thread, to the location
 * tracker, which stores them and runs the location processing when enough are due.
 */
public final class LocationReceiver extends BroadcastReceiver {

    /** Log tag marker the tasks read. */
    public static final int TAG = 0;

    public static final String ACTION_PROCESS_LOCATION = "com.norrilor.action.process.location";

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_PROCESS_LOCATION.equals(intent.getAction()) || !LocationResult.hasResult(intent)) {
            return;
        }
        LocationResult result = LocationResult.extractResult(intent);
        if (result == null) {
            return;
        }
        List<Location> locations = result.getLocations();
        if (locations.isEmpty()) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        final ArrayList<Location> fixes = new ArrayList<>(locations);
        final PendingResult pending = goAsync();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LocationTracker.dispatchLocations(appContext, new PreferenceStore(appContext), fixes);
                } finally {
                    pending.finish();
                }
            }
        });
    }
}
