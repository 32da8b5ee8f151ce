package app.datacollector.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of an activity record. The activities and transitionType fields are strings that
 * read as empty when unset. An unset confidence reads as 0, so check hasConfidence().
 */
public interface ActivityOrBuilder extends MessageLiteOrBuilder {

  /**
   * @return Whether the epoch field is set.
   */
  boolean hasEpoch();
  /**
   * @return The epoch.
   */
  long getEpoch();

  /**
   * @return Whether the activities field is set.
   */
  boolean hasActivities();
  /**
   * @return The activities.
   */
  String getActivities();
  /**
   * @return The bytes for activities.
   */
  ByteString
      getActivitiesBytes();

  /**
   * @return Whether the confidence field is set.
   */
  boolean hasConfidence();
  /**
   * @return The confidence.
   */
  int getConfidence();

  /**
   * @return Whether the transitionType field is set.
   */
  boolean hasTransitionType();
  /**
   * @return The transitionType.
   */
  String getTransitionType();
  /**
   * @return The bytes for transitionType.
   */
  ByteString
      getTransitionTypeBytes();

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
