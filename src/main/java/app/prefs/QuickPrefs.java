package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/*
	Static Method Class to access quickly to some most commonly used preferences
*/
public abstract class QuickPrefs {

	/**
	 * This file is kept apart from the encrypted store, so its keys and values are written as
	 * plain text.
	 */
	private static final String QUICK_PREFS_XML = "norrilor_quick_shared_preferences";
	private static final String IS_NEW_INSTALLATION = "IS_NEW_INSTALLATION";
	private static final String MODULUS = "MODULUS";

	// --------------------------------------------------------------------------------------------------------------------------------
	//
	// Basic methods to manage xml preference file
	//
	// --------------------------------------------------------------------------------------------------------------------------------

	/**
	* Puts a flag to mark this installation as new
	*/
	public static void markNewInstallation(Context context) {
		// apply writes to disk asynchronously; the flag shows in memory at once but may not
		// survive a crash right away.
		SharedPreferences quickPreference = getQuickPreferences(context);
		quickPreference
				.edit()
				.putBoolean(IS_NEW_INSTALLATION, true)
				.apply();
	}

	/**
	* Return modulus saved in quick preferences
	*/
	public static int getModulus(Context context) {
		// Returns 0 when no modulus has been saved yet, so callers cannot tell an unset value from
		// a saved zero.
		return getQuickPreferences(context).getInt(MODULUS, 0);
	}

	/**
	* Saves modulus in quick preferences
	*/
	public static void setModulus(Context context, int mod) {
		getQuickPreferences(context).edit().putInt(MODULUS, mod).apply();
	}

	// --------------------------------------------------------------------------------------------------------------------------------
	//
	// Access methods
	//
	// --------------------------------------------------------------------------------------------------------------------------------

	private static SharedPreferences getQuickPreferences(Context context) {
		// The same file name always gives the same shared instance within the process.
		return context.getSharedPreferences(QUICK_PREFS_XML, Context.MODE_PRIVATE);
	}

}
