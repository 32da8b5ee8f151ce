/*
 * Contract for storing and observing User2 records by nullable uid: write one, read once, or
 * monitor and later stop monitoring with a UserObserver.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import auth.model.User2;
import auth.model.UserObserver;

public interface UserDatabase {

    void monitorUser(@Nullable String uid, @NonNull UserObserver listener);

    void readUser(@Nullable String uid, @NonNull UserObserver listener);

    void stopMonitoringUser(@Nullable String uid, @NonNull UserObserver listener);

    void writeUser(@Nullable User2 user);

}
