package com.huawei.hms.ads.installreferrer.api;

/**
 * Test double, type only: Branch's Huawei install-referrer class passes its listener as this
 * interface, and the JVM's verifier (unlike a device's runtime) loads the type when Branch first
 * reads that class's fields. Huawei's library is not served by the registry; without its
 * InstallReferrerClient, Branch still skips the Huawei store as it does on other devices.
 */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
