package app.accessor;

import reflect.PropertyOwner;

public interface ValueAccessor extends ValueGetter {
  /**
   * Stores the value into the slot for the given owner; the read side is getValue.
   */
  void setValue(Object slot, PropertyOwner owner, Object value);

  /**
   * Re-declared so accessors name the parameters as receiver and owner.
   */
  @Override
  Object getValue(Object thisRef, PropertyOwner owner);
}
