package com.norrilor.serendipity.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.security.SecureRandom;

/**
 * Passphrase for the SDK's SQLCipher databases. It is made from random bytes on first use and
 * kept in the SDK's private preferences, so every database file opens with the same key across
 * runs. The pair holds the passphrase and the time it was made.
 */
public final class DatabaseKeyProvider {

    static final String PREFS = "norrilor_database_key";
    static final String KEY_PASSPHRASE = "passphrase";
    static final String KEY_CREATED = "created";

    private DatabaseKeyProvider() {
    }

    public static synchronized Pair<String, String> getCredentials(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String passphrase = prefs.getString(KEY_PASSPHRASE, null);
        long created = prefs.getLong(KEY_CREATED, 0L);
        if (passphrase == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            passphrase = hex.toString();
            created = System.currentTimeMillis();
            prefs.edit().putString(KEY_PASSPHRASE, passphrase).putLong(KEY_CREATED, created).apply();
        }
        return new Pair<>(passphrase, String.valueOf(created));
    }
}
