/*
 * Extends AdManager with ad queueing through addAd, skipping, the current playback time and access
 * to the objects used during playback. These are the AdPlayerWrapper, macro context, PAL nonce
 * handler, impression and tracking reporting, analytics lifecycle and custom analytics data. The
 * event listener is set with setListener. The base manager adapter is set with setAdapter and
 * cleared with removeAdBaseManagerAdapter.
 */
package app.ads2;

import ad.player.events.AdBaseManagerAdapter;
import ad.player.events.AdEventListener;
import ad.player.events.AdManager;
import analytics.AnalyticsCore;
import analytics.AnalyticsLifecycle;
import app.ads.player.AdPlayerWrapper;
import com.ad.core.macro.MacroContext;
import pal.PalNonceHandler;
import reporting.ImpressionsAndTrackingsReporting;

import java.util.List;

public interface AdModule extends AdManager {

    void addAd(AdDetails adDetails);

    void setAnalyticsCustomData(AnalyticsCore analyticsCustomData);

    AnalyticsCore getAnalyticsCustomData();

    void removeAdBaseManagerListener();

    /**
     * Returns a raw List, so the compiler does not check element types here, while addAd only
     * accepts AdDetails.
     */
    List getAds();

    void setListener(AdEventListener adEventListener);

    void skipAd();

    void removeAdBaseManagerAdapter();

    double getCurrentTime();

    void setAdapter(AdBaseManagerAdapter adapter);

    Integer getVideoViewId();

    AnalyticsLifecycle getAnalyticsLifecycle();

    ImpressionsAndTrackingsReporting getImpressionsAndTrackingsReporting();

    AdBaseManagerAdapter getAdBaseManagerAdapter();

    PalNonceHandler getPalNonceHandler();

    MacroContext getMacroContext();

    AdPlayerWrapper getPlayer();
}
