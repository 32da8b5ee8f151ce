/*
 * Declares two callbacks: one decides whether to pick the HQ stream for a given service, source
 * and player, and the other reacts to a change of network type.
 */
package app.resources5;

import android.content.Context;

import com.renvolia.framework.base.player.ServicePlayer;
import com.renvolia.framework.base.util.connectivity.NetworkType;

import app.media.MediaService;
import app.media.MediaSource;

/**
 * Interface for stream selection
 *
 */
public interface StreamSelectionListener {
    boolean shouldSelectHQStream(final Context context,
                                 final MediaService mediaService,
                                 final MediaSource stream,
                                 final ServicePlayer servicePlayer);

    void onNetworkAdapterChange(final NetworkType networkType, final ServicePlayer servicePlayer);
}
