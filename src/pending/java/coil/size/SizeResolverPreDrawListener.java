/*
 * Waits for a view's size during pre-draw callbacks. On each callback it asks the resolver for a
 * size. Once one is available, it removes itself from the observer and resumes the waiting
 * coroutine with that size.
 */
package coil.size;

import android.view.ViewTreeObserver;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;

public final class SizeResolverPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CancellableContinuation continuation;
    public final ViewSizeResolver resolver;
    /**
     * Ensures the continuation is resumed at most once, even if onPreDraw runs again after a size
     * was found.
     */
    public boolean resumed;
    public final ViewTreeObserver observer;

    public SizeResolverPreDrawListener(ViewSizeResolver resolver, ViewTreeObserver observer, CancellableContinuation continuation) {
        this.resolver = resolver;
        this.observer = observer;
        this.continuation = continuation;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        Size size = this.resolver.getSize();
        if (size != null) {
            ViewTreeObserver viewTreeObserver = this.observer;
            ViewSizeResolver._access$removePreDrawListenerSafe(this.resolver, viewTreeObserver, this);
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(Result.constructor_impl(size));
            }
        }
        // Returning true lets the current draw proceed whether or not a size was found.
        return true;
    }
}
