/*
 * Asks the FIDO service for a boolean answer through zze on the connected zzp client's zzs
 * interface. A BooleanResultCallback tagged 0 sets that answer as the task result or fails the
 * task with an ApiException.
 */
package credential.request;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.Fido2ApiClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ProbeCall implements RemoteCall {
    public final Fido2ApiClient owner;

    public ProbeCall(Fido2ApiClient credentialsClient) {
        this.owner = credentialsClient;
    }

    @Override
    public final void accept(Object remoteClient, Object taskSource) throws RemoteException {
        // The casts throw ClassCastException if remoteClient is not a zzp or taskSource is not a
        // TaskCompletionSource.
        zzp client = (zzp) remoteClient;
        BooleanResultCallback booleanResultCallback = new BooleanResultCallback(0, (TaskCompletionSource) taskSource);
        ((zzs) client.getService()).zze(booleanResultCallback);
    }
}
