package app.accessor;

import reflect.PropertyOwner;

public interface ValueGetter {
  /**
   * Returns the value held for the given source, on behalf of the requesting owner.
   */
  Object getValue(Object source, PropertyOwner requester);
}
