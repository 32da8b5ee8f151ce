package com.norrilor.serendipity.internal.cvcql.profile;

/**
 * Whether the device belongs to a profile: yes, no, or not known yet. The profile database keeps
 * it as an integer: 1 for TRUE, 0 for FALSE, -1 for INDETERMINATE.
 */
public enum ProfileTrilean {
    TRUE,
    FALSE,
    INDETERMINATE;

    public static ProfileTrilean getProfileTrilean(int value) {
        if (value == 1) {
            return TRUE;
        }
        if (value == 0) {
            return FALSE;
        }
        return INDETERMINATE;
    }

    public static int getProfileTrilean(ProfileTrilean value) {
        if (value == TRUE) {
            return 1;
        }
        if (value == FALSE) {
            return 0;
        }
        return -1;
    }
}
