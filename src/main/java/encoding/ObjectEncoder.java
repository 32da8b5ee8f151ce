/*
 * Encodes an object either to a returned String or into a Writer.
 */
package encoding;

import java.io.IOException;
import java.io.Writer;

public abstract interface ObjectEncoder {
  public abstract String encode(Object obj);

  public abstract void encode(Object obj, Writer writer) throws IOException;
}
