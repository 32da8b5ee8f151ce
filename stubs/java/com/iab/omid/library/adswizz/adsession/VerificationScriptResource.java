/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry): a verification script
 * a session loads; one made with parameters needs its vendor and parameters.
 */
package com.iab.omid.library.adswizz.adsession;

import java.net.URL;

public final class VerificationScriptResource {

    private final URL resourceUrl;

    private VerificationScriptResource(URL resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(
            String vendorKey, URL resourceUrl, String verificationParameters) {
        if (vendorKey == null || vendorKey.trim().isEmpty()) {
            throw new IllegalArgumentException("VendorKey is null or empty");
        }
        if (resourceUrl == null) {
            throw new IllegalArgumentException("ResourceURL is null");
        }
        if (verificationParameters == null || verificationParameters.trim().isEmpty()) {
            throw new IllegalArgumentException("VerificationParameters is null or empty");
        }
        // The vendor key and parameters are checked but not kept, unlike the OM SDK's class, which
        // returns them from getVendorKey and getVerificationParameters.
        return new VerificationScriptResource(resourceUrl);
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL resourceUrl) {
        if (resourceUrl == null) {
            throw new IllegalArgumentException("ResourceURL is null");
        }
        return new VerificationScriptResource(resourceUrl);
    }

    public URL getResourceUrl() {
        return resourceUrl;
    }
}
