/*
 * Wraps a single LiveItem, not a list, in its data field, with a plain getter and setter.
 */
package ie.dalmetix.core.model.live;

final public class LiveResponse {

          private LiveItem data;

    public final LiveItem getData() {
        return this.data;
    }

    public final void setData(LiveItem liveItem) {
        this.data = liveItem;
    }
}
