/*
 * Sends a credential creation request through zzc on the connected zzp client's zzs interface. A
 * PendingIntentResultCallback tagged 2 completes the task with the reply's intent wrapped in zzi,
 * or fails it with an ApiException.
 */
package credential.request;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.Fido2ApiClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterAltCall implements RemoteCall {
    public final Fido2ApiClient owner;
    public final PublicKeyCredentialCreationOptions options;

    public RegisterAltCall(Fido2ApiClient credentialsClient, PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions) {
        // Both references are stored as passed, with no check.
        this.owner = credentialsClient;
        this.options = publicKeyCredentialCreationOptions;
    }

    @Override
    public final void accept(Object remoteClient, Object taskSource) throws RemoteException {
        PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions = this.options;
        zzp client = (zzp) remoteClient;
        PendingIntentResultCallback pendingIntentResultCallback = new PendingIntentResultCallback(2, (TaskCompletionSource) taskSource);
        ((zzs) client.getService()).zzc(pendingIntentResultCallback, publicKeyCredentialCreationOptions);
    }
}
