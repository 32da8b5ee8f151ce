package app.galdevan;

import java.io.PrintStream;

/**
 * A named dump command; callers find it by name and pass its optional arguments through an
 * ArgumentReader.
 */
public interface Command {

	/**
	 * <p>Return a name associated with the command.</p>
	 *
	 * @return the name to be associated with the command.
	 */
	String getCommandName();


	/**
	 * <p>Print a description for the given command to an existing {@link	PrintStream}.
	 * </p>
	 *
	 * @param	out	a stream we can write to in order to provide a printable description to the user.
	 */
	void printDescription(PrintStream out);


	/**
	 * <p>Dumps the command output.</p>
	 *
	 * @param	name	the name with which the command was started.
	 * @param	arguments	reader for the optional arguments of the command call.
	 * @param	out	the stream where to write the output.
	 */
	void dump(String name, ArgumentReader arguments, PrintStream out);

}
