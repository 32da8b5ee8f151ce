/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry): the properties of a
 * media ad its loaded event reports (skippable and after how many seconds, autoplay, position).
 */
package com.iab.omid.library.adswizz.adsession.media;

public final class VastProperties {

    private final boolean skippable;
    private final Float skipOffset;
    private final boolean autoPlay;
    private final Position position;

    private VastProperties(boolean skippable, Float skipOffset, boolean autoPlay, Position position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForSkippableMedia(float skipOffset, boolean isAutoPlay, Position position) {
        if (position == null) {
            throw new IllegalArgumentException("Position is null");
        }
        return new VastProperties(true, skipOffset, isAutoPlay, position);
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean isAutoPlay, Position position) {
        if (position == null) {
            throw new IllegalArgumentException("Position is null");
        }
        return new VastProperties(false, null, isAutoPlay, position);
    }

    @Override
    public String toString() {
        return "skippable=" + skippable + (skippable ? " skipOffset=" + skipOffset : "")
                + " autoPlay=" + autoPlay + " position=" + position;
    }
}
