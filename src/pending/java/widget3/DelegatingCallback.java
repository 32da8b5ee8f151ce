/*
 * Adapts one wrapped object to several callback interfaces, with each method casting delegate to
 * the type it needs and acting on it. The methods cover swipe dismissal of a view, JSON encoding,
 * returning an animation and passing window insets to CoordinatorLayout children. Others forward
 * login outcomes to a pending callback, report a remote display stop and finish a sign-in activity
 * once its loader is done. Calling a method whose type does not match the wrapped object fails
 * with a ClassCastException.
 */
package widget3;

import animation.AnimationFactory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Objects;

import app.auth.social.FacebookEmailProvider;
import app.resources2.AsyncCallback;
import auth.model.LanguageStrings;
import encoding.ObjectEncoder;
import util.Pair2;

import accessibility.ViewCommand;
import accessibility.ViewCommandArgs;

import login.LoginCallback;

import signin.SignInClientsLoader;

import data.DatabaseHelperBase;

import json.JsonEncoderSettings;
import json.JsonValueEncoderContext;

import loading.ContentLoader;
import logging.CastLogger;
import swipe.DismissHandler;

/**
 * Implements several callback interfaces; each callback casts the wrapped object
 * to the type it works on.
 */
public final class DelegatingCallback implements ViewCommand, AnimationFactory, LoginCallback, DatabaseHelperBase, ObjectEncoder, OnApplyWindowInsetsListener, OnCompleteListener {

    /**
     * The actual type of this object decides which of the callback methods may be called.
     */
    public final Object delegate;

    public DelegatingCallback(Object _delegate) {
        delegate = _delegate;
    }

    @Override
    public boolean perform(View child, ViewCommandArgs state) {
        SwipeDismissBehavior<?> swipeDismissBehavior = ((SwipeDismissBehavior<?>) delegate);

        // When the behavior refuses, the view is left untouched and false is returned.
        if (swipeDismissBehavior.canSwipeDismissView(child)) {
            int overScrollMode = ViewCompat.OVER_SCROLL_ALWAYS;
            boolean isRtl = (child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            // Example: g equal to SWIPE_DIRECTION_START_TO_END in a right-to-left layout gives
            // true, so a view 300 pixels wide is shifted by -300. With
            // SWIPE_DIRECTION_END_TO_START this happens only in left-to-right layouts, and every
            // other case shifts right.
            boolean dismissToLeft = ((swipeDismissBehavior.g == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl) ||
                    (swipeDismissBehavior.g == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl));

            int offset;
            if (dismissToLeft) {
                // Move the view off to the left
                offset = -child.getWidth();
            } else {
                // Move the view off to the right
                offset = child.getWidth();
            }
            // The view is moved by its own full width and made transparent before any listener is
            // told.
            child.offsetLeftAndRight(offset);
            child.setAlpha(0f);

            SwipeDismissListener listener = swipeDismissBehavior.b;
            if (listener != null) {
                ((DismissHandler) listener).onDismiss(child);
            }
            return true;
        }
        return false;
    }

    @Override
    public String encode(Object value) {
        StringWriter writer = new StringWriter();
        try {
            // A StringWriter collects the text, and if an IOException occurs, the text written up
            // to that point is returned.
            encode(value, writer);
        } catch (IOException ignore) {
        }
        return writer.toString();
    }

    @Override
    public void encode(Object value, Writer writer) throws IOException {
        JsonEncoderSettings encoder = (JsonEncoderSettings) delegate;
        // A new encoder context is built on each call from the settings' encoders and
        // null-handling flag, so none is reused between calls.
        JsonValueEncoderContext encoderContext = new JsonValueEncoderContext(writer, encoder.objectEncoders,
                encoder.valueEncoders, encoder.fallbackEncoder, encoder.ignoreNullValues);
        encoderContext.writeValue(value, false);
        encoderContext.finish();
        // Flushing last makes sure all buffered output reaches the caller's writer before
        // returning.
        encoderContext.jsonWriter.flush();
    }

    @Override
    public Animation createAnimation(Context context) {
        // The context is ignored, and every call returns the same wrapped Animation.
        return (Animation) delegate;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        CoordinatorLayout cl = ((CoordinatorLayout) delegate);

        // Insets equal to the stored cl.n are ignored, which skips both the child pass and the
        // relayout.
        if (!Objects.equals(cl.n, insets)) {
            cl.n = insets;
            // With a top system window inset of 24 this is true. With 0 it is false, and if the
            // layout also has no background, drawing is turned off.
            cl.o = insets != null && insets.getSystemWindowInsetTop() > 0;
            cl.setWillNotDraw(!cl.o && cl.getBackground() == null);
            if (!insets.a.o()) {
                int childCount = cl.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = cl.getChildAt(i);
                    int overScrollMode = ViewCompat.OVER_SCROLL_ALWAYS;
                    if (child.getFitsSystemWindows()) {
                        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                        // Children are visited in order, and each behavior receives the insets
                        // returned by the one before it. The loop stops as soon as insets.a.o()
                        // becomes true.
                        if (lp.a_7 != null) {
                            insets = ((CoordinatorLayout.Behavior) lp.a_7).onApplyWindowInsets(cl, child, insets);
                            boolean consumed = insets.a.o();
                            if (consumed) {
                                break;
                            }
                        }
                    }
                }
            }
            cl.requestLayout();
        }
        // The insets are handed on as left by the child behaviors above.
        return insets;
    }

