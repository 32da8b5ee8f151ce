/*
 * Sends the app's audience segment tags, together with the stored client hash keys, to the
 * audiences endpoint as one asynchronous request. It first requires a non-empty client-hash map
 * from preferences. It then reads segment tags through AudienceClassifier, drops two fixed keys,
 * and requires at least one remaining tag. The hash keys become the identifier list, and the
 * package name with "-android" appended is sent alongside them. call returns false when either
 * precondition fails and true once the request is enqueued, with the response going to
 * LinkedAudiencesCallback.
 */
package sync.upload;

import android.content.Context;

import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestAudiences;
import com.norrilor.serendipity.internal.servicelayer.serialisable.audience.RetrofitAudience;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;

import app.demographics.AudienceClassifier;
import app.framework.NoOpCompletion;
import app.framework.LinkedAudiencesCallback;
import app.framework.UploadContext;
import app.network.ApiClient;
import retrofit2.Call;
import app.analytics.ListUtils;
import app.analytics.MapUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

public final class AudienceUploadTask implements Callable {
    public final UploadContext uploadContext;

    public AudienceUploadTask(UploadContext uploadContext) {
        this.uploadContext = uploadContext;
    }

    @Override
    public final Object call() {
        final UploadContext uploadContext = this.uploadContext;
        final PreferenceStore preferenceStore = uploadContext.preferences;
        final Map map = preferenceStore.getClientHashes();
        // nothing to send without client hashes
        if (!MapUtils.isNotEmpty(map)) {
            return false;
        }
        final Context context = uploadContext.context;
        final PreferenceStore preferences = uploadContext.preferences;
        final AudienceClassifier demographicLoader = new AudienceClassifier(context, preferences);
        Map segments = demographicLoader.getSegmentTags();
        // Two fixed keys are excluded before upload. A map holding only those keys leads to an
        // empty list and a false result below.
        segments.remove("2050");
        segments.remove("9999");
        // Only the tag keys are sent; their map values are dropped. Example: a map with keys "12"
        // and "2050" leaves the list ["12"].
        ArrayList linked = new ArrayList<>(segments.keySet());
        linked.size();
        if (!ListUtils.isNotEmpty(linked)) {
            return false;
        }
        RetrofitAudience audience = new RetrofitAudience(linked);
        // Identifiers are the keys of the client-hash map, in that map's iteration order.
        ArrayList identifiers = new ArrayList(map.keySet());
        RequestAudiences request = new RequestAudiences(
                uploadContext.credentials.getClientId(),
                uploadContext.credentials.getFrameworkId(),
                identifiers,
                context.getPackageName() + "-android",
                audience);
        // No records go to the completion, since this task takes nothing from a local queue.
        NoOpCompletion completion = new NoOpCompletion(0);
        Call<Object> call = ApiClient.getInstance(uploadContext.preferences)
                .webApi
                .sendAudiences(uploadContext.credentials.getAuthenticationToken(), request);
        String url = call.request().url().toString();
        Gson gson = new Gson();
        gson.toJson(request);
        // The task returns true as soon as the request is queued; success or failure is seen only
        // by the callback.
        call.enqueue(new LinkedAudiencesCallback(uploadContext, completion, url));
        return true;
    }
}
