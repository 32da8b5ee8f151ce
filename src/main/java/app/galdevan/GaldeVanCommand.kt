/*
 * Dumpapp command reporting build details from DebugManager. It can report the version, the build
 * type, or the names of the configured plugins. Any other subcommand prints nothing.
 */
package app.galdevan

import app.databinding3.DebugManager
import java.io.PrintStream

class GaldeVanCommand : Command {

	companion object {
	}

	override fun getCommandName(): String {
		return "galdevan"
	}

	override fun dump(command: String, argsHelper: ArgumentReader, writer: PrintStream) {
		val ctx = DebugManager.context.get()
		// Null when the context reference is empty, so the lines below print "null" in place of
		// each value.
		val buildInfo = ctx?.let { DebugManager.getBuildInfo(ctx) }

		if (command == "version") {
			writer.println(buildInfo?.versionName + " : " + buildInfo?.verisionCode)
		} else if (command == "build_type") {
			writer.println(buildInfo?.buildType.toString())
		} else if (command == "list_plugins") {
			val plugins = DebugManager.getConfig().plugins
			// Only the configured plugins are listed; this command itself is not among them.
			if (plugins.isEmpty()) {
				writer.println("There are no plugins available for this app other than this one (galdevan)")
			} else {
				for (plugin in plugins) {
					writer.println(plugin.commandName)
				}
			} // else
		} // else - if
	}

	override fun printDescription(writer: PrintStream) {
		writer.println("Usage: dumpapp galdevan <command> [command-options]")
		// print followed by println puts each usage form on its own line.
		writer.print("Usage: dumpapp galdevan version")
		writer.println()
		writer.print("Usage: dumpapp galdevan build_type")
		writer.println()
		writer.print("Usage: dumpapp galdevan list_plugins")
		writer.println()
	}

}
