package admanager

import ad.playback.PlayerListener
import app.ads.ExtendedAdManager
import app.ads2.AdModule

/**
 * The ad manager of a stream with ads inserted server-side (`ad/manager2/AdManager.kt`): an ad
 * module that hears the stream's player and fills tracking macros from the ad playing now.
 */
interface BaseAdManager : AdModule, ExtendedAdManager, PlayerListener
