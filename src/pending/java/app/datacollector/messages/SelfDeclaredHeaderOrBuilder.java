package app.datacollector.messages;

import com.obleno.datacollector.internal.proto.messages.Common$HeaderFields;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view pairing the common header fields with a self-declared string. An unset
 * headerFields returns the default instance rather than null.
 */
public interface SelfDeclaredHeaderOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return Whether the headerFields field is set.
   */
  boolean hasHeaderFields();
  /**
   * @return The headerFields.
   */
  Common$HeaderFields getHeaderFields();

  /**
   * @return Whether the selfDeclared field is set.
   */
  boolean hasSelfDeclared();
  /**
   * @return The selfDeclared.
   */
  java.lang.String getSelfDeclared();
  /**
   * @return The bytes for selfDeclared.
   */
  ByteString
      getSelfDeclaredBytes();

  /**
   * Returns the shared instance with no fields set.
   */
  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * Tells whether all required fields are present.
   */
  @Override
  boolean isInitialized();
}
