package app.datacollector.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of battery status. An unset level reads as 0.0, so hasLevel() separates a missing
 * value from an empty battery.
 */
public interface BatteryStatusOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return Whether the level field is set.
   */
  boolean hasLevel();
  /**
   * @return The level.
   */
  double getLevel();

  /**
   * @return Whether the charging field is set.
   */
  boolean hasCharging();
  /**
   * @return The charging.
   */
  boolean getCharging();

  /**
   * @return Whether the status field is set.
   */
  boolean hasStatus();
  /**
   * @return The status.
   */
  java.lang.String getStatus();
  /**
   * @return The bytes for status.
   */
  ByteString
      getStatusBytes();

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
