/*
 * Callbacks for writing an object's fields: each add pairs a field with a value and returns a
 * context, so calls chain.
 */
package encoding;

import java.io.IOException;

public abstract interface ObjectEncoderContext {
  public abstract ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double value)
    throws IOException;

  public abstract ObjectEncoderContext add(FieldDescriptor fieldDescriptor, float value)
    throws IOException;

  public abstract ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value)
    throws IOException;

  public abstract ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value)
    throws IOException;

  public abstract ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value)
    throws IOException;

  public abstract ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value)
    throws IOException;

  /**
   * inline takes a value without any field, while both nested forms return another context keyed
   * by a plain name or by a FieldDescriptor.
   */
  public abstract ObjectEncoderContext inline(Object value)
    throws IOException;

  public abstract ObjectEncoderContext nested(String name)
    throws IOException;

  public abstract ObjectEncoderContext nested(FieldDescriptor fieldDescriptor)
    throws IOException;

  /**
   * The String-keyed overloads are deprecated; the FieldDescriptor overloads cover the same types
   * and add a float variant.
   */
  @Deprecated
  public abstract ObjectEncoderContext add(String name, double value)
    throws IOException;

  @Deprecated
  public abstract ObjectEncoderContext add(String name, int value)
    throws IOException;

  @Deprecated
  public abstract ObjectEncoderContext add(String name, long value)
    throws IOException;

  @Deprecated
  public abstract ObjectEncoderContext add(String name, Object value)
    throws IOException;

  @Deprecated
  public abstract ObjectEncoderContext add(String name, boolean value)
    throws IOException;
}
