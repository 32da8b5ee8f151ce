/*
 * Component bound to an AppComponentHost that exposes the host's context, clock, settings, config
 * store, storage and dispatcher by casting the shared host field, and that adds two network
 * helpers. readAll drains an HTTP response body into a byte array. isNetworkOnline checks
 * initialization, then asks the system ConnectivityManager whether an active network is connected,
 * and treats every failure path as offline.
 */
package app.measurement;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import util.Clock;

public final class NetworkComponent extends BaseComponent {

    public NetworkComponent(AppComponentHost appComponentHost) {
        super(appComponentHost);
    }

    public static byte[] readAll(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            // Reads in chunks of up to 1024 bytes: a 2500-byte body might arrive as 1024, 1024 and
            // 452, after which a read of -1 ends the loop and all 2500 bytes are returned.
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                // A read of 0 also ends the loop, just as end-of-stream does.
                if (read > 0) {
                    byteArrayOutputStream.write(bArr, 0, read);
                } else {
                    byte[] toByteArray = byteArrayOutputStream.toByteArray();
                    inputStream.close();
                    return toByteArray;
                }
            }
        } catch (Throwable th) {
            // inputStream is still null if getInputStream failed, so only a stream that was opened
            // is closed before the error is rethrown unchanged.
            if (inputStream != null) {
                inputStream.close();
            }
            throw th;
        }
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    public final Context getContext() {
        return ((AppComponentHost)host).context;
    }

    @Override
    public final Clock getClock() {
        return ((AppComponentHost)host).clock;
    }

    public final SettingsStore getSettings() {
        return ((AppComponentHost)host).getSettings();
    }

    @Override
    public final ConfigStore getConfigStore() {
        return ((AppComponentHost)host).configStore;
    }

    public final StorageHelper getStorage() {
        return ((AppComponentHost)host).storage;
    }

    public final Dispatcher2 getDispatcher() {
        return ((AppComponentHost)host).dispatcher;
    }

    @Override
    public final void onInitialize() {
        super.onInitialize();
        throw null;
    }

    public final boolean isNetworkOnline() {
        boolean bl;
        NetworkInfo networkInfo;
        block4 : {
            this.checkInitialized();
            ConnectivityManager connectivityManager = (ConnectivityManager)((AppComponentHost)host).context.getSystemService("connectivity");
            networkInfo = null;
            // If getSystemService returns null, networkInfo stays null and the result is false.
            if (connectivityManager != null) {
                try {
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                }
                catch (SecurityException securityException) {
                    return false;
                }
            }
            if (networkInfo == null) break block4;
            bl = networkInfo.isConnected();
            return bl;
        }
        return false;
    }
}
