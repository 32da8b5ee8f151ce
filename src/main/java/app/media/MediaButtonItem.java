package app.media;

/**
 * One button of the media notification: its name, the action it sends to the player service and
 * its icon.
 */
public interface MediaButtonItem {

    String getAction();

    int getImageResourceId();

    String getName();
}
