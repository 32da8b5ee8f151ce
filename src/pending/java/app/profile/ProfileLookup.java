package app.profile;

import android.content.Context;

import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.ProfileDatabase;

import app.analytics.StringUtils;

/**
 * Profile Lookup
 * <p>
 * Class used by the outside world to look up a profile by its name.
 * </p>
 */
public final class ProfileLookup
{
	/**
	 * Class responsible for loading, evaluating and storing a profile.
	 */
	public final ProfileSync profileSync;

	/**
	 * Instantiate a profile lookup.
	 *
	 * @param context Application context
	 * @param storage Preference storage instance
	 */
	public ProfileLookup(final Context context, final PreferenceStore storage)
	{
		this.profileSync = new ProfileSync(context, storage);
	}

	/**
	 * Resolve flag for profile with given profile name.
	 *
	 * @param value Full profile name (<profile_name>:<profile_id>.<version>)
	 *
	 * @return TRUE for a blank name, otherwise the stored flag of the profile
	 */
	public final ProfileTrilean resolveProfile(final String value)
	{
		final ProfileSync sync = profileSync;

		// A null, empty or whitespace-only name never reaches the database and counts as
		// belonging.
		if (!StringUtils.isNotBlank(value))
		{
			return ProfileTrilean.TRUE;
		}
		final Context context = sync.context;

		// Database reads share PROFILE_LOCK with the inserts in ProfileSync, so a lookup never
		// overlaps a write.
		synchronized (DatabaseLock.PROFILE_LOCK)
		{
			return new ProfileDatabase(context).getProfileBelongs(value);
		}
	}
}
