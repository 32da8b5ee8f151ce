/*
 * Forwards Android Auto connect and disconnect callbacks first to the AndroidAutoPlayback
 * singleton and then to the owning AndroidAutoService.
 */
package com.renvolia.framework.androidauto;

import app.player5.ConnectionCallback;

public final class AndroidAutoConnectionListener implements ConnectionCallback {
    public final AndroidAutoService service;

    public AndroidAutoConnectionListener(AndroidAutoService service) {
        this.service = service;
    }

    @Override
    public final void onConnected() {
        AndroidAutoService.Companion companion = AndroidAutoService.Companion;
        AndroidAutoService service = this.service;
        // getClass() only dereferences service here, throwing NullPointerException before any
        // notification if the listener was built with null.
        service.getClass();
        AndroidAutoPlayback.INSTANCE.onAndroidAutoConnected();
        service.onAndroidAutoConnected();
    }

    @Override
    public final void onDisconnected() {
        AndroidAutoService.Companion companion = AndroidAutoService.Companion;
        AndroidAutoService service = this.service;
        service.getClass();
        // Same order as onConnected: playback is notified before the service.
        AndroidAutoPlayback.INSTANCE.onAndroidAutoDisconnected();
        service.onAndroidAutoDisconnected();
    }
}
