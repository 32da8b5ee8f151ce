/*
 * Android service that gives each binding client the shared WidgetManager singleton as its
 * IBinder, after telling the manager this service was bound. Start commands are only logged, and
 * START_NOT_STICKY stops the system from recreating the service after its process is killed.
 */
package com.renvolia.framework.widgets;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.lookup.WidgetManager;

import app.log2.LogHelper;

public final class WidgetService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        LogHelper.debug(this, "onServiceBound()");
        final WidgetManager manager = WidgetManager.INSTANCE;
        manager.onServiceBound(this);
        // The same instance is returned for every bind, so all clients share one binder.
        return manager;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        LogHelper.debug(this, "onStartCommand()");
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

}
