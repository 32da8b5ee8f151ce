/*
 * Holds app-wide values in one object: remote configuration URLs and their resource ids, keys for
 * intent extras and saved settings, element and attribute names for the XML configuration,
 * durations, limits, HTTP header names and an HTML page template. Most members are const val,
 * which Kotlin inlines at each use site, so code that uses them must be rebuilt after a change.
 * The four configuration fields at the top are var and the two arrays are ordinary properties, so
 * they are read at run time. A reassignment of any var field is seen by every later reader.
 */
package app.config

import app.res2.ShuffleConfigIds

object AppConstants {
    /**
     * Each URL sits beside a ShuffleConfigIds resource id with the same version suffix, so moving
     * to another version means changing both members of a pair.
     */
    var GLOBAL_CONFIG_URL = "https://config.example/startup/app/global_config_8_0_3.xml"
    var GLOBAL_CONFIG_RESOURCE_ID = ShuffleConfigIds.shuffle_global_config_8_0_3
    var GLOBAL_STAGING_CONFIG_URL = "https://config.example/startup/app/staging/global_staging_config_8_0_3.xml"
    var GLOBAL_STAGING_RESOURCE_ID = ShuffleConfigIds.shuffle_global_staging_config_8_0_3

    /**
     * APP_ID and DEFAULT_STATION_PARAM hold identical text, so comparing a value against them
     * cannot tell which one was meant.
     */
    const val APP_ID = "YOUR_APP_ID"
    const val DEFAULT_STATION_PARAM = "YOUR_APP_ID"
    /**
     * These flags are strings, not booleans, so checks must compare text with "0" or "1".
     */
    const val PREMIUM_DISABLED = "0"
    const val PREMIUM_ENABLED = "1"

    // Analytics Constants
    const val ANALYTICS_STATION_TYPE = "Primary"
    const val ANALYTICS_UNKNOWN = "Unknown"

    // Intent Constants
    const val INTENT_ARTICLE_INFO = "intent_article_intent"
    /**
     * Together with INTENT_ARTICLE_INFO above, every intent key here is a distinct string, so no
     * two extras overwrite each other in one Intent; INTENT_ARTICLE_INFO's text ends in "_intent"
     * rather than "_info", so senders and receivers must both use the constant and not a literal.
     */
    const val INTENT_ARTICLE_ID = "intent_article_id"
    const val INTENT_ARTICLES = "intent_articles"
    const val INTENT_ARTICLE = "intent_article"
    const val INTENT_CATEGORY = "intent_category"
    const val INTENT_FORCE_SIGN_IN = "intent_force_sign_in"
    const val INTENT_TITLE = "intent_title"
    const val INTENT_LIVE = "intent_live"
    const val INTENT_TYPE = "intent_type"
    const val INTENT_BANNER = "intent_banner"
    const val INTENT_CREATE_ACCOUNT = "intent_create_account"
    const val INTENT_ALERT = "intent_alert"
    const val INTENT_PUBLISHER = "intent_publisher"
    const val INTENT_PODCAST = "intent_podcast"
    const val INTENT_PODCAST_LIST = "intent_podcast_list"
    const val INTENT_PLAYLIST = "intent_playlist"
    const val INTENT_POSITION = "intent_position"
    const val INTENT_ENTITLEMENT = "intent_entitlement"
    const val INTENT_OFFER = "intent_offer"
    const val INTENT_FILTER = "intent_filter"
    const val INTENT_FILTER_TYPE = "intent_filter_type"
    const val INTENT_FILTER_SORT_INFO = "intent_filter_sort_info"
    const val INTENT_SORT = "intent_sort"
    const val INTENT_STREAMS = "intent_streams"
    const val INTENT_PUBLISHED = "intent_published"
    const val INTENT_SERIES = "intent_series"
    const val INTENT_SHOW = "intent_show"
    const val INTENT_TODAY = "intent_today"
    const val INTENT_SCHEDULE = "intent_schedule"
    const val INTENT_EVENT = "intent_event"
    const val INTENT_OVERLAY = "intent_overlay"
    const val TRANSPARENT_ACTIVITY_RESUlT = 10014
    const val EXTRA_WEB_URL = "extra_web_url"

