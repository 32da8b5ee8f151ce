/*
 * Writes one object to an untyped target and may throw IOException.
 */
package encoding;

import java.io.IOException;

public abstract interface ValueWriter {
  public abstract void encode(Object obj, Object target)
    throws IOException;
}
