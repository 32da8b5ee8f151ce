/*
 * Wraps a list of alerts; getData returns that same list typed as List<AlertItem> through an
 * unchecked cast.
 */
package ie.dalmetix.core.model.alert;

import java.util.List;

public final class AlertResponse {

    private List<? extends AlertItem> data;

    public final List<AlertItem> getData() {
        return (List) this.data;
    }

    public final void setData(List<? extends AlertItem> list) {
        this.data = list;
    }
}
