package com.norrilor.serendipity.internal.storage.database;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The JSON type of a profile's dependency columns (a list of profile or point-of-interest names)
 * for the profile database.
 */
class ProfileInsertTypeToken extends TypeToken<List<String>> {
    ProfileInsertTypeToken() {}
}
