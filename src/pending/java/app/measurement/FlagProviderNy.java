/*
 * FlagSupplier whose get returns zzny.zzc(); both constructors are empty, so the int argument is
 * ignored.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzny;

import java.util.List;

public final class FlagProviderNy implements FlagSupplier {
	public FlagProviderNy() {}

	@Override
	public final Object get() {
		List flags = FlagRegistry.flags;
		return zzny.zzc();
	}

	public FlagProviderNy(int i) {}
}
