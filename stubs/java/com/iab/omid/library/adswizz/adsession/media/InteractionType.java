/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry):
 * a user's interaction with a media ad.
 */
package com.iab.omid.library.adswizz.adsession.media;

public enum InteractionType {
    CLICK, INVITATION_ACCEPTED
}
