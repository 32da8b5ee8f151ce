/*
 * Reads and writes a Kotlin property's value, matching the delegate getValue/setValue convention.
 */
package app.accessor;

import kotlin.reflect.KProperty;

public interface ValueAccessor extends ValueGetter {
  void setValue(Object slot, KProperty owner, Object value);

  @Override
  Object getValue(Object thisRef, KProperty owner);
}
