/*
 * Sends a browser credential creation request to the FIDO service through zzd on the zzk client's
 * zzn interface. A callback tagged 0 completes the task with the bare pending intent when the
 * Status is a success.
 */
package credential.request;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BrowserRegisterCall implements RemoteCall {
    public final Fido2PrivilegedApiClient owner;
    public final BrowserPublicKeyCredentialCreationOptions options;

    public BrowserRegisterCall(Fido2PrivilegedApiClient browserCredentialsClient, BrowserPublicKeyCredentialCreationOptions browserPublicKeyCredentialCreationOptions) {
        // References are kept as passed; nothing here checks the options.
        this.owner = browserCredentialsClient;
        this.options = browserPublicKeyCredentialCreationOptions;
    }

    @Override
    public final void accept(Object remoteClient, Object taskSource) throws RemoteException {
        BrowserPublicKeyCredentialCreationOptions browserPublicKeyCredentialCreationOptions = this.options;
        BrowserPendingIntentCallback browserPendingIntentCallback = new BrowserPendingIntentCallback(0, (TaskCompletionSource) taskSource);
        ((zzn) ((zzk) remoteClient).getService()).zzd(browserPendingIntentCallback, browserPublicKeyCredentialCreationOptions);
    }
}
