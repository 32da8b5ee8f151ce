/*
 * Routes a Pair result to one of three User handlers chosen by mode, passing along the stored
 * callback and key.
 */
package ie.dalmetix.core.model.user;

import android.util.Pair;

import functions.AudioAdvertCallback;

public final class UserPairFunction implements AudioAdvertCallback {
    public final int mode;
    public final AudioAdvertCallback callback;
    public final String key;

    public UserPairFunction(int mode, String key, AudioAdvertCallback function) {
        this.mode = mode;
        callback = function;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 goes to handleCategoriesResult, 1 to handleStationsResult, and any other value to
        // handleClearProviderResult. A non-Pair obj fails the cast.
        switch (mode) {
            case 0:
                return User.handleCategoriesResult(callback, key, (Pair) obj);
            case 1:
                return User.handleStationsResult(callback, key, (Pair) obj);
            default:
                return User.handleClearProviderResult(callback, key, (Pair) obj);
        }
    }
}
