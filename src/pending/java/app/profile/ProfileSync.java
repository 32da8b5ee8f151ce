package app.profile;

import app.support.DateConverter;
import app.support.DateFormatter;

import android.content.Context;
import android.util.Pair;

import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAssignment;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileParent;
import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.modules.location.model.ContainerLocation;
import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseProfiles;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ClientPoiDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.ProfileDatabase;
import com.google.gson.Gson;

import evaluation.ProfileEvaluator;
import app.framework.FrameworkHelper;
import app.framework.ServiceCalls;
import app.network.ApiClient;
import poi.ClientPoiFetcher;
import app.analytics.Constants;
import app.analytics.DateUtils;
import app.analytics.ListUtils;
import app.analytics.NetworkUtils;
import utils.ResponseUtils;
import app.analytics.TileUtils;
import app.analytics.ValueDescComparator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Class responsible for loading, evaluating and storing a profile.
 */
public final class ProfileSync
{
	public final Context context;

	public final PreferenceStore storage;

	/**
	 * Instantiate profile sync instance.
	 *
	 * @param context Application context
	 * @param storage Preference storage instance
	 */
	public ProfileSync(final Context context, final PreferenceStore storage)
	{
		this.context = context;
		this.storage = storage;
	}

	/**
	 * Load profiles and save evaluated local profiles and call Framework again for links to cvcql profiles.
	 *
	 * @return true if profiles were evaluated, false otherwise
	 */
	public final boolean syncProfiles()
	{
		if (!FrameworkHelper.isAllowed(context, storage))
		{
			return false;
		}

		final Calendar calendar = Calendar.getInstance();

		calendar.setTimeInMillis(System.currentTimeMillis());
		PreferenceStore.saveCounter(calendar.get(Calendar.DAY_OF_YEAR), this.context, "count_profiles");

		//call Api for profile data
		final Pair<Boolean, ResponseProfiles> response = loadProfiles();

		if (!response.first || response.second == null)
		{
			return false;
		}

		final List<CvcqlAssignment> assignments = response.second.getCvcqlAssignmentsList();
		final List<CvcqlProfileParent> profiles = response.second.getCvcqlProfileParentList();

		// Both lists empty clears the caches and reports no evaluation; one empty list still goes
		// on below.
		if (!ListUtils.isNotEmpty(profiles) && !ListUtils.isNotEmpty(assignments))
		{
			//when there are no profiles in profile/get response, remove old profiles and triggers from caches
			PreferenceStore.clearProfileCache(context);

			return false;
		}

		//map profiles from api response to ContainerProfile objects
		final List<ContainerProfile> loadedProfiles = new ArrayList<>(profiles.size());

		for (CvcqlProfileParent profile : profiles)
		{
			// Parent profiles start INDETERMINATE; assignments carry their server-side flag
			// instead.
			loadedProfiles.add(new ContainerProfile(profile.getCvcqlProfile(), ProfileTrilean.INDETERMINATE));
		}
		for (CvcqlAssignment profile : assignments)
		{
			// valueOf throws on a flag that is not a ProfileTrilean name, ending the whole sync.
			loadedProfiles.add(new ContainerProfile(profile,
				ProfileTrilean.valueOf(profile.getBelongsTo().toUpperCase(Locale.US))));
		}
		final long now = System.currentTimeMillis();
		// Stored profiles are read before the cache is cleared, so their flags and timestamps
		// survive into the merge below.
		final List<ContainerProfile> oldProfiles = PreferenceStore.loadStoredProfiles(context);

		//clear old profiles and triggers from caches
		PreferenceStore.clearProfileCache(context);

		final List<ContainerProfile> savedProfiles = new ArrayList<>();
		final List<ContainerProfile> listProfiles = new ArrayList<>();

		//process stored profiles, filter by expiry / is in loaded list / needs evaluation
		for (ContainerProfile profile : oldProfiles)
		{
			if (profile.getExpiry() < now)
			{
				//remove expired profile
				continue;
			}

			// Relies on ContainerProfile equality, which indexOf in the merge loop also uses.
			if (!loadedProfiles.contains(profile))
			{
				//remove profile when it is not in current list of all linked profiles
				continue;
			}

			if (profile.getProfileVersion() == -1)
			{
				//profiles with version -1 are not evaluated locally
				savedProfiles.add(profile);
				continue;
			}
			if (!ProfileTrilean.INDETERMINATE.equals(profile.isBelongs()))
			{
				final long timeStamp = profile.getTimestamp();

				// A profile still within its update interval keeps its flag; INDETERMINATE
				// profiles always go to evaluation.
				if ((timeStamp + profile.getUpdateEvery()) >= now)
				{
					//update interval has not passed yet
					savedProfiles.add(profile);
					continue;
				}
			}
			//add profiles that need evaluation
			listProfiles.add(profile);
		}

		//merge profiles from api with stored profiles
		for (ContainerProfile profile : loadedProfiles)
		{
			if (profile.getExpiry() < now)
			{
				//remove expired profile
				continue;
			}

			final int savedIndex = savedProfiles.indexOf(profile);
			final int listIndex = listProfiles.indexOf(profile);

			// A stored profile that needs no evaluation passes its flag and timestamp to the fresh
			// copy; a higher version sends it back to evaluation.
			if (savedIndex > -1)
			{
				final ContainerProfile savedProfile = savedProfiles.get(savedIndex);

				profile.setBelongs(savedProfile.isBelongs());
				profile.setTimestamp(savedProfile.getTimestamp());

				//remove evaluated profile and add updated version
				savedProfiles.remove(savedIndex);

				if (profile.getProfileVersion() > savedProfile.getProfileVersion())
				{
					listProfiles.add(profile);
				}
				else
				{
					savedProfiles.add(profile);
				}
			}
			else if (listIndex > -1)
			{
				// The fresh copy replaces the stored one still awaiting evaluation, keeping its
				// last flag.
				final ContainerProfile listProfile = listProfiles.get(listIndex);

				profile.setBelongs(listProfile.isBelongs());
				profile.setTimestamp(listProfile.getTimestamp());

				//add profile from given list, as it still was not evaluated
				listProfiles.remove(listIndex);
				listProfiles.add(profile);
			}
			else
			{
				//new profile
				if (profile.getProfileVersion() == -1)
				{
					//profiles with version -1 are not evaluated locally
					savedProfiles.add(profile);
				}
				else
				{
					listProfiles.add(profile);
				}
			}
		}

		if (ListUtils.isNotEmpty(savedProfiles))
		{
			//save profiles that need no evaluation to local storage
			PreferenceStore.saveProfiles(context, savedProfiles);
		}

		// Nothing to evaluate skips POI trigger updates as well.
		if (!ListUtils.isNotEmpty(listProfiles))
		{
			return false;
		}

		//sort profiles according to their dependencies
		Collections.sort(listProfiles, new ProfileDependencyComparator(0));

		//process list of profiles
		final ProfileEvaluator evaluator = new ProfileEvaluator(context, storage);
		final long timeStamp = System.currentTimeMillis();
		final List<ContainerProfile> localProfiles = new ArrayList<>();
		final List<ContainerProfile> updatedProfiles = new ArrayList<>();

		for (ContainerProfile profile : listProfiles)
		{
			// Only profiles with no dependencies are evaluated and saved first, so dependants can
			// see their results.
			if (ListUtils.isNotEmpty(profile.getCvcqlProfile().getMetadata().getAnnotations().getProfileDependencies()))
			{
				//profile depends on other profiles, evaluate it after the independent ones
				updatedProfiles.add(profile);
			}
			else
			{
				profile.setTimestamp(timeStamp);
				profile.setBelongs(evaluator.evaluate(profile.getCvcqlProfile()));
				localProfiles.add(profile);
			}
		}

		if (ListUtils.isNotEmpty(localProfiles))
		{
			//save evaluated profiles that doesn't depend on CVCQL profile to local storage
			PreferenceStore.saveProfiles(context, localProfiles);
		}

		for (ContainerProfile profile : updatedProfiles)
		{
			profile.setTimestamp(timeStamp);
			profile.setBelongs(evaluator.evaluate(profile.getCvcqlProfile()));

			// Dependants are written one by one to the profile database under the same lock as
			// lookups.
			synchronized (DatabaseLock.PROFILE_LOCK)
			{
				new ProfileDatabase(context).insertProfile(profile);
			}
		}
		// Runs after all saves so triggers reflect the newly stored profiles.
		updatePoiTriggers();

		return true;
	}

