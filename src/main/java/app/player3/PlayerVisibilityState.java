package app.player3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.j0_2;

import app.dispatch.ComposeStateKt;

public final class PlayerVisibilityState {
    /**
     * Both panels start hidden.
     */
    public final j0_2 playerVisible = new j0_2(false, 0);
    public final j0_2 queueVisible = new j0_2(false, 0);

    public final j0_2 isVisible() {
        return playerVisible;
    }

    public final void openPlayer() {
        playerVisible.setValue(true);
    }

    public final void closePlayer() {
        playerVisible.setValue(false);
    }

    public final j0_2 getQueueVisible() {
       return queueVisible;
    }

    public final void openQueue() {
        queueVisible.setValue(true);
    }

    public final void closeQueue() {
        queueVisible.setValue(false);
    }

    public final State playerVisibleAsState(Composer composer, int changed) {
        // Fixed flag 48 is passed through; the caller's changed value is ignored.
        return ComposeStateKt.observeAsState(playerVisible, false, composer, 48);
    }

    public final State queueVisibleAsState(Composer composer, int changed) {
        return ComposeStateKt.observeAsState(queueVisible, false, composer, 48);
    }

}