    /**
     * The five overlay values are distinct strings, so any one of them can be matched
     * unambiguously.
     */
    const val OVERLAY_LIKED = "overlay_liked"
    const val OVERLAY_PODCAST = "overlay_podcast"
    const val OVERLAY_MUSIC = "overlay_music"
    const val OVERLAY_STATION = "overlay_station"
    const val OVERLAY_DISCOVER = "overlay_discover"

    /**
     * The MORE types are the consecutive Ints 0 to 5, so a new type needs an unused value such as
     * 6 to stay distinguishable.
     */
    const val MORE_PODCASTS_TYPE = 0
    const val MORE_ARTICLES_TYPE = 1
    const val MORE_VIDEOS_TYPE = 2
    const val MORE_PUBLISHER_TYPE = 3
    const val MORE_MOOD_TYPE = 4
    const val MORE_PODCAST_LIST = 5

    /**
     * Index 0 holds the morning marker and index 1 the afternoon one in both arrays; val fixes
     * only the reference, so any caller can still change the elements for every other reader.
     */
    val DATE_FORMAT_SYMBOLS = arrayOf("am", "pm")
    val DATE_FORMAT_SYMBOLS_CAPITALS = arrayOf("AM", "PM")

    // Config Constants
    const val CONFIG_ELEMENT_MISC = "misc"
    /**
     * Element and attribute names in this group must match the configuration XML exactly, because
     * XML names are case-sensitive.
     */
    const val CONFIG_ELEMENT_ADS = "ads"
    const val CONFIG_ELEMENT_URL = "urls"
    const val CONFIG_ATTR_DEFAULT_TAB = "defaultTab"
    const val CONFIG_ATTR_BANNERS_ENABLED = "bannersEnabled"
    const val CONFIG_ATTR_PREMIUM_ENABLED = "premiumEnabled"
    const val CONFIG_ATTR_IS_BRAND_APP = "isBrandApp"
    const val CONFIG_ATTR_ROOT_STATION = "rootStation"
    const val CONFIG_ATTR_ROOT_ENTITLEMENT = "rootEntitlement"
    const val CONFIG_ATTR_ROOT_OFFER = "rootOffer"
    const val CONFIG_ATTR_API_PARAM = "apiStationAppParam"
    const val CONFIG_ATTR_API_KEY = "apiKey"
    const val CONFIG_ATTR_BASE_URL = "baseUrl"
    const val CONFIG_ATTR_CANCEL_SUBSCRIPTION = "cancelSubscriptionUrl"
    const val CONFIG_ATTR_CONTACT_SUPPORT = "supportUrl"
    const val CONFIG_ATTR_NETWORKS_ENABLED = "networksEnabled"
    const val CONFIG_ATTR_OBLENO_PLAYER_ID = "oblenoPlayerId"
    const val CONFIG_ATTR_OBLENO_INSTALLATION_ID = "oblenoInstallationId"
    const val CONFIG_ATTR_TRITON_ENABLED = "enabled"
    const val CONFIG_ATTR_HAS_TRIALS = "hasTrials"
    /**
     * CONFIG_ATTR_HAS_TRIALS and CONFIG_ATTR_HAS_TRIALS_ENABLED name the same attribute, so
     * reading through either one yields the same value.
     */
    const val CONFIG_ATTR_HAS_TRIALS_ENABLED = "hasTrials"
    const val CONFIG_ATRR_AD_UNIT_ID = "adUnitId"
    const val CONFIG_GUEST_AWAYS_ENABLED_ATTR = "guestAlwaysEnabled"
    const val CONFIG_GUEST_EXPIRY_PERIOD_ATTR = "guestTrialExpiryPeriodLaunches"
    /**
     * This is a plain Int count of launches, unlike the attribute names around it.
     */
    const val DEFAULT_GUEST_TRIAL_EXPIRY_LAUNCHES = 3
    const val CONFIG_TRITON = "triton"
    const val CONFIG_OBLENO = "obleno"
    const val CONFIG_USER_NAME = "YOUR_CONFIG_USER"
    const val CONFIG_PASSWORD = "YOUR_CONFIG_PASSWORD"
    const val CONFIG_REVENUE_CAT = "revenuecat"
    const val CONFIG_DIDOMI = "didomi"

