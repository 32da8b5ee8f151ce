/*
 * Accepts a single value: each add overload takes one primitive, a String or a byte array, and
 * returns a context for chaining. Any of them may throw IOException.
 */
package encoding;

import java.io.IOException;

public abstract interface ValueEncoderContext {
  public abstract ValueEncoderContext add(String value)
    throws IOException;

  public abstract ValueEncoderContext add(double value)
    throws IOException;

  public abstract ValueEncoderContext add(float value)
    throws IOException;

  public abstract ValueEncoderContext add(int value)
    throws IOException;

  public abstract ValueEncoderContext add(long value)
    throws IOException;

  public abstract ValueEncoderContext add(boolean value)
    throws IOException;

  public abstract ValueEncoderContext add(byte[] value)
    throws IOException;
}
