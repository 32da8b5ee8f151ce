/*
 * Describes the component that supplies consent state and the preference screen. Its methods match
 * ConsentManager one for one, so a manager can forward each call unchanged.
 */
package com.renvolia.framework.base.consent;

import app.consent.ConsentEventListener;

public interface ConsentProvider {
   AIMConsentEvent.ConsentInitState getConsentInitState();

   void init();

   void showConsentManager();

   void updateConsentPreferences();

   boolean isConsentComplete();

   boolean isConsentRequired();

   String getConsentString();

   boolean vendorHasConsent(String vendorId);

   void addConsentEventListener(ConsentEventListener listener);

   void removeConsentEventListener(ConsentEventListener listener);

   void clearDown();
}
