package actions;

/**
 * An action that answers "no" to the ad (a speech detector's negative keyword); a skip-on-speech
 * ad is skipped instead of starting it.
 */
public interface DeferredAction extends Action {
}
