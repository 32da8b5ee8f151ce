/*
 * Holds a name and a raw HashMap of parameters in public mutable fields.
 */
package app.measurement;

import java.util.HashMap;

public final class StringMapHolder {
	public HashMap params;
	public String name;

	public StringMapHolder(String name) {
		this.name = name;
	}

	public StringMapHolder() {
	}
}
