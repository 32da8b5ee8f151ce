/*
 * Stores received profiles in one SQLCipher table and tracks whether each has been handed to the
 * service layer and sent. Each operation opens a handle through the encrypted helper, keeps it in
 * database15, works on the table and releases the reference in its finally block. The read methods
 * map cursor columns onto ContainerProfile by position in profileColumns, and the two dependency
 * lists are stored as JSON text through Gson. Rows move through a send cycle: inserted with both
 * flags at 0, dequeueUnsentProfiles sets sl_queued, and setProfilesSent clears it and records the
 * outcome in sl_sent. Every failure is caught inside the method and shows up only as a default
 * return value.
 */
package com.norrilor.serendipity.internal.storage.database;

import app.support.DateConverter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;
import android.util.Pair;

import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.servicelayer.serialisable.profiles.ProfileReceived;
import com.norrilor.serendipity.internal.storage.DatabaseKeyProvider;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.DateUtils;
import serendipity.TimedLists;
import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public final class ProfileDatabase extends EncryptedDatabaseHelper {

	/**
	 * Order matters: the read methods fetch by index, so position 8 is belongs, 9 timestamp, 11
	 * and 12 the JSON dependency lists, and 13 and 14 the two queue flags; inserting or reordering
	 * a name here shifts every cursor.getX index below.
	 */
	public static final String[] profileColumns = new String[] {
			"_id", "profile_id", "serialised", "profile_name", "profile_version", "cvcql_version",
			"expiry", "update_every", "belongs", "timestamp", "offset", "profile_dependencies",
			"poi_dependencies", "sl_queued", "sl_sent"
	};

	/**
	 * Projection for getProfileBelongs, where index 1 (belongs) is the value read back.
	 */
	public static final String[] lookupColumns = new String[] {
			"profile_name", "belongs"
	};

	/**
	 * Static, so the credential lookup runs only for the first instance in the process; later
	 * instances reuse the first value.
	 */
	public static String cachedDatabaseName = null;
	/**
	 * Passed to openReadable and openWritable by every operation.
	 */
	public final String databaseName;
	/**
	 * Holds the handle of the most recent operation; each method overwrites it, and close()
	 * releases whatever it still refers to.
	 */
	public SQLiteDatabase database15;

	public ProfileDatabase(Context context) {
		super(1, context, "norrilor_profile.db");
		{
			// The database name is resolved once and shared by all instances.
			if (cachedDatabaseName == null) {
				// The first element of the returned pair is what gets cached and later handed to
				// the open calls.
				final Pair credentials = DatabaseKeyProvider.getCredentials(context);
				databaseName = (String) credentials.first;
				cachedDatabaseName = databaseName;
			} else {
				databaseName = cachedDatabaseName;
			}
			final String path = context.getDatabasePath("norrilor_profile.db").getPath();
		}
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		// Column definitions must stay in step with profileColumns and with the 14 placeholders of
		// the insert statements.
		database.execSQL("create table " + "norrilor_profile_table"
				+ "("
				+ "_id" + " integer primary key autoincrement, "

				+ "profile_id" + " text not null, "
				+ "serialised" + " text not null, "

				+ "profile_name" + " text not null, "
				+ "profile_version" + " integer default 0, "
				+ "cvcql_version" + " text not null, "
				+ "expiry" + " integer default 0, "
				+ "update_every" + " integer default 0, "
				+ "belongs" + " integer default 0, "

				+ "timestamp" + " integer default 0, "
				+ "offset" + " integer default 0, "

				+ "profile_dependencies" + " text not null, "
				+ "poi_dependencies" + " text not null, "

				+ "sl_queued" + " integer default 0, "
				+ "sl_sent" + " integer default 0"
				+ ");");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Any version change discards all stored profiles and rebuilds the same schema as
		// onCreate, so this table must be edited together with onCreate.
		database.execSQL("DROP TABLE IF EXISTS " + "norrilor_profile_table");
		{
			database.execSQL("create table " + "norrilor_profile_table"
					+ "("
					+ "_id" + " integer primary key autoincrement, "

					+ "profile_id"+ " text not null, "
					+ "serialised" + " text not null, "

					+ "profile_name" + " text not null, "
					+ "profile_version" + " integer default 0, "
					+ "cvcql_version" + " text not null, "
					+ "expiry" + " integer default 0, "
					+ "update_every" + " integer default 0, "
					+ "belongs" + " integer default 0, "

					+ "timestamp" + " integer default 0, "
					+ "offset" + " integer default 0, "

					+ "profile_dependencies" + " text not null, "
					+ "poi_dependencies" + " text not null, "

					+ "sl_queued" + " integer default 0, "
					+ "sl_sent" + " integer default 0"
					+ ");");
		}
	}

	@Override
    public final void close() {
		// Releases the reference held by the last operation, if it still holds one.
		if (database15 != null && database15.isOpen()) {
			database15.releaseReference();
		}
	}

	/**
	 * Returns the belongs value and the full profile of the first row whose name matches, or
	 * INDETERMINATE with a null profile when nothing matches or any exception occurs.
	 */
	public final Pair<ProfileTrilean, ContainerProfile> findProfileByName(String name) {
		ProfileTrilean belongsResult = ProfileTrilean.INDETERMINATE;
		ContainerProfile result = null;
		try {
			database15 = openReadable(databaseName);
			if (database15.isOpen()) {
				final Gson gson = new Gson();
				final Type profileDependenciesCollection = new SingleProfileTypeToken().getType();

				// SQLite LIKE ignores ASCII case and treats % and _ in the name as wildcards, so
				// "Home" also finds a row named "home".
				final String where = lookupColumns[0] + " LIKE ?";
				final String[] whereArgs = new String[] { name };
				// The trailing "1" limits the query to one row; with no ORDER BY, which of several
				// matching rows comes back is left to SQLite.
				final Cursor cursor = database15.query(
						"norrilor_profile_table", profileColumns, where, whereArgs, null, null, null, "1");

				if (cursor.moveToFirst()) {
					result = new ContainerProfile();

					result.setTimestamp(cursor.getLong(9));
					// Column 8 is belongs; the stored integer is turned back into a
					// ProfileTrilean.
					result.setBelongs(ProfileTrilean.getProfileTrilean(cursor.getInt(8)));
					result.setCvcqlVersion(cursor.getString(5));
					result.setExpiry(cursor.getLong(6));
					result.setOffset(cursor.getLong(10));
					result.setProfileId(cursor.getString(1));
					result.setProfileName(cursor.getString(3));
					result.setProfileVersion(cursor.getInt(4));
					result.setUpdateEvery(cursor.getLong(7));

					result.setSerialisedProfile(cursor.getString(2));

					// Column 11 holds JSON written by the insert methods; it is parsed with the
					// token type and cast to a list of names.
					result.setProfileDependencies(
							(List<String>) gson.fromJson(
									cursor.getString(11), profileDependenciesCollection));
					result.setPoiDependencies(
							(List<String>) gson.fromJson(
									cursor.getString(12), profileDependenciesCollection));

					belongsResult = result.isBelongs();
				}
				cursor.close();
			}
		} catch (IllegalStateException ex) {
        } catch (SQLException ex) {
        } catch (Exception ex) {
		} finally {
			try {
				// Release runs on success and on every caught failure, so each open in this method
				// is matched by one release.
				if (database15.isOpen()) {
					database15.releaseReference();
				}
            } catch (IllegalStateException ex) {
            } catch (SQLException ex) {
			} catch (Exception ex) {
            }
		}
		return new Pair<>(belongsResult, result);
	}

	/**
	 * Lighter lookup than findProfileByName: only the name and belongs columns are fetched, with
	 * the same LIKE match, one-row limit and INDETERMINATE default.
	 */
	public final ProfileTrilean getProfileBelongs(String name) {
		ProfileTrilean result = ProfileTrilean.INDETERMINATE;
		try {
			database15 = openReadable(databaseName);
			if (database15.isOpen()) {
				final String where = lookupColumns[0] + " LIKE ?";
				final String[] whereArgs = new String[] { name };
				final Cursor cursor = database15.query(
						"norrilor_profile_table", lookupColumns, where, whereArgs, null, null, null, "1");

				if (cursor.moveToFirst()) {
					result = ProfileTrilean.getProfileTrilean(cursor.getInt(1));
				}
				cursor.close();
			}
		} catch (IllegalStateException ex) {
        } catch (SQLException ex) {
        } catch (Exception ex) {
		} finally {
			try {
				if (database15.isOpen()) {
					database15.releaseReference();
				}
            } catch (IllegalStateException ex) {
            } catch (SQLException ex) {
			} catch (Exception ex) {
            }
		}
		return result;
	}

	/**
	 * Reads every row in table order; on an exception the list holds the profiles built before the
	 * failure.
	 */
	public final ArrayList<ContainerProfile> getAllProfiles() {
		final ArrayList<ContainerProfile> result = TimedLists.newList();
		try {
			database15 = openReadable(databaseName);
			if (database15.isOpen()) {
				final Gson gson = new Gson();
				final Type profileDependenciesCollection = new ProfileListTypeToken().getType();

				final Cursor cursor = database15.query(
						"norrilor_profile_table", profileColumns, null, null, null, null, null);

				// On an empty table moveToFirst fails and isAfterLast is already true, so the loop
				// body never runs and an empty list is returned.
				cursor.moveToFirst();
				while(!cursor.isAfterLast()) {
					final ContainerProfile profile = new ContainerProfile();

					profile.setTimestamp(cursor.getLong(9));
					profile.setBelongs(ProfileTrilean.getProfileTrilean(cursor.getInt(8)));
					profile.setCvcqlVersion(cursor.getString(5));
					profile.setExpiry(cursor.getLong(6));
					profile.setOffset(cursor.getLong(10));
					profile.setProfileId(cursor.getString(1));
					profile.setProfileName(cursor.getString(3));
					profile.setProfileVersion(cursor.getInt(4));
					profile.setUpdateEvery(cursor.getLong(7));

					profile.setSerialisedProfile(cursor.getString(2));

					profile.setProfileDependencies(
							(List<String>) gson.fromJson(
									cursor.getString(11), profileDependenciesCollection));
					profile.setPoiDependencies(
							(List<String>) gson.fromJson(
									cursor.getString(12), profileDependenciesCollection));

					result.add(profile);

					cursor.moveToNext();
				}
				cursor.close();
			}
		} catch (IllegalStateException ex) {
        } catch (SQLException ex) {
        } catch (Exception ex) {
		} finally {
			try {
				if (database15.isOpen()) {
					database15.releaseReference();
				}
            } catch (IllegalStateException ex) {
            } catch (SQLException ex) {
			} catch (Exception ex) {
            }
		}
		return result;
	}

	/**
	 * Adds one row without a transaction; failures are swallowed, so a caller cannot tell whether
	 * the row was written.
	 */
	public final void insertProfile(ContainerProfile profile) {
		try {
			database15 = openWritable(databaseName);
			if (database15.isOpen()) {
				final Gson gson = new Gson();
				final Type profileDependenciesCollection = new ProfileInsertTypeToken().getType();
				final SQLiteStatement statement = database15.compileStatement(
						"insert into norrilor_profile_table "
								+ "("
								+ "profile_id, serialised, profile_name, profile_version, cvcql_version, "
								+ "expiry, update_every, belongs, timestamp, offset, "
								+ "profile_dependencies, poi_dependencies, sl_queued, sl_sent"
								+ ") values "
								+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

				statement.bindString(1, profile.getProfileId());
				statement.bindString(2, profile.getSerialisedProfile());
				statement.bindString(3, profile.getProfileName());
				statement.bindLong(4, profile.getProfileVersion());
				statement.bindString(5, profile.getCvcqlVersion());

				statement.bindLong(6, profile.getExpiry());
				statement.bindLong(7, profile.getUpdateEvery());
				// The second getProfileTrilean overload turns the trilean back into the number
				// stored in belongs, the reverse of the reads above.
				statement.bindDouble(8, ProfileTrilean.getProfileTrilean(profile.isBelongs()));
				statement.bindLong(9, profile.getTimestamp());
				statement.bindLong(10, profile.getOffset());

				statement.bindString(11, gson.toJson(profile.getProfileDependencies(), profileDependenciesCollection));
				statement.bindString(12, gson.toJson(profile.getPoiDependencies(), profileDependenciesCollection));
				// Both queue flags start at 0, which makes the new row eligible for the next
				// dequeueUnsentProfiles.
				statement.bindDouble(13, 0);
				statement.bindDouble(14, 0);

				statement.executeInsert();
				DatabaseUtils.queryNumEntries(database15, "norrilor_profile_table", null, null);
			}
		} catch (IllegalStateException ex) {
		} catch (SQLException ex) {
		} catch (Exception ex) {
		} finally {
			try {
				if (database15.isOpen()) {
					database15.releaseReference();
				}
			} catch (IllegalStateException ex) {
			} catch (SQLException ex) {
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Inserts all profiles in one transaction and returns the table's total row count afterwards,
	 * not the number inserted: 3 existing rows plus 2 new ones gives 5.
	 */
	public final long insertProfiles(List<ContainerProfile> profiles) {
		long result = 0;
		try {
			database15 = openWritable(databaseName);
			if (database15.isOpen()) {
				final Gson gson = new Gson();
				final Type profileDependenciesCollection = new ProfileListInsertTypeToken().getType();
				// Wrapping the loop in one transaction means either every row is committed or,
				// after a failure, none is.
				database15.beginTransaction();
				final SQLiteStatement statement = database15.compileStatement(
						"insert into norrilor_profile_table "
								+ "("
								+ "profile_id, serialised, profile_name, profile_version, cvcql_version, "
								+ "expiry, update_every, belongs, timestamp, offset, "
								+ "profile_dependencies, poi_dependencies, sl_queued, sl_sent"
								+ ") values "
								+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
				// An empty list runs no inserts, commits, and the result is just the current row
				// count.
				for (ContainerProfile profile : profiles) {
					statement.bindString(1, profile.getProfileId());
					statement.bindString(2, profile.getSerialisedProfile());
					statement.bindString(3, profile.getProfileName());
					statement.bindLong(4, profile.getProfileVersion());
					statement.bindString(5, profile.getCvcqlVersion());

					statement.bindLong(6, profile.getExpiry());
					statement.bindLong(7, profile.getUpdateEvery());
					statement.bindDouble(8, ProfileTrilean.getProfileTrilean(profile.isBelongs()));
					statement.bindLong(9, profile.getTimestamp());
					statement.bindLong(10, profile.getOffset());

					statement.bindString(11, gson.toJson(profile.getProfileDependencies(), profileDependenciesCollection));
					statement.bindString(12, gson.toJson(profile.getPoiDependencies(), profileDependenciesCollection));
					statement.bindDouble(13, 0);
					statement.bindDouble(14, 0);

					statement.executeInsert();
					// Clears the values bound for the previous profile before the next one is
					// bound.
					statement.clearBindings();
				}
				// Reached only if every insert succeeded; if it is skipped, endTransaction in the
				// finally block rolls back and result stays 0.
				database15.setTransactionSuccessful();
				result = DatabaseUtils.queryNumEntries(database15, "norrilor_profile_table", null, null);
			}
		} catch (IllegalStateException ex) {
		} catch (SQLException ex) {
		} catch (Exception ex) {
		} finally {
			try {
				if (database15.isOpen()) {
					database15.endTransaction();
					database15.releaseReference();
				}
			} catch (IllegalStateException ex) {
			} catch (SQLException ex) {
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * Returns every row with both flags at 0 as a ProfileReceived built from its timestamp,
	 * profile_id and belongs, and marks those same rows as queued.
	 */
	public final ArrayList<ProfileReceived> dequeueUnsentProfiles() {
		final ArrayList<ProfileReceived> result = TimedLists.newList();
		try {
			database15 = openWritable(databaseName);
			if (database15.isOpen()) {
				database15.beginTransaction();

				// Selects rows neither queued nor sent: column 13 is sl_queued and 14 is sl_sent.
				final String where = profileColumns[13] + " = 0 AND " + profileColumns[14] + " = 0";
				final Cursor cursor = database15.query(
						"norrilor_profile_table", profileColumns, where, null, null, null, null);

				cursor.moveToFirst();
				while(!cursor.isAfterLast()) {
					// The timestamp (column 9) is formatted as an ISO offset date string and the
					// belongs trilean is passed as its lower-cased enum name.
					final ProfileReceived profile = new ProfileReceived(DateConverter.formatDate(cursor.getLong(9), DateUtils.ISO_OFFSET_FORMAT), cursor.getString(1), ProfileTrilean.getProfileTrilean(cursor.getInt(8)).name().toLowerCase());
					result.add(profile);
					cursor.moveToNext();
				}
				cursor.close();

				// Mark the rows just read as queued.
				final ContentValues content = new ContentValues();
				// Setting sl_queued to 1 keeps these rows from being returned again until
				// setProfilesSent clears the flag.
				content.put(profileColumns[13], 1);

				// The update reuses the read's filter inside the same transaction, so exactly the
				// rows just read are marked; conflict algorithm 0 means none.
				database15.updateWithOnConflict(
						"norrilor_profile_table", content, where, null, 0);

				database15.setTransactionSuccessful();
			}
		} catch (IllegalStateException ex) {
		} catch (SQLException ex) {
		} catch (Exception ex) {
		} finally {
			try {
				if (database15.isOpen()) {
					database15.endTransaction();
					database15.releaseReference();
				}
			} catch (IllegalStateException ex) {
			} catch (SQLException ex) {
			} catch (Exception ex) {
			}
		}
		return result;
	}

	public final int setProfilesSent(ArrayList<ProfileReceived> profiles, boolean sent) {
		int result = 0;
		try {
			database15 = openWritable(databaseName);
			if (database15.isOpen()) {
				database15.beginTransaction();

				final int profileCount = profiles.size();
				// Builds one placeholder per profile, e.g. three profiles give "profile_id IN
				// (?,?,?)", and their ids fill whereArgs in the same order.
				final String where = profileColumns[1] + " IN (" + TextUtils.join(",", Collections.nCopies(profileCount, "?")) + ")";
				final String[] whereArgs = new String[profileCount];
				for (int i = 0; i < profileCount; ++i) whereArgs[i] = profiles.get(i).getProfile_id();

				final ContentValues content = new ContentValues();
				// Always clears sl_queued; with sent false both flags return to 0 and the rows are
				// dequeued again on the next call, with sent true they drop out of the cycle for
				// good.
				content.put(profileColumns[13], 0);
				content.put(profileColumns[14], sent == true ? 1 : 0);

				// Returns the number of rows changed; every row sharing a listed profile_id is
				// updated, so the count can exceed the list size.
				result = database15.updateWithOnConflict(
						"norrilor_profile_table", content, where, whereArgs, 0);

				database15.setTransactionSuccessful();
			}
		} catch (IllegalStateException ex) {
		} catch (SQLException ex) {
		} catch (Exception ex) {
		} finally {
			try {
				if (database15.isOpen()) {
					database15.endTransaction();
					database15.releaseReference();
				}
			} catch (IllegalStateException ex) {
			} catch (SQLException ex) {
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * Empties the table and returns true; returns false when the handle is not open or any
	 * exception is thrown.
	 */
	public final boolean deleteAllProfiles() {
		try {
			database15 = openWritable(databaseName);
			if (database15.isOpen()) {
				// A null where clause makes delete remove every row.
				database15.delete("norrilor_profile_table", null, null);
			} else {
				return false;
			}
		} catch (IllegalStateException ex) {
			return false;
		} catch (SQLException ex) {
			return false;
		} catch (Exception ex) {
			return false;
		} finally {
			try {
				if (database15.isOpen()) {
					database15.releaseReference();
				}
			} catch (IllegalStateException ex) {
			} catch (SQLException ex) {
			} catch (Exception ex) {
			}
		}
		return true;
	}
}
