/*
 * Supplies a map from classes to string page names used for analytics.
 */
package ie.dalmetix.core.model.analytics;

import java.util.HashMap;

public interface AnalyticsPageProvider {
    HashMap<Class<?>, String> getPages();
}
