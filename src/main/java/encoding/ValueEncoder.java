/*
 * Encodes one object against an untyped context argument and may throw IOException.
 */
package encoding;

import java.io.IOException;

public abstract interface ValueEncoder {
  public abstract void encode(Object obj, Object context)
    throws IOException;
}
