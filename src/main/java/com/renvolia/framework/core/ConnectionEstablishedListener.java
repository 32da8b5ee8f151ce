/*
 * Defers core initialisation until connectivity is reported. It keeps the config and status
 * callback given at construction and passes both unchanged to Core.INSTANCE.init when
 * connectionEstablished fires.
 */
package com.renvolia.framework.core;

import com.renvolia.framework.utils.connectivity.ConnectionListener;

import app.startup.StartupStatusCallback;

public final class ConnectionEstablishedListener implements ConnectionListener {
    public final CoreConfig config;
    public final StartupStatusCallback callback;

    public ConnectionEstablishedListener(CoreConfig coreConfig, StartupStatusCallback startupStatusCallback) {
        this.config = coreConfig;
        this.callback = startupStatusCallback;
    }

    @Override
    public final void connectionEstablished() {
        Core.INSTANCE.init(this.config, this.callback);
    }
}
