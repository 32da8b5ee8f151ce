/*
 * Abstract Android Binder that also acts as a ConnectivityService; subclasses supply callback
 * registration and accept a config of the type parameter PlaybackConfig.
 */
package app.analytics3;

import android.os.Binder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ConnectivityBinder<PlaybackConfig> extends Binder implements ConnectivityService {

    public ConnectivityBinder() {}

    /**
     * The int argument is unused, so this behaves like the no-argument constructor.
     */
    public ConnectivityBinder(int i) {}

    @Override
    public abstract void addConnectivityCallback(final @NonNull ConnectivityCallback callback);

    @Override
    public abstract void removeConnectivityCallback(final @NonNull ConnectivityCallback callback);

    public abstract void setConfig(final PlaybackConfig config);
}
