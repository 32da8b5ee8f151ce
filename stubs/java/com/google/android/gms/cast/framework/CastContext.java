/*
 * Stand-in for the Cast framework's CastContext (play-services-cast-framework runs its sessions in
 * Google Play services, which this runtime lacks). It reads the app's OptionsProvider named in the
 * manifest for the receiver application id, puts the stand-in cast device (CastDeviceProvider) on
 * the media router, and starts a cast session when the user selects a cast route and ends it when
 * the route is unselected.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;

public class CastContext {

    static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext instance;

    private final MediaRouter router;
    private final SessionManager sessionManager;
    private final CastDeviceProvider device;
    private String receiverApplicationId;
    private MediaRouteSelector mergedSelector;

    private final MediaRouter.Callback routeCallback = new MediaRouter.Callback() {
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            if (!route.isDefault() && route.matchesSelector(mergedSelector)) {
                sessionManager.startSession(CastMediaControlIntent.categoryForCast(receiverApplicationId));
            }
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            if (route.matchesSelector(mergedSelector)) {
                sessionManager.endSession(reason == MediaRouter.UNSELECT_REASON_STOPPED);
            }
        }
    };

    private CastContext(Context context) {
        router = MediaRouter.getInstance(context);
        sessionManager = new SessionManager(context, router);
        device = new CastDeviceProvider(context);
        router.addProvider(device);
        setReceiverApplicationId(optionsProvider(context).getCastOptions(context).getReceiverApplicationId());
    }

    /**
     * Here any thread may create or read the instance, under the class lock. The Cast framework's
     * getSharedInstance must be called on the main thread.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            instance = new CastContext(context.getApplicationContext());
        }
        return instance;
    }

    private static OptionsProvider optionsProvider(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String name = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_KEY);
            if (name == null) {
                throw new IllegalStateException("The manifest names no " + OPTIONS_PROVIDER_KEY);
            }
            return (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Failed to initialize CastContext", e);
        }
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void setReceiverApplicationId(String applicationId) {
        receiverApplicationId = applicationId;
        mergedSelector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(applicationId))
                .build();
        device.publish(CastMediaControlIntent.categoryForCast(applicationId));
        router.removeCallback(routeCallback);
        router.addCallback(mergedSelector, routeCallback);
    }

    public MediaRouteSelector getMergedSelector() {
        return mergedSelector;
    }
}
