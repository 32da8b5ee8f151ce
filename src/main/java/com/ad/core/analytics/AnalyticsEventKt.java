/*
 * Builds the parameter map for an ad analytics event. It starts from the shared defaults and adds
 * whatever the ad module, macro context and ad details can supply. Every source is optional: a
 * null argument or a null nested value just leaves its key out, so only known values appear. Width
 * and height come from the selected companion for audio ads and from the selected media file for
 * every other type.
 */
package com.ad.core.analytics;

import androidx.annotation.Keep;

import com.ad.core.adFetcher.model.Ad;
import com.ad.core.adFetcher.model.MediaFileData;
import com.ad.core.macro.MacroContext;

import analytics.AnalyticsDefaults;
import analytics.AnalyticsLifecycle;

import java.util.ArrayList;
import java.util.Map;

import app.ads.player.AdPlayerWrapper;

import vast.AdSystemData;
import vast.Companion;
import vast.CreativeData;
import vast.InLine;

import app.ads2.AdModule;
import app.ads2.AdDetails;

public final class AnalyticsEventKt {
    @Keep
    public static final Map<String, Object> defaultAnalyticsParams(AdModule adModule, AdDetails adDetails, MacroContext macroContext) {
        // Keys put below replace any default with the same name in the returned map.
        Map<String, Object> params = AnalyticsDefaults.defaultAnalyticsParams();
        if (adModule != null) {
            AnalyticsLifecycle analyticsLifecycle = adModule.getAnalyticsLifecycle();
            if (analyticsLifecycle != null) {
                params.put("adsLifecycleId", analyticsLifecycle.lifecycleId);
            }
            // The count is taken by casting getAds() to ArrayList, so the module must return an
            // ArrayList here. An empty list gives adCount 0.
            params.put("adCount", Integer.valueOf(((ArrayList) adModule.getAds()).size()));
            AdPlayerWrapper player = adModule.getPlayer();
            if (player != null) {
                // The volume is stored exactly as the player returns it, with no conversion.
                params.put("volume", player.getVolume());
            }
        }
        // The module's macro context, when present, takes precedence over the given one.
        if (adModule != null) {
            MacroContext moduleMacroContext = adModule.getMacroContext();
            if (moduleMacroContext != null) {
                macroContext = moduleMacroContext;
            }
        }
        // Uses whichever context won above. When both are null, no transactionId key is set.
        if (macroContext != null) {
            String transactionId = macroContext.getTransactionId();
            if (transactionId != null) {
                params.put("transactionId", transactionId);
            }
        }
        if (adDetails != null) {
            String id = adDetails.getId();
            if (id != null) {
                params.put("adId", id);
            }
            Number skipOffset = adDetails.getSkipOffset();
            if (skipOffset != null) {
                // Any Number type is normalized to Double, so an Integer offset of 5 is stored as
                // 5.0.
                params.put("skipOffset", Double.valueOf(skipOffset.doubleValue()));
            }
            // adType is always set when details are present. The same apparent type also picks the
            // source of width and height below.
            params.put("adType", adDetails.apparentAdType().getRawValue());
            Ad inlineAd = adDetails.getInlineAd();
            if (inlineAd != null) {
                InLine inLine = inlineAd.getInLine();
                if (inLine != null) {
                    AdSystemData adSystemData = inLine.getAdSystem();
                    if (adSystemData != null) {
                        String adSystem = adSystemData.getValue();
                        if (adSystem != null) {
                            params.put("adSystem", adSystem);
                        }
                    }
                }
            }
            Ad inlineAd2 = adDetails.getInlineAd();
            if (inlineAd2 != null) {
                Number adSequence = inlineAd2.getSequence();
                if (adSequence != null) {
                    // The sequence is truncated to int, so a value of 2.7 would be stored as 2.
                    params.put("adSequence", Integer.valueOf(adSequence.intValue()));
                }
            }
            CreativeData selectedCreative = adDetails.getSelectedCreativeForMediaUrl();
            if (selectedCreative != null) {
                String id2 = selectedCreative.getId();
                if (id2 != null) {
                    params.put("creativeId", id2);
                }
            }
            // Width and height are each set independently, so one can appear without the other
            // when the companion or media file lacks a value.
            if (adDetails.apparentAdType() == Ad.AdType.AUDIO) {
                Companion selectedCompanion = adDetails.getSelectedCompanionVast();
                if (selectedCompanion != null) {
                    Number width = selectedCompanion.getWidth();
                    if (width != null) {
                        // Dimensions are truncated to int, so a width of 300.9 is stored as 300.
                        params.put("width", Integer.valueOf(width.intValue()));
                    }
                }
                Companion selectedCompanion2 = adDetails.getSelectedCompanionVast();
                if (selectedCompanion2 != null) {
                    Number height = selectedCompanion2.getHeight();
                    if (height != null) {
                        params.put("height", Integer.valueOf(height.intValue()));
                    }
                }
            } else {
                MediaFileData selectedMediaFile = adDetails.getSelectedMediaFile();
                if (selectedMediaFile != null) {
                    Number width2 = selectedMediaFile.getWidth();
                    if (width2 != null) {
                        params.put("width", Integer.valueOf(width2.intValue()));
                    }
                }
                MediaFileData selectedMediaFile2 = adDetails.getSelectedMediaFile();
                if (selectedMediaFile2 != null) {
                    Number height2 = selectedMediaFile2.getHeight();
                    if (height2 != null) {
                        params.put("height", Integer.valueOf(height2.intValue()));
                    }
                }
            }
        }
        return params;
    }
}
