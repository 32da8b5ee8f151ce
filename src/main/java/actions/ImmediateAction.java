package actions;

/**
 * An action that acts on the ad itself rather than opening another app, so it starts even while
 * the app is in the background.
 */
public interface ImmediateAction extends Action {
}
