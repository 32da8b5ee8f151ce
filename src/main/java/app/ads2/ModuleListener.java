/*
 * Callbacks for module events and for receiving the AdModule that modules use.
 */
package app.ads2;

public interface ModuleListener {

    void onEventReceived(ModuleEvent event);

    void onReceivedAdBaseManagerForModules(AdModule adModule);
}
