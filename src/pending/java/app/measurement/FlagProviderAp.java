/*
 * FlagSupplier whose get returns zznx.zzap(); both constructors are empty, so the int argument is
 * ignored.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zznx;

import java.util.List;

public final class FlagProviderAp implements FlagSupplier {
	public FlagProviderAp() {}

	@Override
	public final Object get() {
		List flags = FlagRegistry.flags;
		return zznx.zzap();
	}

	public FlagProviderAp(int i) {}
}
