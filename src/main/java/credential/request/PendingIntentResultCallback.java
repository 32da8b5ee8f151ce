/*
 * Completes a task from a Status and PendingIntent reply, using TaskUtil.setResultOrApiException
 * to set the result on success or fail the task with an ApiException. The non-browser calls set
 * the type: RegisterCall passes 0 and SignRequestAltCall passes 1, which keep the bare intent,
 * while RegisterAltCall passes 2 and SignRequestCall passes 3, which wrap it in zzi.
 */
package credential.request;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentResultCallback extends zzq {
    public final int resultType;
    public final TaskCompletionSource callback;

    public PendingIntentResultCallback(int resultType, TaskCompletionSource callback) {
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
            // Any value other than 0, 1 or 2 ends here, such as the 3 from SignRequestCall.
            default:
                TaskUtil.setResultOrApiException(status, new zzi(pendingIntent), this.callback);
                return;
        }
    }
}
