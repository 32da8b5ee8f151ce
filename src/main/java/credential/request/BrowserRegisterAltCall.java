/*
 * Sends a browser credential creation request to the FIDO service by calling zzd on the connected
 * zzk client's zzn interface. The BrowserPendingIntentCallback tagged 2 completes the task with
 * the reply's intent wrapped in zzi, or fails it with an ApiException.
 */
package credential.request;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BrowserRegisterAltCall implements RemoteCall {
    public final Fido2PrivilegedApiClient owner;
    public final BrowserPublicKeyCredentialCreationOptions options;

    public BrowserRegisterAltCall(Fido2PrivilegedApiClient browserCredentialsClient, BrowserPublicKeyCredentialCreationOptions browserPublicKeyCredentialCreationOptions) {
        // Both references are stored as given, with no check or copy.
        this.owner = browserCredentialsClient;
        this.options = browserPublicKeyCredentialCreationOptions;
    }

    @Override
    public final void accept(Object remoteClient, Object taskSource) throws RemoteException {
        BrowserPublicKeyCredentialCreationOptions browserPublicKeyCredentialCreationOptions = this.options;
        BrowserPendingIntentCallback browserPendingIntentCallback = new BrowserPendingIntentCallback(2, (TaskCompletionSource) taskSource);
        ((zzn) ((zzk) remoteClient).getService()).zzd(browserPendingIntentCallback, browserPublicKeyCredentialCreationOptions);
    }
}
