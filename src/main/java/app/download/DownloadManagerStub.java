/*
 * Abstract base for a download manager that is at once an android.os.Binder, a DownloadManager2
 * and an ActivityLifeCycleCallback. It fixes the lifecycle side: each onActivity, onFragment and
 * onRequestPermissionsResult hook is final and forwards to the interface default through
 * ActivityLifeCycleCallback.super, so subclasses cannot intercept those events. All download
 * operations stay abstract. A concrete subclass supplies the download behaviour plus config
 * accessors typed with AIMDownloadManagerConfig. It may also override the two app background and
 * foreground hooks. Being a Binder, an instance is an IBinder and can be handed out where one is
 * expected.
 */
package app.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Binder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.callbacks.ActivityLifeCycleCallback;
import app.media.MediaService;

import com.renvolia.framework.base.download.AIMDownloadManagerConfig;
import com.renvolia.framework.base.download.AIMDownloadMetaDataType;

import java.util.List;
import java.util.Map;

public abstract class DownloadManagerStub extends Binder implements DownloadManager2, ActivityLifeCycleCallback {

    /**
     * No fields are held here, so this constructor only runs Binder's own no-argument constructor.
     */
    public DownloadManagerStub() {}

    /**
     * Non-final and empty, unlike the hooks below, so a subclass may override this and
     * appEnteredForeground; left alone, both do nothing.
     */
    @Override
    public void appEnteredBackground() {}

    @Override
    public void appEnteredForeground() {}

