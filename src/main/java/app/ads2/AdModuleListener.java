/*
 * Receives ad manager events, ad manager events paired with an Error, and events raised by an
 * AdModule, in addition to AdEventListener's callbacks.
 */
package app.ads2;

import ad.player.events.AdEvent;
import ad.player.events.AdEventListener;
import ad.player.events.AdManager;

public interface AdModuleListener extends AdEventListener {

    void onEventReceived(AdManager adManager, AdEvent adEvent);

    void onEventErrorReceived(AdManager adManager, AdEvent adEvent, Error error);

    void onModuleEventReceived(AdModule adModule, ModuleEvent event);
}
