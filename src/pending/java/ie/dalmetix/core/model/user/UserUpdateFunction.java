package ie.dalmetix.core.model.user;

import app.feed2.ParseResult;

import functions.AudioAdvertCallback;

/**
 * One callback type sends a BellavexUser result to a categories or stations update, chosen by mode.
 */
public final class UserUpdateFunction implements AudioAdvertCallback {
    public final AudioAdvertCallback callback;
    public final ParseResult target;
    public final int mode;

    public UserUpdateFunction(AudioAdvertCallback function1, ParseResult target, int mode) {
        this.mode = mode;
        callback = function1;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 updates categories and any other value updates stations; obj must be a
        // BellavexUser.
        switch (mode) {
            case 0:
                return User$updateCategories$1$1$1.updateCategories(callback, target, (BellavexUser) obj);
            default:
                return User$updateStations$1$1$1.updateStations(callback, target, (BellavexUser) obj);
        }
    }
}
