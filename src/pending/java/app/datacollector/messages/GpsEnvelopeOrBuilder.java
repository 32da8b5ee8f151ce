package app.datacollector.messages;

import com.obleno.datacollector.internal.proto.messages.Tracking$Gps;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of one gps message wrapped with its own identity fields. An unset gps returns the
 * default instance rather than null, and an unset limitAdTracking reads as false, so check
 * hasGps() and hasLimitAdTracking().
 */
public interface GpsEnvelopeOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return Whether the schemaVersion field is set.
   */
  boolean hasSchemaVersion();
  /**
   * @return The schemaVersion.
   */
  int getSchemaVersion();

  /**
   * @return Whether the timestamp field is set.
   */
  boolean hasTimestamp();
  /**
   * @return The timestamp.
   */
  long getTimestamp();

  /**
   * @return Whether the playerID field is set.
   */
  boolean hasPlayerID();
  /**
   * @return The playerID.
   */
  java.lang.String getPlayerID();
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
  java.lang.String getListenerID();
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
  java.lang.String getInstallationID();
  /**
   * @return The bytes for installationID.
   */
  ByteString
      getInstallationIDBytes();

  /**
   * @return Whether the clientVersion field is set.
   */
  boolean hasClientVersion();
  /**
   * @return The clientVersion.
   */
  java.lang.String getClientVersion();
  /**
   * @return The bytes for clientVersion.
   */
  ByteString
      getClientVersionBytes();

  /**
   * @return Whether the limitAdTracking field is set.
   */
  boolean hasLimitAdTracking();
  /**
   * @return The limitAdTracking.
   */
  boolean getLimitAdTracking();

  /**
   * @return Whether the gps field is set.
   */
  boolean hasGps();
  /**
   * @return The gps.
   */
  Tracking$Gps getGps();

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