	/**
	 * Load profiles from api.
	 *
	 * @return pair with flag indicating success and the response body, or null on failure
	 */
	private Pair<Boolean, ResponseProfiles> loadProfiles()
	{
		final FrameworkData data = storage.getFrameworkData();
		final Call<ResponseProfiles> profileCall = ApiClient.getInstance(storage).webApi.getProfiles(
			data.getAuthenticationToken(), data.getClientId(), data.getFrameworkId(), "1.8.0");
		Pair<Boolean, ResponseProfiles> response;

		try
		{
			final Response<ResponseProfiles> execute = profileCall.execute();

			if (execute.a.isSuccessful())
			{
				response = new Pair<>(true, execute.b);
			}
			else
			{
				ResponseUtils.readError(execute);
				// A non-successful response sets a lockdown, which also gates POI downloads in
				// updatePoiTriggers.
				storage.setLockDown(21600L);

				final APIError error = new APIError("profile", execute.a.d,
					DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1);
				final String json = new Gson().toJson(error, APIError.class);

				PreferenceStore.saveError(DateFormatter.getCalendarField(System.currentTimeMillis(), 6),
					context, json);
				response = new Pair<>(false, null);
			}
		}
		catch (IOException ioe)
		{
			// A network failure is logged with code 499 and sets no lockdown.
			final APIError error = new APIError("profile", 499, DateConverter.formatDate(System.currentTimeMillis(),
				DateUtils.ISO_OFFSET_FORMAT), 1);
			final String json = new Gson().toJson(error, APIError.class);

			PreferenceStore.saveError(DateFormatter.getCalendarField(System.currentTimeMillis(), 6),
				context, json);
			response = new Pair<>(false, null);
		}
		return response;
	}

