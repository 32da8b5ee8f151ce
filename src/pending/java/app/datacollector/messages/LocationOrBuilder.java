package app.datacollector.messages;

import com.obleno.datacollector.internal.proto.messages.Tracking$PlacemarksGeocode;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of one location fix. Unset coordinates read as 0.0, which is itself a valid
 * point, so hasLat() and hasLong() must be checked before the values are used.
 */
public interface LocationOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return Whether the lat field is set.
   */
  boolean hasLat();
  /**
   * @return The lat.
   */
  double getLat();

  /**
   * @return Whether the long field is set.
   */
  boolean hasLong();
  /**
   * @return The long.
   */
  double getLong();

  /**
   * @return Whether the epoch field is set.
   */
  boolean hasEpoch();
  /**
   * @return The epoch.
   */
  long getEpoch();

  /**
   * @return Whether the alt field is set.
   */
  boolean hasAlt();
  /**
   * @return The alt.
   */
  double getAlt();

  /**
   * @return Whether the provider field is set.
   */
  boolean hasProvider();
  /**
   * @return The provider.
   */
  java.lang.String getProvider();
  /**
   * @return The bytes for provider.
   */
  ByteString
      getProviderBytes();

  /**
   * @return Whether the hAccuracy field is set.
   */
  boolean hasHAccuracy();
  /**
   * @return The hAccuracy.
   */
  double getHAccuracy();

  /**
   * @return Whether the vAccuracy field is set.
   */
  boolean hasVAccuracy();
  /**
   * @return The vAccuracy.
   */
  double getVAccuracy();

  /**
   * @return Whether the speed field is set.
   */
  boolean hasSpeed();
  /**
   * @return The speed.
   */
  double getSpeed();

  /**
   * Repeated field. An empty list means no geocode results were attached.
   */
  java.util.List<Tracking$PlacemarksGeocode>
      getPlacemarksGeocodeList();
  /**
   * The index must be below getPlacemarksGeocodeCount().
   */
  Tracking$PlacemarksGeocode getPlacemarksGeocode(int index);
  /**
   * Equals the size of getPlacemarksGeocodeList().
   */
  int getPlacemarksGeocodeCount();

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
