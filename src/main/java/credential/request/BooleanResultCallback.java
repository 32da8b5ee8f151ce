/*
 * Completes a task from a boolean reply: zzb boxes the value as the task result, and zzc fails the
 * task with an ApiException wrapping the Status. ProbeCall passes resultType 0 and ListCall passes
 * 1, and both switch branches act the same.
 */
package credential.request;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanResultCallback extends zzd {
    public final int resultType;
    public final TaskCompletionSource callback;

    public BooleanResultCallback(int resultType, TaskCompletionSource callback) {
        super();
        this.resultType = resultType;
        this.callback = callback;
    }

    @Override
    public final void zzb(boolean result) {
        switch (this.resultType) {
            case 0:
                // setResult throws IllegalStateException if the task has already finished.
                this.callback.setResult(Boolean.valueOf(result));
                return;
            default:
                this.callback.setResult(Boolean.valueOf(result));
                return;
        }
    }

    @Override
    public final void zzc(Status status) {
        switch (this.resultType) {
            case 0:
                // trySetException returns false instead of throwing when the task is already done.
                this.callback.trySetException(new ApiException(status));
                return;
            default:
                this.callback.trySetException(new ApiException(status));
                return;
        }
    }
}
