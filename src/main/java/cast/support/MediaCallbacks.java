package cast.support;

import java.util.List;

/**
 * All hooks are final and empty, so subclasses cannot override them and these calls never have any
 * effect.
 */
public abstract class MediaCallbacks {
    // Listener used to listen for changes in queue items being updated.
    public final void itemsUpdatedAtIndexes(int[] ids) {
    }

    // Listener used to listen for changes in queue items being inserted.
    public final void itemsInsertedInRange(int insertIndex, int insertCount) {
    }

    // Listener used to listen for changes in queue items being removed.
    public final void itemsRemovedAtIndexes(int[] ids) {
    }

    // Listener used to listen for changes in queue items being reordered.
    public final void itemsReorderedAtIndexes(List<Integer> ids, int newIndex) {
    }

    // Listener used to listen for the queue being updated.
    public final void itemsReloaded() {
    }

    // Listener called before the media queue is changed.
    public final void mediaQueueWillChange() {
    }

    // Listener called after the media queue is changed.
    public final void mediaQueueChanged() {
    }
}
