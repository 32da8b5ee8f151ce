/*
 * Continues a user deletion after the database step. Whatever the database result, it logs that
 * result and then deletes the Firebase authentication user. AuthDeleteCallback then reports the
 * final result, using the same database and completion callback.
 */
package app.auth3;

import app.auth5.AsyncCompleteCallback;

import app.log2.LogHelper;

import com.google.firebase.auth.FirebaseUser;
import com.renvolia.framework.base.authentication.AIMAuthDeleteUserResponse;

public final class DeleteUserCallback implements users.DeleteUserCallback {
    public final AsyncCompleteCallback callback;
    public final FirebaseUser user;
    public final BaseUserManager database;

    public DeleteUserCallback(FirebaseUser firebaseUser, AsyncCompleteCallback asyncCompleteCallback, BaseUserManager firebaseDatabase) {
        user = firebaseUser;
        callback = asyncCompleteCallback;
        database = firebaseDatabase;
    }

    @Override
    public final void onUserDataDeleted(boolean success, Exception exception) {
        // A database failure is only logged; the authentication deletion below still runs.
        if (success) {
            LogHelper.d(this, "User successfully deleted from database");
        } else {
            LogHelper.w(this, "There was an error deleting the user from the database : " + exception);
        }
        LogHelper.d(this, "Attempting to delete user from firebase authentication table");
        AsyncCompleteCallback asyncCompleteCallback = callback;
        FirebaseUser firebaseUser = user;
        // Without a Firebase user there is nothing to delete, so the caller is completed at once
        // with a FAIL result and null as the second argument.
        if (firebaseUser != null) {
            firebaseUser.delete().addOnCompleteListener(new AuthDeleteCallback(database, asyncCompleteCallback));
        } else {
            LogHelper.w(this, "Firebase user is null, no user to delete");
            asyncCompleteCallback.onAsyncComplete(new AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, null));
        }
    }
}
