/*
 * Sends a credential request through zzd on the connected zzp client's zzs interface. A
 * PendingIntentResultCallback tagged 1 completes the task with the bare pending intent, or fails
 * it with an ApiException.
 */
package credential.request;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.Fido2ApiClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignRequestAltCall implements RemoteCall {
    public final Fido2ApiClient owner;
    public final PublicKeyCredentialRequestOptions options;

    public SignRequestAltCall(Fido2ApiClient credentialsClient, PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions) {
        // References are kept as given; nothing validates the options here.
        this.owner = credentialsClient;
        this.options = publicKeyCredentialRequestOptions;
    }

    @Override
    public final void accept(Object remoteClient, Object taskSource) throws RemoteException {
        PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions = this.options;
        zzp client = (zzp) remoteClient;
        PendingIntentResultCallback pendingIntentResultCallback = new PendingIntentResultCallback(1, (TaskCompletionSource) taskSource);
        ((zzs) client.getService()).zzd(pendingIntentResultCallback, publicKeyCredentialRequestOptions);
    }
}
