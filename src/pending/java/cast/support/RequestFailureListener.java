/*
 * On a failed device send, passes the request id to session.c.zzP together with the ApiException
 * status code, or 13 for any other exception.
 */
package cast.support;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class RequestFailureListener implements OnFailureListener {
    public final MessageSender owner;
    public final long requestId;

    public RequestFailureListener(MessageSender message, long id) {
        this.owner = message;
        this.requestId = id;
    }

    @Override
    public final void onFailure(Exception exception) {
        this.owner.session.c.zzP(this.requestId, exception instanceof ApiException ? ((ApiException) exception).getStatusCode() : 13);
    }
}
