/*
 * Reads a value for a Kotlin property, in delegate getValue form.
 */
package app.accessor;

import kotlin.reflect.KProperty;

public interface ValueGetter {
  Object getValue(Object source, KProperty requester);
}
