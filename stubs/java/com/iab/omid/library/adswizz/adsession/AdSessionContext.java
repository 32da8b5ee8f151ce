/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry): the partner, the
 * measurement service script and the verification scripts of a native ad session.
 */
package com.iab.omid.library.adswizz.adsession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdSessionContext {

    final Partner partner;
    final String omidJsScriptContent;
    final List<VerificationScriptResource> verificationScriptResources;
    final String contentUrl;
    final String customReferenceData;

    private AdSessionContext(Partner partner, String omidJsScriptContent,
                             List<VerificationScriptResource> verificationScriptResources,
                             String contentUrl, String customReferenceData) {
        this.partner = partner;
        // This stub stores the service script but never runs it, while the OM SDK loads it to host
        // the session's verification scripts.
        this.omidJsScriptContent = omidJsScriptContent;
        this.verificationScriptResources =
                Collections.unmodifiableList(new ArrayList<>(verificationScriptResources));
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createNativeAdSessionContext(
            Partner partner, String omidJsScriptContent,
            List<VerificationScriptResource> verificationScriptResources,
            String contentUrl, String customReferenceData) {
        if (partner == null) {
            throw new IllegalArgumentException("Partner is null");
        }
        if (omidJsScriptContent == null) {
            throw new IllegalArgumentException("OM SDK JS script content is null");
        }
        if (verificationScriptResources == null) {
            throw new IllegalArgumentException("VerificationScriptResources is null");
        }
        if (customReferenceData != null && customReferenceData.length() > 256) {
            throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
        }
        return new AdSessionContext(partner, omidJsScriptContent, verificationScriptResources,
                contentUrl, customReferenceData);
    }
}
