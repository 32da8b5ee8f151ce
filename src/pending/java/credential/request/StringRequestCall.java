/*
 * Sends a string value to the FIDO service through zzc on the connected zzk client's zzn
 * interface. A TaskResultCallback holds the task to complete.
 */
package credential.request;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StringRequestCall implements RemoteCall {
    public final BrowserCredentialsClient owner;
    public final String value;

    public StringRequestCall(BrowserCredentialsClient browserCredentialsClient, String str) {
        this.owner = browserCredentialsClient;
        this.value = str;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        String str = this.value;
        TaskResultCallback taskResultCallback = new TaskResultCallback((TaskCompletionSource) obj2);
        ((zzn) ((zzk) obj).getService()).zzc(taskResultCallback, str);
    }
}
