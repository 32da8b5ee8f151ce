/*
 * FlagSupplier whose get returns zzqa.zzb(); both constructors are empty, so the int argument is
 * ignored.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzqa;

import java.util.List;

public final class FlagProviderQa implements FlagSupplier {
	public FlagProviderQa() {}

	@Override
	public final Object get() {
		List flags = FlagRegistry.flags;
		return zzqa.zzb();
	}

	public FlagProviderQa(int i) {}
}
