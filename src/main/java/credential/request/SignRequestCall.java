/*
 * Sends a credential request through zzd on the zzp client's zzs interface, like
 * SignRequestAltCall. Its callback is tagged 3, so a successful reply completes the task with the
 * intent wrapped in zzi.
 */
package credential.request;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.Fido2ApiClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignRequestCall implements RemoteCall {
    public final Fido2ApiClient owner;
    public final PublicKeyCredentialRequestOptions options;

    public SignRequestCall(Fido2ApiClient credentialsClient, PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions) {
        // Both references are stored as passed and read only when accept runs.
        this.owner = credentialsClient;
        this.options = publicKeyCredentialRequestOptions;
    }

    @Override
    public final void accept(Object remoteClient, Object taskSource) throws RemoteException {
        PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions = this.options;
        zzp client = (zzp) remoteClient;
        // Type 3 falls to the callback's default branch, which wraps the intent in zzi.
        PendingIntentResultCallback pendingIntentResultCallback = new PendingIntentResultCallback(3, (TaskCompletionSource) taskSource);
        ((zzs) client.getService()).zzd(pendingIntentResultCallback, publicKeyCredentialRequestOptions);
    }
}
