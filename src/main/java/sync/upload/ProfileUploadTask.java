/*
 * Gathers profile state from three stores and posts it to the service-layer endpoint with the
 * "profile" and "profile_data" arguments. Unsent profiles are read from the profile database under
 * profileLock, while stored profile actions and errors come from PreferenceStore. Each error
 * ContainerAction becomes a ProfileError with an ISO-offset formatted timestamp. All three lists
 * go into one ProfileData attached to a RequestServiceLayer, which also carries a build-time
 * timestamp, the stored cloud messaging token, and fixed version and channel strings. Unlike the
 * analytics, audience, journey and session tasks, it has no early return: the request is enqueued
 * even when every list is empty, and call returns TRUE.
 */
package sync.upload;

import app.support.DateConverter;

import android.content.Context;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestServiceLayer;
import com.norrilor.serendipity.internal.servicelayer.serialisable.profiles.ProfileData;
import com.norrilor.serendipity.internal.servicelayer.serialisable.profiles.ProfileError;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.ProfileDatabase;
import com.google.gson.Gson;

import app.framework.CloudCompletion;
import app.framework.ConsumptionCallback;
import app.framework.UploadContext;
import app.network.ApiClient;
import retrofit2.Call;
import app.analytics.DateUtils;
import app.analytics.ListUtils;
import app.analytics.SystemStatsBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class ProfileUploadTask implements Callable {
    public final UploadContext uploadContext;

    public ProfileUploadTask(UploadContext uploadContext) {
        this.uploadContext = uploadContext;
    }

    @Override
    public final Object call() {
        final UploadContext uploadContext = this.uploadContext;
        Context context = uploadContext.context;
        PreferenceStore preferences = uploadContext.preferences;
        ArrayList trackingRecords;
        // Only the profile read holds profileLock; the action and error reads below take no lock.
        synchronized (DatabaseLock.profileLock) {
            final ProfileDatabase profileDatabase = new ProfileDatabase(context);
            trackingRecords = profileDatabase.dequeueUnsentProfiles();
        }
        ListUtils.isNotEmpty(trackingRecords);
        trackingRecords.size();
        ProfileData profileData = new ProfileData();
        // Received profiles, actions and errors are all set on the same ProfileData, so one
        // request carries all three.
        profileData.setProfileReceivedList(trackingRecords);

        final ArrayList profileActions;
        {
            profileActions = PreferenceStore.getProfileActions(context);
            profileActions.size();
            profileData.setProfileActionsList(profileActions);
        }

        ArrayList<ContainerAction> errorActions;
        {
            errorActions = PreferenceStore.getProfileErrors(context);
            errorActions.size();
            final ArrayList<ProfileError> profileErrors = new ArrayList<>();
            // An empty error list still puts an empty, non-null ProfileError list on the payload.
            if (ListUtils.isNotEmpty(errorActions)) {
                for (final ContainerAction containerAction : errorActions) {
                    // Each error keeps its action id and error text. Its timestamp uses the same
                    // ISO offset pattern as the request timestamp below.
                    final ProfileError profileError = new ProfileError(containerAction.getActionId(), containerAction.getActionError(), DateConverter.formatDate(containerAction.getErrorTimestamp(), DateUtils.ISO_OFFSET_FORMAT));
                    profileErrors.add(profileError);
                }
            }
            profileData.setProfileErrorList(profileErrors);
        }

        RequestServiceLayer serviceLayer = new RequestServiceLayer(
                uploadContext.credentials.getClientId(),
                uploadContext.credentials.getFrameworkId(),
                SystemStatsBuilder.getAppName(context),
                SystemStatsBuilder.getAppVersion(context),
                preferences.preferences.getInt("CONFIG_VERSION", 1),
                preferences.preferences.getInt("CONFIG_REVISION", 2),
                context.getPackageName()
        );

        serviceLayer.setProfileData(profileData);

        // The request timestamp is taken when the request is built, not when it is actually sent.
        long time = System.currentTimeMillis();
        final String format = DateUtils.ISO_OFFSET_FORMAT.format(new Date(time));
        serviceLayer.setTimestamp(format);

        // A missing cloud messaging token is sent as an empty string.
        serviceLayer.setCloud_token(preferences.preferences.getString("CLOUD_MESSAGING_TOKEN", ""));

        serviceLayer.setCvcql_version("1.8.0");
        serviceLayer.setChannelType("GCM");

        // CloudCompletion receives the raw ContainerAction errors rather than the converted
        // ProfileError list, along with the profile records and actions read above.
        final CloudCompletion cloudCompletion = new CloudCompletion(uploadContext, trackingRecords, profileActions, errorActions);
        final Call<Object> call = ApiClient.getInstance(uploadContext.preferences).webApi.post2ServiceLayer(uploadContext.credentials.getAuthenticationToken(), serviceLayer, "profile", "profile_data");
        final Gson gson = new Gson();
        String url = call.request().url().toString();
        gson.toJson(serviceLayer);
        call.enqueue(new ConsumptionCallback(uploadContext, "profile_data", gson, cloudCompletion, url));
        return Boolean.TRUE;
    }
}
