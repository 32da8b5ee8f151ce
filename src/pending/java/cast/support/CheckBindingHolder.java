/*
 * Base for a pending result that runs one subclass operation against a RemoteMediaClient.
 * runGuarded calls performOperation inside a block synchronized on session.a. A thrown zzao
 * becomes a StatusResult with status code 2100, and failures built by the framework also use kind
 * 1.
 */
package cast.support;

import com.google.android.gms.cast.internal.zzao;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Iterator;

import app.util.ComposeHelper;
import castcore.RequestCallback;
import media.session.CallbackAdapter;

public abstract class CheckBindingHolder extends BasePendingResult {
    public CallbackAdapter callbacks;
    public final boolean checkListeners;
    public final RemoteMediaClient session;

    public CheckBindingHolder(RemoteMediaClient session, boolean checkListeners) {
        // No API client is bound; the cast picks the GoogleApiClient constructor for the null.
        super((GoogleApiClient) null);
        this.session = session;
        this.checkListeners = checkListeners;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new StatusResult(status, 1);
    }

    public final RequestCallback getCallbacks() {
        if (callbacks == null) {
            // Built on the first call and returned on every later call.
            callbacks = new CallbackAdapter(this, 11);
        }
        return callbacks;
    }

    public final void runGuarded() {
        if (!this.checkListeners) {
            // When checkListeners is false and session.h has any element, the ComposeHelper
            // exception is thrown before performOperation runs.
            Iterator it = session.h.iterator();
            if (it.hasNext()) {
                throw ComposeHelper.throwNextCastException(it);
            }
            Iterator<RemoteMediaClient.Callback> it2 = session.i.iterator();
            while (it2.hasNext()) {
                it2.next();
            }
        }
        try {
            synchronized (this.session.a) {
                performOperation();
            }
        } catch (zzao e) {
            setResult(new StatusResult(new Status(2100), 1));
        }
    }

    public abstract void performOperation() throws zzao;
}
