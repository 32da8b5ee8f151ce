/*
 * Callbacks for scene text, progress and dimensions, debug and information modes, and queries for
 * the current state and its last-modified time.
 */
package app.layout.motion;

public interface LayoutInspector{
    void onNewMotionScene(String scene);
    void onProgress(float progress);
    void setDrawDebug(int showMode);
    void setLayoutInformationMode(int mode);
    long getLastModified();
    void onDimensions(int width, int height);
    String currentLayoutInformation();
    String currentMotionScene();
}
