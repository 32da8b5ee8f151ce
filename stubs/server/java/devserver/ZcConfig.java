/*
 * The ad SDK's ZC config files the local content server answers (part of the server stand-in, see
 * ContentServer): GET /zc/{installationId}.json. Its mercury module posts to the server's events
 * route.
 */
package devserver;

final class ZcConfig {

    static final String PREFIX = "/zc/";

    private ZcConfig() {
    }

    /** The config of an installation (any id but "unknown", which has none), or null. */
    static String render(String path, String base) {
        String id = path.substring(PREFIX.length());
        if (!id.endsWith(".json") || id.equals("unknown.json")) return null;
        return "{\n"
                + "  \"general\": {\"location\": {\"enabled\": true, \"precisionDecimals\": 4},"
                + " \"motionActivity\": {\"percentage\": 100}, \"sessionRefreshInterval\": 1800, \"userAgent\": \"standard\"},\n"
                + "  \"modules\": {\n"
                + "    \"dalteRen\": {\"enabled\": true, \"defaultDetectDuration\": 8.0},\n"
                + "    \"mercury\": {\"enabled\": true, \"mercuryEndpoint\": \"" + base + ContentServer.EVENTS_PATH + "\", \"eventBatchSize\": 50},\n"
                + "    \"cylalix\": {\"enabled\": true},\n"
                + "    \"dataCollector\": {\"enabled\": false}\n"
                + "  },\n"
                + "  \"analytics\": {\"enabled\": true, \"level\": \"info\"},\n"
                + "  \"podcast\": {\"rad\": {\"enabled\": true}}\n"
                + "}\n";
    }
}
