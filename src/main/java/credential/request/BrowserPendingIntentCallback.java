/*
 * Completes a task from a Status and PendingIntent reply through TaskUtil.setResultOrApiException.
 * That call sets the result when the Status is a success and otherwise fails the task with an
 * ApiException built from it. The browser calls choose the type: register passes 0 and sign passes
 * 1, which keep the bare intent, while the alternate register passes 2 and sign option passes 3,
 * which get it wrapped in zzi.
 */
package credential.request;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BrowserPendingIntentCallback extends zzl {
    public final int resultType;
    public final TaskCompletionSource callback;

    public BrowserPendingIntentCallback(int resultType, TaskCompletionSource callback) {
        super();
        this.resultType = resultType;
        this.callback = callback;
    }

    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) {
        // Types 0 and 1 complete with the raw pending intent, the others wrap it first.
        switch (this.resultType) {
            case 0:
                TaskUtil.setResultOrApiException(status, pendingIntent, this.callback);
                return;
            case 1:
                TaskUtil.setResultOrApiException(status, pendingIntent, this.callback);
                return;
            case 2:
                TaskUtil.setResultOrApiException(status, new zzi(pendingIntent), this.callback);
                return;
            // Any value other than 0, 1 or 2 lands here, such as the 3 from BrowserSignOptionCall.
            default:
                TaskUtil.setResultOrApiException(status, new zzi(pendingIntent), this.callback);
                return;
        }
    }
}
