/*
 * Adapts a Command to a Stetho dumpapp plugin. The first argument selects a subcommand for the
 * command, and no argument prints its description.
 */
package app.galdevan

import com.facebook.stetho.dumpapp.ArgsHelper
import com.facebook.stetho.dumpapp.DumperContext
import com.facebook.stetho.dumpapp.DumperPlugin

class DumpPluginAdapter(val plugin: Command) : DumperPlugin {

	/**
	 * Keeps the helper from the most recent dump, or null before any dump.
	 */
	var argsHelper: ArgsHelperImpl? = null

	override fun getName(): String {
		return plugin.commandName
	}

	override fun dump(dumpContext: DumperContext) {
		val ps = dumpContext.stdout
		val args = dumpContext.argsAsList.iterator()
		val helper = ArgsHelperImpl(args)

		val command = helper.nextOptionalArg()
		if (null == command) {
			plugin.printDescription(ps)
		} else {
			plugin.dump(command, helper, ps)
		}
		argsHelper = helper
	}

	class ArgsHelperImpl(val argsIter: Iterator<String>) : ArgumentReader {
		override fun nextOptionalArg(): String? {
			// Returns the next argument, or null once the iterator is exhausted.
			return ArgsHelper.nextOptionalArg(argsIter, null)
		}
	}
}
