/*
 * Describes one VAST ad for the player: its inline ad and wrapper chain, the chosen creative,
 * media file and companion, size, duration, skip offset, pricing, tracking and verification data.
 * It also holds settable bit rate, asset quality, ad type and companion flag. The default methods
 * derive values from the abstract accessors. apparentAdType reads getInlineAd, the click helpers
 * read getSelectedCreativeForMediaUrl, and the tracking URL list also walks getWrapperAds.
 */
package app.ads2;

import ad.player.events.Ad2;
import com.ad.core.adBaseManager.AdFormat;
import com.ad.core.adFetcher.model.Ad;
import com.ad.core.adFetcher.model.MediaFileData;
import com.ad.core.adFetcher.model.Tracking;
import com.ad.core.cache.AssetQuality;
import com.ad.core.companion.CompanionResourceType;
import vast.AdParameters;
import vast.Advertiser;
import vast.ClickTracking;
import vast.Companion;
import vast.CreativeData;
import vast.ImpressionData;
import vast.PricingModel;
import vast.VastExtension;
import vast.Verification;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public interface AdDetails extends Ad2 {

    String getAdParametersString();

    Advertiser getAdvertiser();

    List<String> getErrorUrlStrings();

    String getCompanionResource();

    Companion getSelectedCompanionVast();

    List<Verification> getAllVastVerifications();

    AdFormat getAdFormat();

    boolean getHasFoundCompanion();

    Integer getWidth();

    Integer getHeight();

    boolean getHasFoundMediaFile();

    boolean isExtension();

    void addAdCompanion(String adCompanion);

    AdParameters getAdParameters();

    void setPreferredMaxBitRate(int preferredMaxBitRate);

    void setAssetQuality(AssetQuality assetQuality);

    // Without an explicit type on the inline ad, the MIME types of the linear media files decide; audio is the fallback.
    default Ad.AdType apparentAdType() {
        // Stays null unless some linear media file has an audio or video MIME type; the final
        // return turns null into AUDIO.
        Ad.AdType type = null;

        if (getInlineAd() != null &&
                getInlineAd().adTypeEnumValue() != null) {
            return getInlineAd().adTypeEnumValue();
        } else if (getInlineAd() != null &&
                getInlineAd().getInLine() != null &&
                getInlineAd().getInLine().getCreatives() != null) {
            // Every creative is scanned, and the break below leaves only the current creative's
            // media file loop, so a video file in a later creative can still overwrite AUDIO with
            // VIDEO.
            for (CreativeData creativeData : getInlineAd().getInLine().getCreatives()) {
                if (creativeData.linear != null &&
                        creativeData.linear.mediaFiles != null &&
                        creativeData.linear.mediaFiles.mediaFiles != null) {
                    for (MediaFileData mediaFileData : creativeData.linear.mediaFiles.mediaFiles) {
                        // The match ignores case, and a null mimeType becomes the string "null",
                        // which matches neither type. Example: files video/mp4 then audio/mpeg in
                        // one creative give VIDEO, then AUDIO and a break.
                        if (StringsKt.contains(String.valueOf(mediaFileData.mimeType), "audio", true)) {
                            type = Ad.AdType.AUDIO;
                            break;
                        }
                        if (StringsKt.contains(String.valueOf(mediaFileData.mimeType), "video", true)) {
                            type = Ad.AdType.VIDEO;
                        }
                    }
                }
            }
        }
        // Reached with null when there is no inline ad, no creatives or no matching MIME type, so
        // audio is the default.
        return Optional.ofNullable(type).orElse(Ad.AdType.AUDIO);
    }

    CreativeData getSelectedCreativeForCompanion();

    MediaFileData getSelectedMediaFile();

    CreativeData getSelectedCreativeForMediaUrl();

    CompanionResourceType getCompanionResourceType();

    AssetQuality getAssetQuality();

    int getPreferredMaxBitRate();

    // Collects the click tracking URLs of the selected creative and of every creative of the wrapper ads.
    default List<String> getAllVideoClickTrackingUrlStrings() {
        List<String> urls = new ArrayList<>();
        // The selected creative's URLs come first, in list order; entries with a null value are
        // skipped and duplicates are kept.
        CreativeData selectedCreative = getSelectedCreativeForMediaUrl();
        if (selectedCreative != null &&
                selectedCreative.linear != null &&
                selectedCreative.linear.videoClicks != null &&
                selectedCreative.linear.videoClicks.getClickTrackingList() != null) {
            for (ClickTracking clickTracking : selectedCreative.linear.videoClicks.getClickTrackingList()) {
                if (clickTracking.getValue() != null) {
                    urls.add(clickTracking.getValue());
                }
            }
        }
        // Wrapper ads add the URLs of their wrapper creatives, each in list order, after the
        // selected creative; a null list or a wrapper without creatives adds nothing.
        List<Ad> wrapperAds = getWrapperAds();
        if (wrapperAds != null) {
            for (Ad wrapperAd : wrapperAds) {
                if (wrapperAd.getWrapper() != null &&
                        wrapperAd.getWrapper().getCreatives() != null) {
                    for (CreativeData creativeData : wrapperAd.getWrapper().getCreatives()) {
                        if (creativeData.linear != null &&
                                creativeData.linear.videoClicks != null &&
                                creativeData.linear.videoClicks.getClickTrackingList() != null) {
                            for (ClickTracking clickTracking : creativeData.linear.videoClicks.getClickTrackingList()) {
                                if (clickTracking.getValue() != null) {
                                    urls.add(clickTracking.getValue());
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns a copy made by Kotlin's toList, so the result is an empty list rather than null
        // when nothing was found.
        return CollectionsKt.toList(urls);
    }

    /**
     * Reads only the selected creative and never consults wrapper ads. Returns null when the
     * creative, its linear part, its video clicks or its click-through is missing, and the
     * click-through value itself may also be null.
     */
    default String getVideoClickThroughUrlString() {
        CreativeData selectedCreative = getSelectedCreativeForMediaUrl();
        if (selectedCreative != null &&
                selectedCreative.linear != null &&
                selectedCreative.linear.videoClicks != null &&
                selectedCreative.linear.videoClicks.getClickThrough() != null) {
            return selectedCreative.linear.videoClicks.getClickThrough().getValue();
        }
        return null;
    }

    boolean getHasCompanion();

    void setHasCompanion(boolean hasCompanion);

    Ad getInlineAd();

    List<Ad> getWrapperAds();

    List<ImpressionData> impressions();

    List<Tracking> trackingEvents(Tracking.EventType event, Tracking.MetricType metric);

    Ad.AdType getAdType();

    void setAdType(Ad.AdType adType);

    String getMediaUrlString();

    List<MediaFileData> mediaFiles();

    String getId();

    String getInstanceId();

    List getAllCompanions();

    List getCreativeExtensions();

    List<VastExtension> getExtensions();

    Double getDuration();

    Double getSkipOffset();

    PricingModel getPricing();
}
