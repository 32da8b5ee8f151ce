package app.datacollector.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of a postal address. The two repeated string fields keep their order and have no
 * has methods, so an empty list stands for absent. Each singular string reads as empty when unset,
 * so use its has method to tell a missing value from one that was sent empty. Index arguments must
 * be below the matching count, or the list access fails. The bytes getters return the encoded form
 * of the same element as the string getters.
 */
public interface AddressOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return A list containing the formattedAddressLines.
   */
  java.util.List<java.lang.String>
      getFormattedAddressLinesList();
  /**
   * @return The count of formattedAddressLines.
   */
  int getFormattedAddressLinesCount();
  /**
   * @param index The index of the element to return.
   * @return The formattedAddressLines at the given index.
   */
  java.lang.String getFormattedAddressLines(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the formattedAddressLines at the given index.
   */
  ByteString
      getFormattedAddressLinesBytes(int index);

  /**
   * @return A list containing the areasOfInterest.
   */
  java.util.List<java.lang.String>
      getAreasOfInterestList();
  /**
   * @return The count of areasOfInterest.
   */
  int getAreasOfInterestCount();
  /**
   * @param index The index of the element to return.
   * @return The areasOfInterest at the given index.
   */
  java.lang.String getAreasOfInterest(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the areasOfInterest at the given index.
   */
  ByteString
      getAreasOfInterestBytes(int index);

  /**
   * @return Whether the name field is set.
   */
  boolean hasName();
  /**
   * @return The name.
   */
  java.lang.String getName();
  /**
   * @return The bytes for name.
   */
  ByteString
      getNameBytes();

  /**
   * @return Whether the thoroughfare field is set.
   */
  boolean hasThoroughfare();
  /**
   * @return The thoroughfare.
   */
  java.lang.String getThoroughfare();
  /**
   * @return The bytes for thoroughfare.
   */
  ByteString
      getThoroughfareBytes();

  /**
   * @return Whether the subThoroughfare field is set.
   */
  boolean hasSubThoroughfare();
  /**
   * @return The subThoroughfare.
   */
  java.lang.String getSubThoroughfare();
  /**
   * @return The bytes for subThoroughfare.
   */
  ByteString
      getSubThoroughfareBytes();

  /**
   * @return Whether the locality field is set.
   */
  boolean hasLocality();
  /**
   * @return The locality.
   */
  java.lang.String getLocality();
  /**
   * @return The bytes for locality.
   */
  ByteString
      getLocalityBytes();

  /**
   * @return Whether the subLocality field is set.
   */
  boolean hasSubLocality();
  /**
   * @return The subLocality.
   */
  java.lang.String getSubLocality();
  /**
   * @return The bytes for subLocality.
   */
  ByteString
      getSubLocalityBytes();

  /**
   * @return Whether the administrativeArea field is set.
   */
  boolean hasAdministrativeArea();
  /**
   * @return The administrativeArea.
   */
  java.lang.String getAdministrativeArea();
  /**
   * @return The bytes for administrativeArea.
   */
  ByteString
      getAdministrativeAreaBytes();

  /**
   * @return Whether the subAdministrativeArea field is set.
   */
  boolean hasSubAdministrativeArea();
  /**
   * @return The subAdministrativeArea.
   */
  java.lang.String getSubAdministrativeArea();
  /**
   * @return The bytes for subAdministrativeArea.
   */
  ByteString
      getSubAdministrativeAreaBytes();

  /**
   * @return Whether the postalCode field is set.
   */
  boolean hasPostalCode();
  /**
   * @return The postalCode.
   */
  java.lang.String getPostalCode();
  /**
   * @return The bytes for postalCode.
   */
  ByteString
      getPostalCodeBytes();

  /**
   * @return Whether the countryCode field is set.
   */
  boolean hasCountryCode();
  /**
   * @return The countryCode.
   */
  java.lang.String getCountryCode();
  /**
   * @return The bytes for countryCode.
   */
  ByteString
      getCountryCodeBytes();

  /**
   * @return Whether the country field is set.
   */
  boolean hasCountry();
  /**
   * @return The country.
   */
  java.lang.String getCountry();
  /**
   * @return The bytes for country.
   */
  ByteString
      getCountryBytes();

  /**
   * @return Whether the inlandWater field is set.
   */
  boolean hasInlandWater();
  /**
   * @return The inlandWater.
   */
  java.lang.String getInlandWater();
  /**
   * @return The bytes for inlandWater.
   */
  ByteString
      getInlandWaterBytes();

  /**
   * @return Whether the ocean field is set.
   */
  boolean hasOcean();
  /**
   * @return The ocean.
   */
  java.lang.String getOcean();
  /**
   * @return The bytes for ocean.
   */
  ByteString
      getOceanBytes();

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
