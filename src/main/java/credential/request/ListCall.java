/*
 * Asks the FIDO service for a boolean answer through zzf on the connected zzk client's zzn
 * interface. A BooleanResultCallback tagged 1 completes the task with that answer or fails it with
 * an ApiException.
 */
package credential.request;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListCall implements RemoteCall {
    public final Fido2PrivilegedApiClient owner;

    public ListCall(Fido2PrivilegedApiClient browserCredentialsClient) {
        this.owner = browserCredentialsClient;
    }

    @Override
    public final void accept(Object remoteClient, Object taskSource) throws RemoteException {
        // The cast throws ClassCastException if taskSource is not a TaskCompletionSource.
        BooleanResultCallback booleanResultCallback = new BooleanResultCallback(1, (TaskCompletionSource) taskSource);
        ((zzn) ((zzk) remoteClient).getService()).zzf(booleanResultCallback);
    }
}
