/*
 * A SharedPreferences editor that encrypts keys and values before passing them to an editor on the
 * fixed file "norrilor_shared_preferences". Keys go through PreferenceStore.encryptKey, and
 * non-null values through PreferenceStore.encrypt with the owning store. Booleans, floats, ints
 * and longs are first turned into text, so they are stored as encrypted strings. String sets have
 * each element encrypted. Nothing is written until apply or commit is called on this editor.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import java.util.HashSet;
import java.util.Set;

public final class EncryptingEditor implements SharedPreferences.Editor {

	/**
	 * <p>A reference to the {@link	PreferenceStore} we are working with.</p>
	 */
	public final PreferenceStore owner;

	/**
	 * <p>Defines the {@link	SharedPreferences.Editor} we are encapsulating to provide with encrypting services.</p>
	 */
	public final SharedPreferences.Editor delegate;


	// ----------------------------------------------------------------------------------------------------------------
	// Lifecycle.
	// ----------------------------------------------------------------------------------------------------------------


	/**
	 * <p>Standard constructor for instances.
	 * </p>
	 *
	 * @param	store	reference to the {@link	PreferenceStore} we are working with.
	 */
	public EncryptingEditor(final PreferenceStore store)
	{
		this.owner = store;
		// Each instance opens its own editor, so only this instance's apply or commit saves the
		// edits collected here.
		this.delegate = store.context.getSharedPreferences("norrilor_shared_preferences", Context.MODE_PRIVATE).edit();
	}


	// ----------------------------------------------------------------------------------------------------------------
	// Editor API.
	// ----------------------------------------------------------------------------------------------------------------


	@Override
	public final void apply()
	{
		this.delegate.apply();
	}


	@Override
	public final SharedPreferences.Editor clear()
	{
		this.delegate.clear();
		// Returns this wrapper rather than the delegate, so chained calls keep encrypting.
		return this;
	}


	@Override
	public final boolean commit()
	{
		return this.delegate.commit();
	}


	@Override
	public final SharedPreferences.Editor putBoolean(final String key, final boolean value)
	{
		// The raw file holds a string under this key, not a boolean.
		this.delegate.putString(PreferenceStore.encryptKey(key), PreferenceStore.encrypt(owner, Boolean.toString(value)));
		return this;
	}


	@Override
	public final SharedPreferences.Editor putFloat(final String key, final float value)
	{
		this.delegate.putString(PreferenceStore.encryptKey(key), PreferenceStore.encrypt(owner, Float.toString(value)));
		return this;
	}


	@Override
	public final SharedPreferences.Editor putInt(final String key, final int value)
	{
		// For example, 42 is stored as the encrypted text of "42".
		this.delegate.putString(PreferenceStore.encryptKey(key), PreferenceStore.encrypt(owner, Integer.toString(value)));
		return this;
	}


	@Override
	public final SharedPreferences.Editor putLong(final String key, final long value)
	{
		this.delegate.putString(PreferenceStore.encryptKey(key), PreferenceStore.encrypt(owner, Long.toString(value)));
		return this;
	}


	@Override
	public final SharedPreferences.Editor putString(final String key, final String value)
	{
		// Null is passed through unencrypted, and on a platform editor this removes the key.
		if (value == null) {
			this.delegate.putString(PreferenceStore.encryptKey(key), null);
		} else {
			this.delegate.putString(PreferenceStore.encryptKey(key), PreferenceStore.encrypt(owner, value));
		}

		return this;
	}


	@Override
	public final SharedPreferences.Editor putStringSet(final String key, final Set<String> values)
	{
		if (values == null) {
			this.delegate.putStringSet(PreferenceStore.encryptKey(key), null);
		} else {
			// If two elements encrypt to the same text, the set keeps only one of them.
			Set<String> encrypted = new HashSet<>(values.size());

			for (String value : values) {
				encrypted.add(PreferenceStore.encrypt(owner, value));
			}

			this.delegate.putStringSet(PreferenceStore.encryptKey(key), encrypted);
		}

		return this;
	}


	@Override
	public final SharedPreferences.Editor remove(final String key)
	{
		// The key is encrypted as in the put methods, so it matches the stored entry.
		this.delegate.remove(PreferenceStore.encryptKey(key));
		return this;
	}

}
