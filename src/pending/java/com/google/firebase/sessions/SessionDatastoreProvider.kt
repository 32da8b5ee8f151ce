/*
 * Looks up the SessionDatastore component registered on the default Firebase app.
 */
package com.google.firebase.sessions

import firebase.ktx.Firebase
import com.google.firebase.ktx.app

object SessionDatastoreProvider {

    fun getInstance() = Firebase.app[SessionDatastore::class.java]
}
