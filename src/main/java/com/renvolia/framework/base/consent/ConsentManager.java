/*
 * Lets app code drive a consent component and read its state. Its method set is identical to
 * ConsentProvider's, so one class can implement both with the same methods.
 */
package com.renvolia.framework.base.consent;

import app.consent.ConsentEventListener;

public interface ConsentManager {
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
