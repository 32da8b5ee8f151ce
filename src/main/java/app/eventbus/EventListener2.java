/*
 * Callback interface whose one method receives two strings and a map of values for each event.
 */
package app.eventbus;

import java.util.Map;

public interface EventListener2 {
    void onEventReceived(String str, String str2, Map<String, ?> map);
}
