package app.datacollector.messages;

import com.obleno.datacollector.internal.proto.messages.Common$HeaderFields;
import com.obleno.datacollector.internal.proto.messages.Tracking$Gps;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view pairing one gps message with the header fields. An unset message field returns
 * its default instance, so check the has methods.
 */
public interface GpsDataOrBuilder extends MessageLiteOrBuilder {

  /**
   * @return Whether the gps field is set.
   */
  boolean hasGps();
  /**
   * @return The gps.
   */
  Tracking$Gps getGps();

  /**
   * @return Whether the headerFields field is set.
   */
  boolean hasHeaderFields();
  /**
   * @return The headerFields.
   */
  Common$HeaderFields getHeaderFields();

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
