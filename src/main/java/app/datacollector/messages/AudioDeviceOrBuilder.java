package app.datacollector.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of one audio device. An unset voiceCallIO reads as false, and name and type read
 * as empty when unset.
 */
public interface AudioDeviceOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return Whether the voiceCallIO field is set.
   */
  boolean hasVoiceCallIO();
  /**
   * @return The voiceCallIO.
   */
  boolean getVoiceCallIO();

  /**
   * @return Whether the name field is set.
   */
  boolean hasName();
  /**
   * @return The name.
   */
  String getName();
  /**
   * @return The bytes for name.
   */
  ByteString
      getNameBytes();

  /**
   * @return Whether the type field is set.
   */
  boolean hasType();
  /**
   * @return The type.
   */
  String getType();
  /**
   * @return The bytes for type.
   */
  ByteString
      getTypeBytes();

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
