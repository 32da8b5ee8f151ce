package credential.request;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Same service call as RegisterCall, but with a different result type.
 */
public final class RegisterAltCall implements RemoteCall {
    public final CredentialsClient owner;
    public final PublicKeyCredentialCreationOptions options;

    public RegisterAltCall(CredentialsClient credentialsClient, PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions) {
        this.owner = credentialsClient;
        this.options = publicKeyCredentialCreationOptions;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions = this.options;
        zzp client = (zzp) obj;
        // Result type 2 makes the callback wrap the pending intent before completing the task.
        PendingIntentResultCallback pendingIntentResultCallback = new PendingIntentResultCallback(2, (TaskCompletionSource) obj2);
        ((zzs) client.getService()).zzc(pendingIntentResultCallback, publicKeyCredentialCreationOptions);
    }
}
