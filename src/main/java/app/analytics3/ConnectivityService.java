/*
 * Registration contract for ConnectivityCallback listeners; both methods take a non-null callback
 * and return nothing.
 */
package app.analytics3;

import androidx.annotation.NonNull;

public interface ConnectivityService {
    void addConnectivityCallback(final @NonNull ConnectivityCallback callback);

    void removeConnectivityCallback(final @NonNull ConnectivityCallback callback);
}
