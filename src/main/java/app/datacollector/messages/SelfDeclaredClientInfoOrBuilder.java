package app.datacollector.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of client identity fields together with a self-declared string. Strings read as
 * empty and numbers as zero when unset, so use the has methods to detect a missing value.
 */
public interface SelfDeclaredClientInfoOrBuilder extends MessageLiteOrBuilder {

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
   * @return Whether the selfDeclared field is set.
   */
  boolean hasSelfDeclared();
  /**
   * @return The selfDeclared.
   */
  String getSelfDeclared();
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
