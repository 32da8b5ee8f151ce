package app.callback;

/**
 * Outcome of one upload call: the completions that implement it mark the uploaded rows as sent
 * or leave them for the next run.
 */
public interface CallbackBase {

    void onSuccess();

    void onFailure();
}
