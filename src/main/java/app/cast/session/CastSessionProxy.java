/*
 * Client-side proxy that turns each CastSessionInterface call into a Parcel from zza() and hands
 * it to zzc with a fixed code from 1 to 6, so the receiving side can tell which callback arrived
 * and read the arguments back in the order they were written.
 */
package app.cast.session;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.cast.zzc;

public final class CastSessionProxy extends zza implements CastSessionInterface {
    @Override
    public final void onVolumeChanged(boolean equalizerEnabled, int volumeLevel) throws RemoteException {
        Parcel parcel = zza();
        // Booleans travel as ints, 1 for true and 0 for false, and the receiver must read them at
        // this position.
        parcel.writeInt(equalizerEnabled ? 1 : 0);
        // The second argument is always sent as 0, whatever volumeLevel is
        parcel.writeInt(0);
        zzc(6, parcel);
    }

    @Override
    public final void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus, String sessionId, boolean launched) throws RemoteException {
        Parcel parcel = zza();
        // Metadata is written first, then both strings, then the launched flag; reordering these
        // writes would desynchronise the reader.
        zzc.zzc(parcel, applicationMetadata);
        parcel.writeString(applicationStatus);
        parcel.writeString(sessionId);
        parcel.writeInt(launched ? 1 : 0);
        zzc(4, parcel);
    }

    @Override
    public final void onApplicationDisconnected(int statusCode) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeInt(statusCode);
        zzc(5, parcel);
    }

    @Override
    public final void onConnected(Bundle savedInstanceState) throws RemoteException {
        Parcel parcel = zza();
        // The bundle is not sent; a null parcelable is written instead
        zzc.zzc(parcel, null);
        zzc(1, parcel);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzc(parcel, connectionResult);
        zzc(3, parcel);
    }

    @Override
    public final void onDisconnected(int reason) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeInt(reason);
        zzc(2, parcel);
    }

    /**
     * Stores nothing itself; the binder and descriptor go to the superclass.
     */
    public CastSessionProxy(IBinder binder, String str) {
        super(binder, str);
    }
}
