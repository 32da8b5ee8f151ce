/*
 * Declares the six callbacks a cast session receives across a binder: application connect and
 * disconnect, connection success, failure and loss, and volume changes; each can throw
 * RemoteException when the remote call fails.
 */
package app.cast.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public interface CastSessionInterface extends IInterface {
    void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus, String sessionId, boolean launched) throws RemoteException;

    void onApplicationDisconnected(int statusCode) throws RemoteException;

    void onConnected(Bundle savedInstanceState) throws RemoteException;

    void onConnectionFailed(ConnectionResult connectionResult) throws RemoteException;

    void onDisconnected(int reason) throws RemoteException;

    void onVolumeChanged(boolean equalizerEnabled, int volumeLevel) throws RemoteException;
}
