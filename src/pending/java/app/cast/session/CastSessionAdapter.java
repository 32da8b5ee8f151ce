/*
 * Adapts a wrapped Session to session-state calls by casting it to CastSession and acting on its
 * fields. Device bundles replace castDevice, and message and status bundles go to processBundle.
 * disconnectDevice disconnects the castClient. updateDeviceName replaces the device and, only when
 * a non-empty name actually changed, notifies deviceCallback and every registered listener.
 */
package app.cast.session;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.cast.CastDevice;

import java.util.HashSet;
import java.util.Iterator;

import device.CastDeviceCallback;
import listener.DeviceNameListener;
import wrapper.SessionChannel;
import wrapper.SessionChannelImpl;

public final class CastSessionAdapter extends SessionBase {
    /**
     * Every overridden method reads or mutates this one session; all except getRemainingTimeMs and
     * createChannel require it to be a CastSession.
     */
    public final Session session;

    public CastSessionAdapter(Session session) {
        this.session = session;
    }

    @Override
    public long getRemainingTimeMs() {
        return this.session.getSessionRemainingTimeMs();
    }

    @Override
    public SessionChannel createChannel() {
        return new SessionChannelImpl(this.session);
    }

    @Override
    public void disconnectDevice(boolean stopApp) {
        // Throws ClassCastException if the wrapped session is not a CastSession.
        CastSession castSession = (CastSession) this.session;
        CastClient castClient = castSession.castClient;
        // With no client nothing happens at all, not even onDisconnected.
        if (castClient != null) {
            try {
                ((CastClientImpl) castClient).disconnect(stopApp, 0);
            } catch (RemoteException e) {
                CastSession.logger.d(e, "Unable to call %s on %s.", "disconnectFromDevice", CastClient.class.getSimpleName());
            }
            // Also reached after a RemoteException has been logged, so local disconnect handling
            // follows every attempted disconnect.
            castSession.onDisconnected(0);
        }
    }

    @Override
    public void setCastDevice(Bundle device) {
        ((CastSession) this.session).castDevice = CastDevice.getFromBundle(device);
    }

    @Override
    public void restoreCastDevice(Bundle device) {
        ((CastSession) this.session).castDevice = CastDevice.getFromBundle(device);
    }

    @Override
    public void onMessageReceived(Bundle params) {
        ((CastSession) this.session).processBundle(params);
    }

    @Override
    public void onStatusReceived(Bundle params) {
        ((CastSession) this.session).processBundle(params);
    }

    @Override
    public void updateDeviceName(Bundle device) {
        CastSession castSession = (CastSession) this.session;
        CastDevice newDevice = CastDevice.getFromBundle(device);
        // A bundle that yields no device leaves the session untouched.
        if (newDevice != null) {
            String newName = newDevice.d;
            // An equal device causes neither replacement nor notification.
            if (!newDevice.equals(castSession.castDevice)) {
                // Only a non-empty name that differs from the current device's counts as a change
                boolean nameChanged = false;
                if (!TextUtils.isEmpty(newName)) {
                    CastDevice oldDevice = castSession.castDevice;
                    if (oldDevice == null || !TextUtils.equals(oldDevice.d, newName)) {
                        nameChanged = true;
                    }
                }
                // The device is stored even when the name is empty or unchanged, and before
                // notifying, so callbacks read the new device. For example, old name "Kitchen" and
                // new name "Den" gives "changed", while an empty new name gives "unchanged".
                castSession.castDevice = newDevice;
                CastSession.logger.d("update to device (%s) with name %s", newDevice, nameChanged ? "changed" : "unchanged");
                if (nameChanged) {
                    CastDevice currentDevice = castSession.castDevice;
                    if (currentDevice != null) {
                        CastDeviceCallback deviceCallback = castSession.deviceCallback;
                        if (deviceCallback != null) {
                            deviceCallback.updateCastDevice(currentDevice);
                        }
                        // Iterates a copy of the listener set, so a listener that registers or
                        // unregisters during the callback cannot break the loop.
                        for (Iterator iterator = new HashSet<>(castSession.castListeners).iterator(); iterator.hasNext();) {
                            DeviceNameListener listener = (DeviceNameListener) iterator.next();
                            listener.onDeviceNameChanged();
                        }
                    }
                }
            }
        }
    }
}
