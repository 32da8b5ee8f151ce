/*
 * Defines an abstract consent provider with the same members as the generic ConsentManager, but
 * with its configuration fixed to PlayerDefaults rather than a type parameter. Subclasses
 * implement initialisation and clearing down, listener registration, consent state and string
 * queries, showing the consent UI, preference updates and per-vendor consent checks, and typed
 * access to the configuration.
 */
package app.consent;

import com.renvolia.framework.base.consent.AIMConsentEvent;
import com.renvolia.framework.base.consent.ConsentProvider;

public abstract class LegacyConsentManager implements ConsentProvider {
    public LegacyConsentManager() {
    }

    public LegacyConsentManager(int i) {
    }

    @Override
    public abstract void addConsentEventListener(ConsentEventListener listener);

    @Override
    public abstract void clearDown();

    public abstract PlayerDefaults getConfig();

    @Override
    public abstract AIMConsentEvent.ConsentInitState getConsentInitState();

    @Override
    public abstract String getConsentString();

    @Override
    public abstract void init();

    @Override
    public abstract boolean isConsentComplete();

    @Override
    public abstract boolean isConsentRequired();

    @Override
    public abstract void removeConsentEventListener(ConsentEventListener listener);

    public abstract void setConfig(PlayerDefaults cfg);

    @Override
    public abstract void showConsentManager();

    @Override
    public abstract void updateConsentPreferences();

    @Override
    public abstract boolean vendorHasConsent(String str);

}
