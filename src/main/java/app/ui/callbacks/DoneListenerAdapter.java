package app.ui.callbacks;

/**
 * wraps a no-argument callback as a DoneListener
 */
public final class DoneListenerAdapter implements DoneListener {

    public final kotlin.jvm.functions.Function0 callback;

    //region Constructor
    public DoneListenerAdapter(final kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }
    //endregion

    //region DoneListener Implementation
    @Override
    public final void onDone() {
        // Runs the callback once per call; the callback is not null-checked, so it must be set.
        callback.invoke();
    }
    //endregion

}
