/*
 * Prunes the stored client hashes to those under 100 days old and writes the pruned set back. If
 * any hashes remain and FrameworkHelper.isAllowed agrees, it asks the API which audiences those
 * hashes are linked to. The Retrofit call uses execute, so refreshLinkedAudiences blocks its
 * calling thread for the whole request. A non-success HTTP response or an IOException is saved as
 * APIError JSON keyed by the current day of year. Only a successful body with content replaces the
 * stored linked audiences.
 */
package app.support;

import android.content.Context;
import android.util.Pair;

import app.analytics.Constants;
import app.analytics.DateUtils;
import app.analytics.JsonValidator;
import app.analytics.MapUtils;
import app.analytics.StringUtils;
import app.analytics.Timing;

import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseLinkedAudiences;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;

import app.framework.FrameworkHelper;
import app.network.ApiClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

import retrofit2.Call;

public final class LinkedAudiencesFetcher {
    public final Context context;
    public final PreferenceStore storage;

    public LinkedAudiencesFetcher(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.storage = preferenceStore;
    }

    public final void refreshLinkedAudiences() {
        Pair pair;
        // Each value is treated as an epoch-millisecond time, and its age is measured against the
        // current time below.
        Map supportedClientHash = this.storage.getClientHashes();
        if (!MapUtils.isNotEmpty(supportedClientHash)) {
            // With no stored hashes, this empty map makes the request block below skip, so nothing
            // is fetched or written.
            supportedClientHash = new HashMap();
        } else {
            // Keep only client hashes seen within the last 100 days
            Map recentHashes = new HashMap();
            // A single clock reading serves every entry, so all ages share one reference point.
            long millis = System.currentTimeMillis();
            for (Map.Entry entry : (Set<Map.Entry>) supportedClientHash.entrySet()) {
                // toDays truncates, so an entry 99 days and 23 hours old yields 99 and is kept,
                // while one exactly 100 days old is dropped.
                long days = TimeUnit.MILLISECONDS.toDays(millis - (Long) entry.getValue());
                if (days < 100L) {
                    recentHashes.put((String) entry.getKey(), (Long) entry.getValue());
                }
            }
            String clientHash = this.storage.preferences.getString("CLIENT_HASH", "");
            // A non-blank current client hash that is absent from the pruned set triggers
            // saveClientHash.
            if (StringUtils.isNotBlank(clientHash) && !recentHashes.containsKey(clientHash)) {
                this.storage.saveClientHash();
            }
            supportedClientHash = recentHashes;
            // The pruned map is written back, so expired hashes leave storage even when no request
            // follows.
            this.storage.setClientHashes(recentHashes);
        }
        // The request needs at least one surviving hash and a passing framework check; otherwise
        // the method ends without any network call.
        if (MapUtils.isNotEmpty(supportedClientHash) && FrameworkHelper.isAllowed(this.context, this.storage)) {
            Context context = this.context;
            PreferenceStore storage = this.storage;
            // The app is identified to the service by its package name plus an -android suffix,
            // for example com.example.app-android.
            String clientHashId = context.getPackageName() + "-android";
            // Every surviving hash key is sent, in the map's key iteration order.
            ArrayList arrayList = new ArrayList(supportedClientHash.keySet());
            FrameworkData frameworkData = storage.getFrameworkData();
            // Authentication token, client id and framework id all come from the stored
            // FrameworkData.
            Call<ResponseLinkedAudiences> linkedAudiences = ApiClient.getInstance(storage).service.getLinkedAudiences(frameworkData.getAuthenticationToken(), frameworkData.getClientId(), frameworkData.getFrameworkId(), clientHashId, arrayList);
            String name = "linked_audiences";
            try {
                System.nanoTime();
                retrofit2.Response ret = linkedAudiences.execute();
                int level = Timing.level;
                System.nanoTime();
                ResponseLinkedAudiences responseLinkedAudiences = (ResponseLinkedAudiences) ret.body;
                Response rawResp = ret.rawResponse;
                // Only a 2xx raw response counts as success. The parsed body may still be null,
                // and that is checked further down.
                if (rawResp.isSuccessful()) {
                    new Gson().toJson(responseLinkedAudiences);
                    pair = new Pair(Boolean.TRUE, responseLinkedAudiences);
                } else {
                    int statusCode = rawResp.code;
                    JsonValidator.validateBody(ret);
                    // An HTTP failure stores a retry-after value of 21600 before the error is
                    // logged.
                    storage.setRetryAfter(21600L);
                    long currentTime = System.currentTimeMillis();
                    SimpleDateFormat dayFormat = DateUtils.DATE_DAY_FORMAT;
                    // The error entry is keyed by the current day of year. The APIError carries
                    // the call name, the HTTP status and an ISO offset timestamp.
                    PreferenceStore.saveError(
                            DateFormatter.getCalendarField(currentTime, Calendar.DAY_OF_YEAR),
                            context,
                            new Gson().toJson(
                                    new APIError(
                                            name,
                                            rawResp.code,
                                            DateConverter.formatDate(
                                                    System.currentTimeMillis(),
                                                    DateUtils.ISO_OFFSET_FORMAT),
                                            1),
                                    APIError.class));
                    pair = new Pair(Boolean.FALSE, null);
                }
            } catch (IOException e) {
                int errorCode = Constants.NONE;
                long currentTime = System.currentTimeMillis();
                SimpleDateFormat dayFormat = DateUtils.DATE_DAY_FORMAT;
                // A network IOException has no HTTP status, so the fixed code 499 is recorded in
                // its place.
                PreferenceStore.saveError(
                        DateFormatter.getCalendarField(currentTime, Calendar.DAY_OF_YEAR),
                        context,
                        new Gson().toJson(
                                new APIError(
                                        name,
                                        499,
                                        DateConverter.formatDate(
                                                System.currentTimeMillis(),
                                                DateUtils.ISO_OFFSET_FORMAT),
                                        1),
                                APIError.class));

                pair = new Pair(Boolean.FALSE, null);
            }
            // Audiences are saved only after a successful call with a non-null body. Every failure
            // path leaves the previously stored audiences unchanged.
            if ((Boolean) pair.first) {
                ResponseLinkedAudiences responseLinkedAudiences = (ResponseLinkedAudiences) pair.second;
                if (responseLinkedAudiences != null) {
                    List<String> audiences = responseLinkedAudiences.getLinkedAudiences();
                    Objects.toString(audiences);
                    this.storage.setLinkedAudiences(audiences);
                }
            }
        }
    }
}
