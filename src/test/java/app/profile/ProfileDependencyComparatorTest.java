package app.profile;

import static org.junit.Assert.assertEquals;

import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Profiles are evaluated in order of how many profiles they depend on, independent ones first. */
public class ProfileDependencyComparatorTest {

    private static ContainerProfile profile(String name, String... dependencies) {
        ContainerProfile profile = new ContainerProfile();
        profile.setProfileName(name);
        profile.setProfileDependencies(new ArrayList<>(Arrays.asList(dependencies)));
        return profile;
    }

    @Test
    public void profilesWithFewerDependenciesSortFirst() {
        List<ContainerProfile> profiles = new ArrayList<>(Arrays.asList(
                profile("commuter", "driver", "listener"), profile("driver"), profile("listener", "driver")));

        Collections.sort(profiles, new ProfileDependencyComparator(0));

        assertEquals("driver", profiles.get(0).getProfileName());
        assertEquals("listener", profiles.get(1).getProfileName());
        assertEquals("commuter", profiles.get(2).getProfileName());
    }
}