    // Time Constants
    const val FADE_DEFAULT_TIME = 300L
    const val BANNER_SCROLL_DELAY_MS = 8000L
    const val DEFAULT_ANIMATION_DURATION = 250
    const val ARTICLE_VIEW_EVENT_DELAY_MS = 1000L
    const val PODCAST_STARTS_UNIQUE_INTERVAL_MS = 30000L
    const val USER_REPORTING_NOW_LISTENING_INTERVAL_MS = 15000L
    const val CONTINUE_LISTENING_UPDATE_INTERVAL = 60000L // 1 minute
    const val PLAYER_SEEK_INTERVAL_MS = 15000L
    const val FREEPLAY_DURATION_COUNT = 60000
    /**
     * The four sleep durations step by 15 minutes: 900000 / 60000 = 15, then 30, 45 and 60
     * minutes.
     */
    const val SLEEP1_DURATION_MS = 900000L
    const val SLEEP2_DURATION_MS = 1800000L
    const val SLEEP3_DURATION_MS = 2700000L
    const val SLEEP4_DURATION_MS = 3600000L
    /**
     * This is an Int, 24 * 60 * 60 * 1000 = 86400000; Int arithmetic holds up to 24 days
     * (2073600000), while 25 days (2160000000) exceeds Int.MAX_VALUE and wraps unless it is
     * converted to Long first.
     */
    const val MS_IN_A_DAY = 86400000
    const val STREAM_MULTIPLIER = 1000
    const val NOTIFICATION_UPDATE_DELAY_MS = 10000L
    const val ALERT_FEED_UPDATE_INTERVAL_MS = 3600000L // 1 hour
    const val LIVE_FEED_UPDATE_INTERVAL_MS = 10000L // 10 seconds
    const val SCHEDULE_FEED_UPDATE_INTERVAL_MS = 30000L // 30 seconds
    const val SERIES_TIMEOUT = 20000L // 20 seconds

    // Field Constants
    const val DEFAULT_DESCRIPTION_MAX_LINES = 2
    const val EXPANDED_DESCRIPTION_MAX_LINES = 100
    const val SEARCH_MAX_DISPLAYED_ITEMS = 3
    /**
     * The hex value has no leading '#', so it must be prefixed before it is passed to a parser
     * such as Color.parseColor.
     */
    const val DEFAULT_BACKGROUND_COLOR = "232427"

    // Settings Constants
    const val SETTINGS_APP = "settings_app"
    const val SETTINGS_API = "settings_api"
    const val SETTINGS_FREE_TRIAL_SESSION = "free_trial_session"
    const val SETTINGS_MARKETING_OPT_IN = "SettingMarketingOptIn"
    /**
     * Changing any of these strings changes the key it names, so anything already saved under the
     * old text is no longer read back.
     */
    const val SETTINGS_SELECTED_STATION_ID = "SelectedStationID"
    const val SETTINGS_USER_AUTH_TOKEN = "SettingsUserAuthToken"
    const val SETTINGS_USER_AUTH_TOKEN_EXP = "SettingsUserAuthTokenExp"
    const val SETTINGS_ONBOARDING_SHOWN_NAME = "OnboardingShown"
    const val SETTINGS_SPIN_SELECT_SHOWN = "SpinSelectShown"
    const val SETTINGS_ALERT_SHOWN = "settings_alert_shown"
    const val SETTINGS_GDPR_SHOWN = "SettingsGDPRShown"
    const val SETTINGS_FCM_TOKEN = "SettingsFCMToken"
    const val SETTINGS_SAVED_POSITION = "SavedPosition"
    const val SETTINGS_PREFERENCES_SHOWN_NAME = "PreferencesShown"
    const val SETTINGS_HD_STREAMS = "SettingsHDStreams"
    const val SETTINGS_NEWS_AND_UPDATES = "SettingsNewsAndUpdates"
    const val SETTINGS_NOTIFICATION_SERIES = "SettingsNotificationSeries"
    const val SETTINGS_SHOW_FAVOURITES = "ShowFavourites"
    const val SETTINGS_AUTO_DOWNLOAD_SERIES = "SettingsAutoDownloadSeries"
    const val SETTINGS_SPIN_API_ID = "SpinAPIID"
    const val SETTINGS_ANON_FIREBASE_ID = "SettingsAnonFirebaseId"
    const val SETTINGS_GUEST_LOGINS = "GuestLogins"
    const val SETTINGS_AUTO_DELETE_DOWNLOADS = "SettingsAutoDeleteDownloads"
    const val SETTINGS_WIFI_ONLY = "SettingsWifiOnly"
    const val SETTINGS_MARKET_SELECTED = "settings_market_selected"
    const val SETTINGS_APP_LAUNCHES = "app_launches"
    const val SETTINGS_EVENT_NOTIFICATIONS = "SettingsEventNotifications"
    const val SETTINGS_PAUSE_ALL = "SettingsPauseAll"
    /**
     * This holds the same text as SPIN_APP below.
     */
    const val SETTINGS_DEFAULT_SPIN_STATION = "spin-1038"