    @Override
    public void onCancel() {
        FacebookEmailProvider login = (FacebookEmailProvider) delegate;
        AsyncCallback callback = login.pendingCallback;
        if (callback != null) {
            // A cancel is reported as a pair with neither a result nor an error.
            callback.onAsyncComplete(new Pair2(null, null));
        }
    }

    @Override
    public void onError(FacebookException error) {
        error.getMessage();
        FacebookEmailProvider login = (FacebookEmailProvider) delegate;
        AsyncCallback callback = login.pendingCallback;
        if (callback != null) {
            LanguageStrings languageStrings = login.languageStrings;
            // Without language strings the exception is still sent, only with a null message.
            String errorMsg = languageStrings == null ? null : languageStrings.facebookGenericError;
            Exception ex = new Exception(errorMsg);
            callback.onAsyncComplete(new Pair2(null, ex));
        }
    }

    @Override
    public void onSuccess(Object object) {
        LoginResult result = (LoginResult) object;
        FacebookEmailProvider login = (FacebookEmailProvider) delegate;
        AsyncCallback callback = login.pendingCallback;
        if (callback != null) {
            callback.onAsyncComplete(new Pair2(result, null));
        }
    }

    @Override
    public void onComplete(Task task) {
        CastRemoteDisplayLocalService castRemoteDisplayLocalService = (CastRemoteDisplayLocalService) delegate;
        // Either way, only a message is passed to b.
        if (task.isSuccessful()) {
            CastLogger logger = CastRemoteDisplayLocalService.i;
            castRemoteDisplayLocalService.b("remote display stopped");
            return;
        }
        CastLogger logger = CastRemoteDisplayLocalService.i;
        castRemoteDisplayLocalService.b("Unable to stop the remote display, result unsuccessful");
    }

    @Override
    public ContentLoader onCreateLoader(int i, Bundle bundle) {
        SignInHubActivity signInHubActivity = (SignInHubActivity) delegate;
        return new SignInClientsLoader(signInHubActivity, GoogleApiClient.getAllClients());
    }

    @Override
    public void onLoadFinished(ContentLoader loader, Object object) {
        SignInHubActivity activity = (SignInHubActivity) delegate;
        // The loader's result is not read; the activity finishes with the values already held in t
        // and u.
        activity.setResult(activity.t, activity.u);
        activity.finish();
    }

    @Override
    public void onLoaderReset(ContentLoader loader) {
    }
}
