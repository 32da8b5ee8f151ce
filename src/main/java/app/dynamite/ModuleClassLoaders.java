/*
 * Static helpers for building class loaders over module dex files; warmUp does nothing.
 */
package app.dynamite;

import dalvik.system.DelegateLastClassLoader;

public abstract class ModuleClassLoaders {
	
	// Intentionally empty.
	public static void warmUp() {
	}

	public static DelegateLastClassLoader createDelegateLoader(ClassLoader father,
                                                               String dexPath) {
		// Classes found in dexPath are used before the parent's copies.
		return new DelegateLastClassLoader(dexPath, father);
	}
}
