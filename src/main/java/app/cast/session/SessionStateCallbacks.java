/*
 * Binder-style interface, since it extends IInterface, for driving a session's device state. It
 * covers opening a channel, disconnecting, reading remaining time, and passing device, message and
 * status updates as Bundles.
 */
package app.cast.session;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionStateCallbacks extends IInterface {
    IObjectWrapper createChannel();

    void disconnectDevice(boolean stopApp);

    long getRemainingTimeMs();

    void onMessageReceived(Bundle bundle);

    void onStatusReceived(Bundle bundle);

    void restoreCastDevice(Bundle bundle);

    void setCastDevice(Bundle bundle);

    void updateDeviceName(Bundle bundle);
}