	/**
	 * Update POI triggers in shared preferences based on stored profiles.
	 */
	public final void updatePoiTriggers()
	{
		final List<ContainerProfile> profiles = PreferenceStore.loadStoredProfiles(context);
		// Only locations newer than the configured number of days are read, capped by the pass-by
		// count, 500 by default.
		final List<ContainerLocation> recentLocations = PreferenceStore.loadRecentLocations(context,
			System.currentTimeMillis()
				- TimeUnit.DAYS.toMillis(storage.preferences.getLong("MAX_CLUSTER_LOCATIONS_DAYS_LABEL", Constants.DEFAULT_CLUSTER_LOCATIONS_DAYS)),
			storage.preferences.getInt("MAX_PASS_BY_LOCATION_COUNT_LABEL", 500));
		final Map<String, Integer> locationTilesMap = new HashMap<>();

		for (ContainerLocation location : recentLocations)
		{
			// Locations are counted per tile at level 10, so each tile's value is how many recent
			// locations fall in it.
			final String tileId = TileUtils.toTileCoordinate(
				new LatLng(location.getLatitude(), location.getLongitude()), 10).getTileId();

			if (locationTilesMap.containsKey(tileId))
			{
				locationTilesMap.put(tileId, locationTilesMap.get(tileId) + 1);
			}
			else
			{
				locationTilesMap.put(tileId, 1);
			}
		}

		final Set<Map.Entry<String, Integer>> entries = locationTilesMap.entrySet();
		final List<Map.Entry<String, Integer>> list = new ArrayList<>(entries);

		Collections.sort(list, new ValueDescComparator(0));

		final Map<String, Integer> sortedMap = new LinkedHashMap<>();

		for (Map.Entry<String, Integer> entry : list)
		{
			sortedMap.put(entry.getKey(), entry.getValue());
		}

		final List<String> mostFrequentTiles;
		final List<String> tileKeys = new ArrayList<>(sortedMap.keySet());

		// Keeps the five most visited tiles, for example 7 tiles sorted by count gives the first
		// 5.
		if (tileKeys.size() > 4)
		{
			mostFrequentTiles = tileKeys.subList(0, 5);
		}
		else
		{
			mostFrequentTiles = tileKeys;
		}

		final Map<String, String> triggers = new HashMap<>();
		final List<Pair<String, List<String>>> poiSet = new ArrayList<>();
		final List<String> processedPois = new ArrayList<>();

		for (ContainerProfile profile : profiles)
		{
			// Version -1 profiles that belong only set a trigger by profile name and add no POI
			// dependencies.
			if (profile.getProfileVersion() == -1 && ProfileTrilean.TRUE.equals(profile.isBelongs()))
			{
				//profile belongs, add flag for public api and skip the rest
				triggers.put(profile.getProfileName(), String.valueOf(true));
				continue;
			}
			if (ProfileTrilean.TRUE.equals(profile.isBelongs())
				&& profile.getCvcqlProfile().getMetadata().getAnnotations().isExternal())
			{
				//profile belongs, add flag for public api
				triggers.put(profile.getCvcqlProfile().getMetadata().getName(), String.valueOf(true));
			}
			for (String metricId : profile.getPoiDependencies())
			{
				//skip duplicates
				if (processedPois.contains(metricId))
				{
					continue;
				}
				processedPois.add(metricId);
				if (!PreferenceStore.isPoiSetStored(context, metricId))
				{
					//add pois from tiles that are not downloaded yet
					poiSet.add(new Pair<>(metricId, mostFrequentTiles));
				}
				else
				{
					//remove downloaded tiles from list and add only not downloaded tiles to list of triggers
					final List<String> missingTiles = new ArrayList<>(mostFrequentTiles);

					synchronized (DatabaseLock.POI_LOCK)
					{
						new ClientPoiDatabase(context).removeMatchingTiles(metricId, missingTiles);
					}
					if (ListUtils.isNotEmpty(missingTiles))
					{
						poiSet.add(new Pair<>(metricId, missingTiles));
					}
				}
			}
		}

		// Triggers are replaced even when nothing is downloaded.
		storage.setProfileTriggers(triggers);
		//start download of poi sets
		if (ListUtils.isNotEmpty(poiSet))
		{
			//download only when connected and the lock down has expired
			if (NetworkUtils.isConnected(context))
			{
				final long lockDownExpiry = storage.preferences.getLong("LOCK_DOWN_EXPIRY", 21600L);

				// With no stored expiry the default is compared against the current time, which
				// already exceeds it.
				if (System.currentTimeMillis() >= lockDownExpiry)
				{
					if (!storage.isFrameworkCurrent())
					{
						// A stale framework is refreshed first; if the refresh fails nothing is
						// fetched.
						if (ServiceCalls.updateFramework(context, storage))
						{
							new ClientPoiFetcher(context, storage).fetch(poiSet);
							return;
						}
					}
					else
					{
						new ClientPoiFetcher(context, storage).fetch(poiSet);
					}
				}
			}
		}
	}
}
