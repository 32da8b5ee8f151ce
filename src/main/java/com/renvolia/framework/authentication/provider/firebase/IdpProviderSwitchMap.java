/*
 * Builds, once at class initialisation, an array indexed by IdpProviders ordinal that gives
 * FACEBOOK, GOOGLE, FIREBASE_ANONYMOUS, EMAIL and EMAIL_LINK the values 1 to 5, while any other
 * constant keeps Java's default of 0.
 */
package com.renvolia.framework.authentication.provider.firebase;

import com.renvolia.framework.base.authentication.idp.IdpProviders;

/**
 * Maps {@link IdpProviders} ordinals to switch case indices.
 */
public abstract class IdpProviderSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[IdpProviders.values().length];
        // Each assignment has its own guard, so a NoSuchFieldError for one absent constant leaves
        // its slot at 0 and the remaining slots are still filled.
        try {
            mapping[IdpProviders.FACEBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[IdpProviders.GOOGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[IdpProviders.FIREBASE_ANONYMOUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[IdpProviders.EMAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[IdpProviders.EMAIL_LINK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
