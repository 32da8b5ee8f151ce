/*
 * Sends a browser credential request through zze on the zzk client's zzn interface, like
 * BrowserSignCall. Its callback is tagged 3, so a successful reply completes the task with the
 * intent wrapped in zzi instead of bare.
 */
package credential.request;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BrowserSignOptionCall implements RemoteCall {
    public final Fido2PrivilegedApiClient owner;
    public final BrowserPublicKeyCredentialRequestOptions options;

    public BrowserSignOptionCall(Fido2PrivilegedApiClient browserCredentialsClient, BrowserPublicKeyCredentialRequestOptions browserPublicKeyCredentialRequestOptions) {
        // The options are stored as given and are not checked until the service reads them.
        this.owner = browserCredentialsClient;
        this.options = browserPublicKeyCredentialRequestOptions;
    }

    @Override
    public final void accept(Object remoteClient, Object taskSource) throws RemoteException {
        BrowserPublicKeyCredentialRequestOptions browserPublicKeyCredentialRequestOptions = this.options;
        // Type 3 reaches the callback's default branch, which wraps the intent in zzi.
        BrowserPendingIntentCallback browserPendingIntentCallback = new BrowserPendingIntentCallback(3, (TaskCompletionSource) taskSource);
        ((zzn) ((zzk) remoteClient).getService()).zze(browserPendingIntentCallback, browserPublicKeyCredentialRequestOptions);
    }
}
