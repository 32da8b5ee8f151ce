/*
 * FlagSupplier whose get returns zzqs.zzc(); both constructors are empty, so the int argument is
 * ignored.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzqs;

import java.util.List;

public final class FlagProviderQs implements FlagSupplier {
	public FlagProviderQs() {}

	@Override
	public final Object get() {
		List flags = FlagRegistry.flags;
		return zzqs.zzc();
	}

	public FlagProviderQs(int i) {}
}
