/*
 * Extends AdEvent with the event type, its ad and AdDetails, an error, an extra ad data map and
 * the originating AdModule.
 */
package app.ads2;

import ad.player.events.Ad2;
import ad.player.events.AdEvent;
import ad.player.events.AdEvent2;

import java.util.Map;

public interface ModuleEvent extends AdEvent {

    Map getExtraAdData();

    AdEvent2 getType();

    Ad2 getAd();

    AdModule getAdBaseManagerForModules();

    Error getError();

    AdDetails getAdDetails();
}
