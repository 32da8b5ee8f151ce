/*
 * One callback that reports a progress value against a duration.
 */
package cast.support;

// 进度监听
public interface ProgressListener {
    void onProgressUpdated(long progress, long duration);
}
