/*
 * Listener with one method that receives a non-null NetworkType on connect and one that takes no
 * arguments on disconnect.
 */
package app.analytics3;

import androidx.annotation.NonNull;

import com.renvolia.framework.base.util.connectivity.NetworkType;

public interface ConnectivityCallback {

    void onConnected(@NonNull NetworkType networkType);

    void onDisconnected();

}
