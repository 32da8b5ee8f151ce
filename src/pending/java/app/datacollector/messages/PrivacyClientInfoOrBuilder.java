package app.datacollector.messages;

import com.obleno.datacollector.internal.proto.messages.Common$PrivacyRegulations;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of client identity fields together with privacy regulation data. An unset
 * limitAdTracking reads as false, so check hasLimitAdTracking() before treating it as an opt-in.
 * An unset privacyRegulations returns the default instance, never null.
 */
public interface PrivacyClientInfoOrBuilder extends MessageLiteOrBuilder {

  /**
   * @return Whether the timestamp field is set.
   */
  boolean hasTimestamp();
  /**
   * @return The timestamp.
   */
  long getTimestamp();

  /**
   * @return Whether the limitAdTracking field is set.
   */
  boolean hasLimitAdTracking();
  /**
   * @return The limitAdTracking.
   */
  boolean getLimitAdTracking();

  /**
   * @return Whether the playerID field is set.
   */
  boolean hasPlayerID();
  /**
   * @return The playerID.
   */
  String getPlayerID();
  /**
   * @return The bytes for playerID.
   */
  ByteString
      getPlayerIDBytes();

  /**
   * @return Whether the listenerID field is set.
   */
  boolean hasListenerID();
  /**
   * @return The listenerID.
   */
  String getListenerID();
  /**
   * @return The bytes for listenerID.
   */
  ByteString
      getListenerIDBytes();

  /**
   * @return Whether the installationID field is set.
   */
  boolean hasInstallationID();
  /**
   * @return The installationID.
   */
  String getInstallationID();
  /**
   * @return The bytes for installationID.
   */
  ByteString
      getInstallationIDBytes();

  /**
   * @return Whether the schemaVersion field is set.
   */
  boolean hasSchemaVersion();
  /**
   * @return The schemaVersion.
   */
  int getSchemaVersion();

  /**
   * @return Whether the clientVersion field is set.
   */
  boolean hasClientVersion();
  /**
   * @return The clientVersion.
   */
  String getClientVersion();
  /**
   * @return The bytes for clientVersion.
   */
  ByteString
      getClientVersionBytes();

  /**
   * @return Whether the privacyRegulations field is set.
   */
  boolean hasPrivacyRegulations();
  /**
   * @return The privacyRegulations.
   */
  Common$PrivacyRegulations getPrivacyRegulations();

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
