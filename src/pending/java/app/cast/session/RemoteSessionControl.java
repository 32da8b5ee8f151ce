/*
 * Binder-style remote control for a session in which every call may throw RemoteException. It
 * reads extras, the media controller, the status callback and the version, sends named messages
 * with parameter maps, sets mute, and registers a session callback.
 */
package app.cast.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface RemoteSessionControl extends IInterface {
    Bundle getExtras() throws RemoteException;

    MediaController getMediaController() throws RemoteException;

    StatusCallback getStatusCallback() throws RemoteException;

    int getVersion() throws RemoteException;

    void sendMessage(String name, Map params) throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;

    void setSessionCallback(SessionCallback sessionCallback) throws RemoteException;
}
