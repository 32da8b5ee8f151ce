/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry): one ad's measurement
 * session. The SDK runs no verification scripts here; each event a session publishes goes to the
 * log (tag "OMSDK": session id, event, data), where a verification service would receive it.
 * The session keeps the SDK's rules: events only between start and finish, one ad events and one
 * media events object per session.
 */
package com.iab.omid.library.adswizz.adsession;

import android.util.Log;
import android.view.View;

import com.iab.omid.library.adswizz.Omid;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class AdSession {

    private static final String TAG = "OMSDK";

    final AdSessionConfiguration configuration;
    final AdSessionContext context;
    private final String adSessionId = UUID.randomUUID().toString();
    private final Map<View, FriendlyObstructionPurpose> friendlyObstructions = new LinkedHashMap<>();
    private WeakReference<View> adView = new WeakReference<>(null);
    boolean started;
    boolean finished;
    Object adEvents;
    Object mediaEvents;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (!Omid.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        if (configuration == null || context == null) {
            throw new IllegalArgumentException("AdSessionConfiguration and AdSessionContext must be given");
        }
        return new AdSession(configuration, context);
    }

    public void start() {
        if (started || finished) {
            return;
        }
        started = true;
        StringBuilder scripts = new StringBuilder();
        for (VerificationScriptResource resource : context.verificationScriptResources) {
            if (scripts.length() > 0) {
                scripts.append(',');
            }
            scripts.append(resource.getResourceUrl());
        }
        publish("sessionStart", "partner=" + context.partner.getName() + "/" + context.partner.getVersion()
                + " creativeType=" + configuration.creativeType + " verificationScripts=[" + scripts + "]");
    }

    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        adView.clear();
        friendlyObstructions.clear();
        publish("sessionFinish", null);
    }

    public void error(ErrorType errorType, String message) {
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
        if (errorType == null) {
            throw new IllegalArgumentException("Error type is null");
        }
        if (message == null || message.trim().isEmpty()) {
            throw new IllegalArgumentException("Message is null or empty");
        }
        publish("error", errorType + " " + message);
    }

    public void registerAdView(View view) {
        if (finished) {
            return;
        }
        adView = new WeakReference<>(view);
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        if (finished) {
            return;
        }
        if (view == null) {
            throw new IllegalArgumentException("FriendlyObstruction is null");
        }
        friendlyObstructions.put(view, purpose);
    }

    public void removeFriendlyObstruction(View view) {
        if (!finished) {
            friendlyObstructions.remove(view);
        }
    }

    public void removeAllFriendlyObstructions() {
        if (!finished) {
            friendlyObstructions.clear();
        }
    }

    /**
     * Joins the session's media events object (media.MediaEvents): only a session whose media
     * events the app's native code owns has one, made before the session starts.
     */
    public void attachMediaEvents(Object mediaEvents) {
        if (configuration.mediaEventsOwner != Owner.NATIVE) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
        if (started) {
            throw new IllegalStateException("AdSession is started");
        }
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
        if (this.mediaEvents != null) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
        this.mediaEvents = mediaEvents;
    }

    /** Events of the ad and of its media may be sent only while the session runs. */
    public void checkRunning() {
        if (!started) {
            throw new IllegalStateException("AdSession is not started");
        }
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    public void publish(String event, String data) {
        Log.i(TAG, adSessionId + " " + event + (data == null ? "" : " " + data));
    }
}
