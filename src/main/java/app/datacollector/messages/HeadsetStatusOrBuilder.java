package app.datacollector.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of headset state. An unset level reads as 0.0 and an unset jackPlugged reads as
 * false, so check the has methods.
 */
public interface HeadsetStatusOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return Whether the jackPlugged field is set.
   */
  boolean hasJackPlugged();
  /**
   * @return The jackPlugged.
   */
  boolean getJackPlugged();

  /**
   * @return Whether the level field is set.
   */
  boolean hasLevel();
  /**
   * @return The level.
   */
  double getLevel();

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
