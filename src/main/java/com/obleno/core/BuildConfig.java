package com.obleno.core;

/**
 * Build constants of the ad SDK's core module: the version the ad requests name
 * (`aw_0_req.sdkversion`).
 */
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.obleno.core";
    public static final String VERSION_NAME = "1.0.0";

    private BuildConfig() {
    }
}
