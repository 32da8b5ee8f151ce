/*
 * Builds one Retrofit implementation of the web API service from stored preferences and keeps it
 * in a lazily created static instance. The constructor reads the base URL, adds JSON and
 * plain-string converters and runs callbacks on a six-thread pool. It also gives the HTTP client
 * timeouts and certificate pins for the base URL's host. getInstance builds the client on the
 * first call and returns that same object afterwards.
 */
package app.network;

import com.norrilor.serendipity.internal.servicelayer.retrofit.webapi.WebAPIService;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.analytics.Timing;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApiClient {
    /**
     * SHA-256 public key pins. A connection to the pinned host succeeds when the server's
     * certificate chain matches at least one of them.
     */
    public static final String[] certificatePins = {"sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I="};
    public static ApiClient instance;
    public final WebAPIService webApi;

    public ApiClient(PreferenceStore preferenceStore) {
        String clientApi = preferenceStore.getClientApi();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit tries converters in the order they were added, so Gson is offered each body
        // type before the scalars converter.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        int configValue = Timing.level;
        retrofitBuilder.callbackExecutor(Executors.newFixedThreadPool(6));
        // Retrofit rejects a base URL whose path does not end in a slash, so the stored value must
        // have that form.
        retrofitBuilder.baseUrl(clientApi);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write all read NETWORK_TIMEOUT in seconds, defaulting to 45 when the
        // key is unset.
        builder.connectTimeout(preferenceStore.preferences.getInt("NETWORK_TIMEOUT", 45), TimeUnit.SECONDS);
        builder.readTimeout(preferenceStore.preferences.getInt("NETWORK_TIMEOUT", 45), TimeUnit.SECONDS);
        builder.writeTimeout(preferenceStore.preferences.getInt("NETWORK_TIMEOUT", 45), TimeUnit.SECONDS);
        CertificatePinner.Builder builder2 = new CertificatePinner.Builder();
        // Pins the base URL's host (pins apply to TLS connections only).
        builder2.add(HttpUrl.get(clientApi).host(), certificatePins);
        builder.certificatePinner(builder2.build());
        retrofitBuilder.client(builder.build());
        this.webApi = retrofitBuilder.build().create(WebAPIService.class);
    }

    /**
     * The store passed on later calls is ignored, so a changed API address or timeout is not
     * picked up by the cached instance.
     */
    public static ApiClient getInstance(PreferenceStore preferenceStore) {
        if (instance == null) {
            instance = new ApiClient(preferenceStore);
        }
        return instance;
    }
}
