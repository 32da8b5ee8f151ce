/*
 * FlagSupplier whose get casts zznx.zzg() to int, so callers receive a boxed Integer; the int
 * constructor argument is ignored.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zznx;

import java.util.List;

public final class IntFlagProvider implements FlagSupplier {
	public IntFlagProvider() {}

	@Override
	public final Object get() {
		List flags = FlagRegistry.flags;
		return (int)zznx.zzg();
	}

	public IntFlagProvider(int i) {}
}
