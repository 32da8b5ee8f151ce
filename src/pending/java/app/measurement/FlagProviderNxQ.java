/*
 * FlagSupplier whose get returns zznx.zzq(); both constructors are empty, so the int argument is
 * ignored.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zznx;

import java.util.List;

public final class FlagProviderNxQ implements FlagSupplier {
	public FlagProviderNxQ() {}

	@Override
	public final Object get() {
		List flags = FlagRegistry.flags;
		return zznx.zzq();
	}

	public FlagProviderNxQ(int i) {}
}
