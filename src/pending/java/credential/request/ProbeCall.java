package credential.request;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that asks the service for a boolean and completes the task with it.
 */
public final class ProbeCall implements RemoteCall {
    public final CredentialsClient owner;

    public ProbeCall(CredentialsClient credentialsClient) {
        this.owner = credentialsClient;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        zzp client = (zzp) obj;
        // A failure status completes the task with an ApiException.
        BooleanResultCallback booleanResultCallback = new BooleanResultCallback(0, (TaskCompletionSource) obj2);
        ((zzs) client.getService()).zze(booleanResultCallback);
    }
}
