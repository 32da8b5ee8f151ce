/*
 * The app config XML the local content server answers (part of the server stand-in, see
 * ContentServer). Its urls section points the content API base at the server itself.
 */
package devserver;

final class ConfigXml {

    private ConfigXml() {
    }

    /**
     * The config for a server reached at {@code base} (scheme, host and port, no trailing slash); {@code disabled} turns the app off,
     * {@code triton} turns the on-demand pre-roll on (its ad server is this server's /triton), {@code trials} free listens.
     */
    static String render(String base, boolean disabled, boolean triton, boolean trials) {
        String api = base + ContentServer.API_PATH;
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<config>\n"
                + "  <app disabled=\"" + disabled + "\" minAndroidAPI=\"21\" minAppVersionCode=\"1\"/>\n"
                + "  <urls apiBaseUrl=\"" + api + "\" termsUrl=\"" + base + "/pages/terms\" privacyUrl=\"" + base
                + "/pages/privacy\" supportUrl=\"" + base + "/pages/support\" cancelSubscriptionUrl=\"" + base + "/pages/subscription\"/>\n"
                // The billing key (the RevenueCat stand-in starts with any key and answers unpaid)
                + "  <revenuecat apiKey=\"local-billing\" rootOffer=\"default\" rootEntitlement=\"premium\" hasTrials=\"" + trials + "\"/>\n"
                // The consent notice's key (the consent stand-in starts with any key and shows its notice)
                + "  <didomi apiKey=\"local-consent\"/>\n"
                // The ad SDK's ids (its ZC config is served under /zc/)
                + "  <obleno oblenoInstallationId=\"local-installation\" oblenoPlayerId=\"local-player\"/>\n"
                + "  <triton enabled=\"" + triton + "\" url=\"" + base + VastAds.TRITON + "\"/>\n"
                + "  <misc networksEnabled=\"true\" bannersEnabled=\"true\" isBrandApp=\"false\" rootStation=\"1\" apiStationAppParam=\"all\"/>\n"
                + "  <text shareApp=\"Listen on #APP#: #URL#\" shareStream=\"I'm listening to #SHOW# on #APP#: #URL#\""
                + " sharePodcastEpisode=\"Listen to #TITLE##SERIES# on #APP#: #URL#\" sharePodcastSeries=\"Listen to #SERIES# on #APP#: #URL#\""
                + " shareNetwork=\"Listen to #PUBLISHER# on #APP#\" shareListenBack=\"Listen back to #SHOW# from #DATE# on #APP#: #URL#\""
                + " shareArticle=\"Read #TITLE# on #APP#: #URL#\"/>\n"
                + "  <device_blacklist/>\n"
                + "</config>\n";
    }
}
