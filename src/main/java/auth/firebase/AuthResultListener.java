/*
 * Adapts two asynchronous results to one AsyncCallback: a Firebase task that yields sign-in
 * methods, and a Facebook Graph response that carries an email. The task path delivers a Pair of
 * (methods, null) on success or (null, exception) on failure. The Graph path delivers the email
 * string, or null when it cannot be read.
 */
package auth.firebase;

import app.resources2.AsyncCallback;

import com.facebook.GraphResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import com.google.firebase.auth.SignInMethodQueryResult;

import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.GraphRequest;

public final class AuthResultListener implements OnCompleteListener, GraphRequest.GraphJSONObjectCallback {
    public final AsyncCallback callback;

    /*
     * Pass the sign-in methods of the task, or its failure, to the callback
     **/
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        AsyncCallback callback = this.callback;
        try {
            // A failed task makes getResult throw, and that is caught below to send (null,
            // exception) instead.
            List<String> authTypes = ((SignInMethodQueryResult) task.getResult()).getSignInMethods();
            if (callback != null) {
                callback.onAsyncComplete(new Pair(authTypes, null));
            }
        } catch (Exception e) {
            e.getMessage();
            if (callback != null) {
                callback.onAsyncComplete(new Pair(null, e));
            }
        }
    }

    @Override // com.facebook.GraphRequest.GraphJSONObjectCallback
    public void onCompleted(JSONObject object, GraphResponse response) {
        String email = null;
        try {
            response.toString();
            // Only JSONException is caught; email then stays null and the callback still receives
            // it.
            email = response.getJSONObject().getString("email");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        AsyncCallback callback = this.callback;
        if (callback != null) {
            callback.onAsyncComplete(email);
        }
    }

    public AuthResultListener(AsyncCallback callback) {
        this.callback = callback;
    }
}