    /**
     * Final, so no subclass can override it. The call runs the interface's default body, which a
     * class would inherit anyway, so the override locks the behaviour rather than changing it. The
     * same pattern repeats for each activity and fragment hook down to onRequestPermissionsResult.
     */
    @Override
    public final void onActivityCreated(Activity activity) {
        ActivityLifeCycleCallback.super.onActivityCreated(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ActivityLifeCycleCallback.super.onActivityDestroyed(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ActivityLifeCycleCallback.super.onActivityPaused(activity);
    }

    @Override
    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifeCycleCallback.super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ActivityLifeCycleCallback.super.onActivityResumed(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity) {
        ActivityLifeCycleCallback.super.onActivitySaveInstanceState(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ActivityLifeCycleCallback.super.onActivityStarted(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityLifeCycleCallback.super.onActivityStopped(activity);
    }

    /**
     * Unlike its neighbours this hook does not delegate to the interface. It is final and empty,
     * so nothing runs on a back press in any subclass.
     */
    @Override
    public final void onBackPressed() {}

    @Override
    public final void onFragmentActivityCreated(Fragment fragment) {
        ActivityLifeCycleCallback.super.onFragmentActivityCreated(fragment);
    }

    @Override
    public final void onFragmentAttached(Fragment fragment) {
        ActivityLifeCycleCallback.super.onFragmentAttached(fragment);
    }

    @Override
    public final void onFragmentCreated(Fragment fragment) {
        ActivityLifeCycleCallback.super.onFragmentCreated(fragment);
    }

    @Override
    public final void onFragmentDestroyed(Fragment fragment) {
        ActivityLifeCycleCallback.super.onFragmentDestroyed(fragment);
    }

    @Override
    public final void onFragmentDetached(Fragment fragment) {
        ActivityLifeCycleCallback.super.onFragmentDetached(fragment);
    }

    @Override
    public final void onFragmentPaused(Fragment fragment) {
        ActivityLifeCycleCallback.super.onFragmentPaused(fragment);
    }

    @Override
    public final void onFragmentPreAttached(Fragment fragment) {
        ActivityLifeCycleCallback.super.onFragmentPreAttached(fragment);
    }

    @Override
    public final void onFragmentPreCreated(Fragment fragment) {
        ActivityLifeCycleCallback.super.onFragmentPreCreated(fragment);
    }

    @Override
    public final void onFragmentResumed(Fragment fragment) {
        ActivityLifeCycleCallback.super.onFragmentResumed(fragment);
    }

    @Override
    public final void onFragmentSaveInstanceState(Fragment fragment) {
        ActivityLifeCycleCallback.super.onFragmentSaveInstanceState(fragment);
    }

    @Override
    public final void onFragmentStarted(Fragment fragment) {
        ActivityLifeCycleCallback.super.onFragmentStarted(fragment);
    }

    @Override
    public final void onFragmentStopped(Fragment fragment) {
        ActivityLifeCycleCallback.super.onFragmentStopped(fragment);
    }

    @Override
    public final void onFragmentViewCreated(Fragment fragment) {
        ActivityLifeCycleCallback.super.onFragmentViewCreated(fragment);
    }

    @Override
    public final void onFragmentViewDestroyed(Fragment fragment) {
        ActivityLifeCycleCallback.super.onFragmentViewDestroyed(fragment);
    }

    /**
     * Permission results also pass straight to the interface default, so a subclass cannot observe
     * them through this method.
     */
    @Override
    public final void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifeCycleCallback.super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * From here on each DownloadManager2 method is redeclared abstract, which adds no behaviour
     * but requires every concrete subclass to implement all of them.
     */
    @Override
    public abstract void clearDown();

    @Override
    public abstract void applyContentUriAndThumbnail(DownloadContent downloadContent);

    /**
     * Not part of DownloadManager2. The config is typed with AIMDownloadManagerConfig, whereas
     * DownloadController uses DownloadManagerConfig, so the two base classes do not share these
     * signatures.
     */
    public abstract AIMDownloadManagerConfig getConfig();

    public abstract void setConfig(AIMDownloadManagerConfig config);

    @Override
    public abstract void addDownloadListener(DownloadListener downloadListener);

    @Override
    public abstract void removeDownloadListener(DownloadListener downloadListener);

    /**
     * This no-argument form and the request-plus-Activity form are separate abstract methods, so a
     * subclass must provide both.
     */
    @Override
    public abstract void startDownload();

    @Override
    public abstract void startDownload(DownloadRequest2 request, Activity caller);

    @Override
    public abstract String getMetadataIdFor(DownloadContent downloadContent);

    /**
     * Observer is invariant in its type argument, so only an Observer of exactly Map<String,
     * AIMDownloadMetaDataType> fits, not one over a map of a subtype.
     */
    @Override
    public abstract void observeMetadata(Observer<Map<String, AIMDownloadMetaDataType>> observer);

    @Override
    public abstract void stopObservingMetadata(Observer<Map<String, AIMDownloadMetaDataType>> observer);

    /**
     * The wildcard lets an implementation return a map of any AIMDownloadMetaDataType subtype.
     * Callers read values as AIMDownloadMetaDataType but cannot put non-null values into it.
     */
    @Override
    public abstract Map<String, ? extends AIMDownloadMetaDataType> getMetadata();

    /**
     * Accepts a list of any DownloadContent subtype; under the same wildcard rule the method can
     * read elements but not add non-null ones.
     */
    @Override
    public abstract void addToMetadata(List<? extends DownloadContent> metadataList);

    @Override
    public abstract AIMDownloadMetaDataType getMetadataFor(DownloadContent downloadContent);

    @Override
    public abstract boolean isRequested(DownloadContent downloadContent);

    @Override
    public abstract DownloadRequest2 getRequestForContent(DownloadContent downloadContent);

    @Override
    public abstract boolean metadataIdsMatch(MediaService mediaService, MediaService mediaService2);

    /**
     * Overloaded on an int request id and on the request object; overload choice is fixed at
     * compile time from the argument type.
     */
    @Override
    public abstract void cancel(int requestId);

    @Override
    public abstract void cancel(DownloadRequest2 request);

    @Override
    public abstract void cancelAll();

    @Override
    public abstract boolean isContentDownloaded(DownloadContent content);

    @Override
    public abstract long getDiskSpaceUsedInBytes(DownloadContent downloadContent);

    @Override
    public abstract long getTotalDiskSpaceUsedInBytes();

    @Override
    public abstract void deleteDownload(DownloadRequest2 request);

    /**
     * Returns a boxed Float, so unlike the long and boolean queries an implementation may return
     * null, and callers unboxing it must check for null first.
     */
    @Override
    public abstract Float getProgress(DownloadContent downloadContent);

    public DownloadManagerStub(int ignored) {}
}
