/*
 * Stand-in for the listener type of Huawei's install-referrer library (not served by the
 * registry), type only: Branch's Huawei install-referrer class passes its listener as this
 * interface, and the JVM's verifier (unlike a device's runtime) loads the type when Branch first
 * reads that class's fields. Without Huawei's InstallReferrerClient, Branch skips the Huawei store
 * as it does on devices without it.
 */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
