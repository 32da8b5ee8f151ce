/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry): the ad's own events of
 * a session whose impression the app's native code owns: loaded once, the impression once.
 */
package com.iab.omid.library.adswizz.adsession;

import com.iab.omid.library.adswizz.adsession.media.VastProperties;

public final class AdEvents {

    private final AdSession adSession;
    private boolean loaded;
    private boolean impression;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        if (adSession.configuration.impressionOwner != Owner.NATIVE) {
            throw new IllegalStateException("Impression event is not owned by this AdSession");
        }
        if (adSession.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
        if (adSession.adEvents != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
        AdEvents adEvents = new AdEvents(adSession);
        adSession.adEvents = adEvents;
        return adEvents;
    }

    public void impressionOccurred() {
        adSession.checkRunning();
        if (impression) {
            throw new IllegalStateException("Impression event can only be sent once");
        }
        impression = true;
        adSession.publish("impression", null);
    }

    /** Loaded of a display ad: no media properties. */
    public void loaded() {
        markLoaded();
        adSession.publish("loaded", null);
    }

    public void loaded(VastProperties vastProperties) {
        if (vastProperties == null) {
            throw new IllegalArgumentException("VastProperties is null");
        }
        markLoaded();
        adSession.publish("loaded", vastProperties.toString());
    }

    private void markLoaded() {
        adSession.checkRunning();
        if (loaded) {
            throw new IllegalStateException("Loaded event can only be sent once");
        }
        loaded = true;
    }
}
