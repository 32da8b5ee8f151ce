/*
 * Stand-in for a cast device on the network (found through Google Play services on a phone): a
 * media route provider that publishes one remote route answering the receiver application's
 * cast category. Selecting it is what starts a session (CastContext).
 */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

final class CastDeviceProvider extends MediaRouteProvider {

    static final String ROUTE_ID = "cast-device";
    static final String ROUTE_NAME = "Cast receiver";

    CastDeviceProvider(Context context) {
        super(context);
    }

    /** Publishes the device's route for the receiver application's [category]. */
    void publish(String category) {
        IntentFilter filter = new IntentFilter();
        filter.addCategory(category);
        MediaRouteDescriptor route = new MediaRouteDescriptor.Builder(ROUTE_ID, ROUTE_NAME)
                .addControlFilter(filter)
                .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                .setPlaybackStream(AudioManager.STREAM_MUSIC)
                .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                .setEnabled(true)
                .build();
        setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(route).build());
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        return ROUTE_ID.equals(routeId) ? new RouteController() { } : null;
    }
}
