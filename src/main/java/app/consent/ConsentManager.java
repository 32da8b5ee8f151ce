/*
 * Defines an abstract consent provider whose configuration type is a ServiceDefaults subtype.
 * Subclasses supply all behaviour: initialisation and clearing down, registering and removing
 * listeners, querying consent state and the consent string, showing the consent UI, updating
 * preferences, and per-vendor consent checks. The generic getConfig and setConfig pair adds typed
 * configuration access on top of the ConsentProvider methods.
 */
package app.consent;

import com.renvolia.framework.base.consent.AIMConsentEvent;
import com.renvolia.framework.base.consent.ConsentProvider;

public abstract class ConsentManager<T extends ServiceDefaults> implements ConsentProvider {
    public ConsentManager() {
    }

    public ConsentManager(int i) {
    }

    @Override
    public abstract void addConsentEventListener(ConsentEventListener listener);

    @Override
    public abstract void clearDown();

    public abstract T getConfig();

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

    public abstract void setConfig(T config);

    @Override
    public abstract void showConsentManager();

    @Override
    public abstract void updateConsentPreferences();

    @Override
    public abstract boolean vendorHasConsent(String str);

}
