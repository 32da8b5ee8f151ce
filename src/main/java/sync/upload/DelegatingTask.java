/*
 * Wraps UploadContext.uploadConsumptions as a Callable so it can be run like the other upload
 * tasks. call returns whatever that method returns.
 */
package sync.upload;

import app.framework.UploadContext;

import java.util.concurrent.Callable;

public final class DelegatingTask implements Callable {
    public final UploadContext uploadContext;

    public DelegatingTask(UploadContext uploadContext) {
        this.uploadContext = uploadContext;
    }

    @Override
    public final Object call() {
        return uploadContext.uploadConsumptions();
    }
}
