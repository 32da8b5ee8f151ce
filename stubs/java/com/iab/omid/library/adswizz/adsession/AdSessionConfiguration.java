/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry): what a session
 * measures and who sends its impression and media events.
 */
package com.iab.omid.library.adswizz.adsession;

public final class AdSessionConfiguration {

    final CreativeType creativeType;
    final ImpressionType impressionType;
    final Owner impressionOwner;
    final Owner mediaEventsOwner;

    private AdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
                                   Owner impressionOwner, Owner mediaEventsOwner) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(
            CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner,
            Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        if (creativeType == null || impressionType == null || impressionOwner == null) {
            throw new IllegalArgumentException("CreativeType, ImpressionType and impression Owner must be given");
        }
        if (impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        if (impressionOwner == Owner.NATIVE && (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT
                || impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT)) {
            throw new IllegalArgumentException("Native impression owner can't have a type defined by JavaScript");
        }
        // isolateVerificationScripts is ignored here, while the OM SDK keeps it in the
        // configuration it creates.
        return new AdSessionConfiguration(creativeType, impressionType, impressionOwner,
                mediaEventsOwner == null ? Owner.NONE : mediaEventsOwner);
    }
}
