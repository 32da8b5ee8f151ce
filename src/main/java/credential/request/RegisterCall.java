/*
 * Sends a credential creation request through zzc on the zzp client's zzs interface. A callback
 * tagged 0 sets the bare pending intent as the result when the Status is a success.
 */
package credential.request;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.Fido2ApiClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterCall implements RemoteCall {
    public final Fido2ApiClient owner;
    public final PublicKeyCredentialCreationOptions options;

    public RegisterCall(Fido2ApiClient credentialsClient, PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions) {
        // The options are stored unchanged and read only when accept runs.
        this.owner = credentialsClient;
        this.options = publicKeyCredentialCreationOptions;
    }

    @Override
    public final void accept(Object remoteClient, Object taskSource) throws RemoteException {
        PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions = this.options;
        zzp client = (zzp) remoteClient;
        PendingIntentResultCallback pendingIntentResultCallback = new PendingIntentResultCallback(0, (TaskCompletionSource) taskSource);
        ((zzs) client.getService()).zzc(pendingIntentResultCallback, publicKeyCredentialCreationOptions);
    }
}
