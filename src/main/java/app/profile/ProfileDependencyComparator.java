package app.profile;

import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile;

import java.util.Comparator;

/**
 * Profile dependency comparator
 * <p>
 * Compares profile objects by their dependencies to create list of profile ordered by their dependencies
 * where profiles that depends on others will be sorted later in list.
 * </p>
 */
public final class ProfileDependencyComparator implements Comparator<ContainerProfile>
{
	public ProfileDependencyComparator()
	{
	}

	/**
	 * Same as the no-argument constructor, the argument is ignored.
	 */
	public ProfileDependencyComparator(final int ignored)
	{
	}

	@Override
	public final int compare(final ContainerProfile profile, final ContainerProfile dependency)
	{
		// A profile that lists the other as a dependency sorts after it.
		if (profile.getProfileDependencies().contains(dependency.getProfileName()))
		{
			return 1;
		}
		else if (dependency.getProfileDependencies().contains(profile.getProfileName()))
		{
			return -1;
		}
		else
		{
			// Otherwise profiles with fewer dependencies sort first.
			return Integer.compare(profile.getProfileDependencies().size(), dependency.getProfileDependencies().size());
		}
	}
}
