package app.datacollector.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of consent values. The GPP, GDPR and CCPA values are strings that read as empty
 * when unset. The GPC value reads as false when unset, so only hasGPCConsentValue() shows whether
 * it was given.
 */
public interface ConsentOrBuilder extends MessageLiteOrBuilder {

  /**
   * @return Whether the GPP consent value is set.
   */
  boolean hasGPPConsentValue();
  /**
   * @return The GPP consent value.
   */
  String getGPPConsentValue();
  /**
   * @return The bytes for the GPP consent value.
   */
  ByteString
      getGPPConsentValueBytes();

  /**
   * @return Whether the GDPR consent value is set.
   */
  boolean hasGDPRConsentValue();
  /**
   * @return The GDPR consent value.
   */
  String getGDPRConsentValue();
  /**
   * @return The bytes for the GDPR consent value.
   */
  ByteString
      getGDPRConsentValueBytes();

  /**
   * @return Whether the CCPA consent value is set.
   */
  boolean hasCCPAConsentValue();
  /**
   * @return The CCPA consent value.
   */
  String getCCPAConsentValue();
  /**
   * @return The bytes for the CCPA consent value.
   */
  ByteString
      getCCPAConsentValueBytes();

  /**
   * @return Whether the GPC consent value is set.
   */
  boolean hasGPCConsentValue();
  /**
   * @return The GPC consent value.
   */
  boolean getGPCConsentValue();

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
