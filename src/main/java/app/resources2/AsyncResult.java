package app.resources2;

import auth.model.User2;

/**
 * What the sign-in session hands back for a login or sign-up: the signed-in user, or the error.
 */
public class AsyncResult {
    public final User2 user;
    public final Throwable error;

    public AsyncResult(User2 user, Throwable error) {
        this.user = user;
        this.error = error;
    }
}
