/*
 * Contract that picks a module, given a source of its versions.
 */
package app.dynamite;

import android.content.Context;

public abstract interface ModuleSelector {
	public abstract ModuleSelection selectModule(
            Context context, String moduleName, ModuleVersionSource versionSource);
}