    // API Stuff
    const val SPIN_APP = "spin-1038"
    const val HEADER_STATION_APP = "X-StationApp"
    const val HEADER_SINGLE_APP = "X-SingleApp"
    const val HEADER_KEY_AUTHORIZATION = "Authorization"
    const val HEADER_PREMIUM = "X-Include-Premium"
    /**
     * The trailing space is part of the value: the header value is this prefix followed directly
     * by the token, as in the HTTP Bearer scheme.
     */
    const val TOKEN_PREFIX = "Bearer "

    // Paging
    const val PODCAST_PAGE_SIZE = 20
    const val ALERT_PAGE_SIZE = 1000

    // Feed configuration
    const val FEED_LATEST_PODCASTS_MAX = 5
    const val FEED_LATEST_VIDEOS_MAX = 20
    const val SERIES_SHOW_MAX = 5000
    /**
     * Callers replace every #SCREEN_WIDTH# and the single #HTML# marker. The viewport gets a bare
     * number and the CSS rules get px, so a width of 360 yields "width=360" and "max-width:
     * 360px".
     */
    const val HTML_BOILERPLATE = "<html><meta name=\"viewport\" content=\"width=#SCREEN_WIDTH#; minimum-scale=1.0; maximum-scale=1.0; user-scalable=no\"/><head>\n<style>\nbody {\nmargin-left:0px;\nmargin-right:0px;\nfont-family: verdana;\nfont-size: 14;\ncolor: #000000;\n}\niframe {\nwidth: 100%;\nmax-width: #SCREEN_WIDTH#px;\n}\nimg {\nwidth: 100%;\nheight: auto;\nmax-width: #SCREEN_WIDTH#px;\n}\n</style>\n</head>\n<body>#HTML#</body>\n</html>"

    // Home activity stuff
    const val HOME_TAB_DISCOVER_IDX = 0
    /**
     * The tab indices run 0 to 4 without gaps, so they can be used directly as positions.
     */
    const val HOME_TAB_STATIONS_IDX = 1
    const val HOME_TAB_PODCASTS_IDX = 2
    const val HOME_TAB_MUSIC_IDX = 3
    const val HOME_TAB_LIKED_IDX = 4
    const val SCHEDULE_INPUT_TIME_FORMAT = "HH:mm"
    /**
     * The input is 24-hour time and the output is 12-hour time with the marker appended, so
     * "14:30" formats as "2:30PM" with default symbols; the SHORT format is identical to this one.
     */
    const val SCHEDULE_OUTPUT_TIME_FORMAT = "h:mma"
    const val SCHEDULE_OUTPUT_TIME_FORMAT_SHORT = "h:mma"

    // Misc
    const val HELP_TYPE_LIKE_PODCAST = "like_podcast"
    const val HELP_TYPE_LIKE_ITEM = "like_item"
    const val HELP_TYPE_SUBSCRIBE = "subscribe"
}
