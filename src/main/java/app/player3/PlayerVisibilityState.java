/*
 * Holds two observable flags, whether the player is shown and whether its queue is shown, both
 * false at first. The open and close methods write them with setValue, which LiveData requires on
 * the main thread. The AsState methods expose each flag to Compose through observeAsState, so
 * composables reading them recompose when a value changes.
 */
package app.player3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.lifecycle.MutableLiveData;

public final class PlayerVisibilityState {
    public final MutableLiveData<Boolean> playerVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> queueVisible = new MutableLiveData<>(false);

    /**
     * Returns the live field itself, so callers can observe it or set it directly as well.
     */
    public final MutableLiveData<Boolean> isVisible() {
        return playerVisible;
    }

    public final void openPlayer() {
        playerVisible.setValue(true);
    }

    public final void closePlayer() {
        playerVisible.setValue(false);
    }

    public final MutableLiveData<Boolean> getQueueVisible() {
       return queueVisible;
    }

    public final void openQueue() {
        queueVisible.setValue(true);
    }

    public final void closeQueue() {
        queueVisible.setValue(false);
    }

    public final State playerVisibleAsState(Composer composer, int changed) {
        // false is the state reported until the LiveData delivers a value.
        return LiveDataAdapterKt.observeAsState(playerVisible, false, composer, 48);
    }

    public final State queueVisibleAsState(Composer composer, int changed) {
        // Same as playerVisibleAsState, but for the queue flag.
        return LiveDataAdapterKt.observeAsState(queueVisible, false, composer, 48);
    }

}
