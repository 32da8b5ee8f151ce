/*
 * Stores User2 records under the remote database's users node, keyed by uid. writeUser sets the
 * whole record; readUser attaches a one-shot listener built per call around the observer;
 * monitorUser adds the observer to a shared list and attaches the single shared valueListener to
 * that uid's node. stopMonitoringUser removes one occurrence of the uid and detaches the listener
 * only when none remain.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import remotedb.DatabaseNode;
import remotedb.RemoteDatabase;

import java.util.ArrayList;

import callbacks.InsertPointSetTypeToken;

import auth.model.User2;
import auth.model.UserObserver;

public class FirebaseUserDatabase implements UserDatabase {

    public static final int DEFAULT_MODE = 0;

    public final DatabaseNode usersRef;
    public final ArrayList<UserObserver> listeners = new ArrayList<>();
    /**
     * One entry per monitorUser call, duplicates included, so the list acts as a count of active
     * monitors for each uid.
     */
    private final ArrayList<String> monitoredUids = new ArrayList<>();
    public final InsertPointSetTypeToken valueListener = new InsertPointSetTypeToken(this,22);

    public FirebaseUserDatabase() {
        usersRef = RemoteDatabase.getInstance().getReference().child("users");
    }

    @Override
    public final void writeUser(@Nullable final User2 user) {
        // A user without a uid has no key to write under, so it is dropped without error.
        if (user != null && user.getUid() != null) {
            usersRef.child(user.getUid()).setValue(user);
        }
    }

    @Override
    public final void readUser(@Nullable final String uid, @NonNull final UserObserver listener) {
        if (uid == null) {
            return;
        }
        final InsertPointSetTypeToken valueEventListener = new InsertPointSetTypeToken(listener,23);

        usersRef.child(uid).addListenerForSingleValueEvent(valueEventListener);
    }

    @Override
    public final void monitorUser(@Nullable final String uid, @NonNull final UserObserver listener) {
        if (uid == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        monitoredUids.add(uid);

        usersRef.child(uid).addValueEventListener(valueListener);
    }

    @Override
    public final void stopMonitoringUser(@Nullable final String uid, @NonNull final UserObserver listener) {
        if (uid == null) {
            return;
        }
        listeners.remove(listener);
        monitoredUids.remove(uid);
        // Example: monitorUser("a") twice, then stopMonitoringUser("a") once, leaves one "a", so
        // the node stays attached; a second stop empties it and detaches.
        if (!monitoredUids.contains(uid)) {
            usersRef.child(uid).removeEventListener(valueListener);
        }
    }
}
