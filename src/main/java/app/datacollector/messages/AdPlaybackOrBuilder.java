package app.datacollector.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of an ad playback event. An unset epoch or adDuration reads as 0, so use the has
 * methods to tell a missing value from a zero one.
 */
public interface AdPlaybackOrBuilder extends MessageLiteOrBuilder {

  /**
   * @return Whether the epoch field is set.
   */
  boolean hasEpoch();
  /**
   * @return The epoch.
   */
  long getEpoch();

  /**
   * @return Whether the adID field is set.
   */
  boolean hasAdID();
  /**
   * @return The adID.
   */
  java.lang.String getAdID();
  /**
   * @return The bytes for adID.
   */
  ByteString
      getAdIDBytes();

  /**
   * @return Whether the adDuration field is set.
   */
  boolean hasAdDuration();
  /**
   * @return The adDuration.
   */
  long getAdDuration();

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
