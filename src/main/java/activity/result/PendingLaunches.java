/*
 * Pairs a Lifecycle with an observer list that starts empty. The final field fixes which list is
 * used, not what it contains.
 */
package activity.result;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class PendingLaunches {
    public final Lifecycle lifecycle;
    public final ArrayList observers;

    public PendingLaunches(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.observers = new ArrayList();
    }
}
