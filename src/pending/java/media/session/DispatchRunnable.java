package media.session;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.b1_2;
import androidx.appcompat.app.m0;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.s1_2;
import androidx.core.view.z1_2;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.appevents.FlushReason;
import com.facebook.login.DeviceAuthDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.a2_2;
import com.google.android.gms.common.api.internal.b2_2;
import com.google.android.gms.common.api.internal.g1;
import com.google.android.gms.common.api.internal.i1_2;
import com.google.android.gms.common.api.internal.s0_2;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.Reference;

import appevents.EventQueue;
import appevents.UserDataStore;
import appmenu.MenuBuilder;
import availability.ApiAvailability;
import availability.PlayServicesUtil;
import crashshield.CrashShieldHandler;
import dispatch.QueueItem;
import dispatch.QueueWorker;
import matching.ViewMatcher;
import sync.SyncClient;
import tasks.PendingTask;
import utility.Utility;
import widget.StateHolder;

/**
 * A single Runnable whose kind selects the action; target must match the type that case casts to,
 * or it throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                androidx.media.a_2 connection = (androidx.media.a_2) target;
                // Kind 0 removes the connection from the service map, keyed by its callback
                // binder.
                connection.i.d.remove(((ServiceCallbacksCompat) connection.f).callbacks.getBinder());
                return;
            }
            case 1: {
                // Kinds 1, 14, 15, 18 and 27 are skipped when the crash shield flags this
                // runnable, and any throwable is handed to the shield.
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        ((PendingTask) target).execute();
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, this);
                    }
                }
                return;
            }
            case 2: {
                b1_2 actionBar = (b1_2) target;
                Window.Callback callback = actionBar.b;

                // Item-changed dispatch is paused while the menu is rebuilt, and resumed in
                // finally even if a callback throws.
                Menu menu = actionBar.b();
                MenuBuilder builder = (menu instanceof MenuBuilder) ? (MenuBuilder) menu : null;
                if (builder != null) {
                    builder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // The menu is cleared if either create or prepare refuses, so no half-built
                    // menu is left.
                    if (!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
                            || !callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (builder != null) {
                        builder.startDispatchingItemsChanged();
                    }
                }
                return;
            }
            case 3: {
                ActionBarContextView actionBarContextView = (ActionBarContextView) target;

                actionBarContextView.showOverflowMenu();
                return;
            }
            case 4: {
                s1_2 widget = (s1_2) target;
                // Clears field l before drawable state is refreshed.
                widget.l = null;
                widget.drawableStateChanged();
                return;
            }
            case 5: {
                Toolbar toolbar = (Toolbar) target;
                toolbar.showOverflowMenu();
                return;
            }
            case 6: {
                androidx.core.widget.b helper = (androidx.core.widget.b) target;
                View targetView = helper.c;
                androidx.core.widget.a_2 scroller = helper.a;
                // Stops at once once scrolling is inactive; the runnable is then not reposted.
                if (!helper.o) {
                    return;
                }
                // On the first run the scroller timing is reset: start time now, no stop time
                // (-1), and a value of 0.5.
                if (helper.m) {
                    helper.m = false;
                    scroller.e = AnimationUtils.currentAnimationTimeMillis();
                    scroller.g = -1;
                    scroller.f = scroller.e;
                    scroller.h = 0.5f;
                }
                // Scrolling continues while no stop time is set or its time window has not passed,
                // and while helper.e() allows it.
                if ((scroller.g <= 0
                        || AnimationUtils.currentAnimationTimeMillis() <= scroller.g + scroller.i)
                        && helper.e()) {
                    long uptimeMillis;
                    MotionEvent e;
                    // One ACTION_CANCEL goes to the target view the first time, so it drops its
                    // own touch handling.
                    if (helper.n) {
                        helper.n = false;
                        uptimeMillis = SystemClock.uptimeMillis();
                        e = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        targetView.onTouchEvent(e);
                        e.recycle();
                    }
                    // Field f is the last frame time; 0 means timing was never started.
                    if (scroller.f == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    float interpolated = scroller.a(currentAnimationTimeMillis);
                    long elapsed = currentAnimationTimeMillis - scroller.f;
                    scroller.f = currentAnimationTimeMillis;
                    // The delta is 4x(1-x) times elapsed ms; x=0.5 over 16 ms gives 16.
                    float delta = (((interpolated * 4.0f) + (-4.0f * interpolated * interpolated)) * elapsed);
                    helper.scrollTargetBy(
                            (int) (scroller.c * delta),
                            (int) (delta * scroller.d));
                    int overScrollMode = z1_2.OVER_SCROLL_ALWAYS;
                    // Reposts itself for the next animation frame until the condition above fails.
                    targetView.postOnAnimation(this);
                } else {
                    helper.o = false;
                }
                return;
            }
            case 7: {
                // The pending flag is cleared under this runnable's lock, not under the target's.
                synchronized (this) {
                    ((androidx.databinding.w_2) target).c = false;
                }
                // Drain the reference queue
                Reference ref = androidx.databinding.w_2.t.poll();
                // Entries whose references were collected are removed before bindings run.
                while (ref != null) {
                    if (ref instanceof androidx.databinding.x_2) {
                        ((androidx.databinding.x_2) ref).a();
                    }
                    ref = androidx.databinding.w_2.t.poll();
                }
                if (!((androidx.databinding.w_2) target).e.isAttachedToWindow()) {
                    // Don't execute the pending bindings until the View
                    // is attached again.
                    ((androidx.databinding.w_2) target).e.removeOnAttachStateChangeListener(androidx.databinding.w_2.u);
                    ((androidx.databinding.w_2) target).e.addOnAttachStateChangeListener(androidx.databinding.w_2.u);
                } else {
                    ((androidx.databinding.w_2) target).executePendingBindings();
                }
                return;
            }
            case 8: {
                Object value;
                androidx.lifecycle.f0_2 liveData = (androidx.lifecycle.f0_2) target;
                // Swaps out the pending value under the lock and resets it to the marker k, so a
                // later post is seen as new.
                synchronized (liveData.a_7) {
                    value = liveData.f;
                    liveData.f = androidx.lifecycle.f0_2.k;
                }
                // setValue runs outside the lock so observers cannot deadlock against posters.
                liveData.setValue(value);
                return;
            }
            case 9: {
                PreferenceGroup preferenceGroup = (PreferenceGroup) target;

                synchronized (this) {
                    // This lock is the runnable, not the group, so it does not serialize with
                    // other code touching N.
                    preferenceGroup.N.clear();
                }
                return;
            }
            case 10: {
                androidx.recyclerview.widget.h0_2 scrollBar = (androidx.recyclerview.widget.h0_2) target;
                ValueAnimator valueAnimator = scrollBar.K;
                int animatorState = scrollBar.L;
                // State 1 cancels a running animation, state 2 fades directly, and any other state
                // does nothing.
                if (animatorState == 1) {
                    valueAnimator.cancel();
                } else if (animatorState != 2) {
                    return;
                }
                // State 3 is the fade out: from the current animated value to 0 over 500 ms.
                scrollBar.L = 3;
                // getAnimatedValue must be a Float here, or the cast fails.
                valueAnimator.setFloatValues(new float[]{((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f});
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            }
            case 11: {
                RecyclerView rv = ((RecyclerView) target);

                // Acts only when field u is set and no layout is already pending.
                if (rv.u && !rv.isLayoutRequested()) {
                    if (!rv.s) {
                        rv.requestLayout();
                    } else if (rv.x) {
                        rv.w = true;
                    } else {
                        rv.m();
                    }
                }
                return;
            }
            case 12: {
                ((StaggeredGridLayoutManager) target).d();
                return;
            }
            case 13: {
                ((StateHolder) target).setState(0);
                return;
            }
            case 14: {
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        EventQueue.flushAndWait((FlushReason) target);
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, this);
                    }
                }
                return;
            }
            case 15: {
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        UserDataStore store = UserDataStore.INSTANCE;
                        // The store is initialized once, on first use, before user data is hashed
                        // and cached.
                        if (!UserDataStore.access$getInitialized$p(store).get()) {
                            UserDataStore.access$getTAG$p(store);
                            UserDataStore.access$initAndWait(store);
                        }
                        UserDataStore.access$updateHashUserData(store, (Bundle) target);
                        // Both external and internal hashed maps are written as JSON under
                        // separate cache keys.
                        UserDataStore.access$writeDataIntoCache(store, "com.facebook.appevents.UserDataStore.userData", Utility.mapToJsonStr(UserDataStore.access$getExternalHashedUserData$p(store)));
                        UserDataStore.access$writeDataIntoCache(store, "com.facebook.appevents.UserDataStore.internalUserData", Utility.mapToJsonStr(UserDataStore.access$getInternalHashedUserData$p(store)));
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, this);
                    }
                }
                return;
            }
            case 16: {
                QueueWorker worker = (QueueWorker) target;

                // Loops until stopped; an interrupt while running is consumed and the loop retries,
                // and once stopped the flag is set again and the loop exits.
                while (!worker.stopped) {
                    try {
                        // remove() on an empty queue throws unless the queue implementation
                        // blocks.
                        worker.process((QueueItem) worker.queue.remove());
                    } catch (InterruptedException e) {
                        if (worker.stopped) {
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }
                return;
            }
            case 17: {
                com.bumptech.glide.n_2 manager = (com.bumptech.glide.n_2) target;
                manager.c.addListener(manager);
                return;
            }
            case 18: {
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        ((DeviceAuthDialog) target).x();
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, this);
                    }
                }
                return;
            }
            case 19: {
                s0_2 task = (s0_2) target;
                ApiAvailability apiAvailability = task.d;
                Context context = task.c;
                apiAvailability.getClass();
                PlayServicesUtil.cancelAvailabilityErrorNotifications(context);
                return;
            }
            case 20: {
                g1 apiClient = (g1) target;
                apiClient.f();
                return;
            }
            case 21: {
                ClientHolder holder = (ClientHolder) target;
                g1 apiClient = (g1) holder.client;
                com.google.android.gms.common.api.f_2 api = apiClient.b;
                api.disconnect(api.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 22: {
                b2_2 task = (b2_2) target;

                a2_2 listener = task.g;
                // Reports a ConnectionResult with code 4 to the listener.
                ConnectionResult result = new ConnectionResult(4);
                ((i1_2) listener).zae(result);
                return;
            }
            case 23: {
                com.google.android.gms.common.api.internal.e0_2 impl = (com.google.android.gms.common.api.internal.e0_2) target;

                // The helper runs under impl.m, and the lock is released even if it throws.
                impl.m.lock();
                try {
                    com.google.android.gms.common.api.internal.e0_2.d(impl);
                } finally {
                    impl.m.unlock();
                }
                return;
            }
            case 24: {
                View view = ((TextInputLayout) target).c.g;
                // Clicks the view, then skips drawable transitions so the state shows at once.
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 25: {
                com.squareup.picasso.n_2 dispatcher = (com.squareup.picasso.n_2) target;
                m0 receiver = dispatcher.n;
                ((com.squareup.picasso.n_2) receiver.b).b.unregisterReceiver(receiver);
                return;
            }
            case 26: {
                // Rethrows the target wrapped in a RuntimeException, so this fails on whatever
                // thread runs it.
                throw new RuntimeException((Exception) target);
            }
            case 27: {
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        ViewMatcher.access$matchViews((ViewMatcher) target);
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, this);
                    }
                }
                return;
            }
            case 28: {
                SyncClient client = (SyncClient) target;
                // Drops writes that are still queued in the client's store.
                client.store.purgeOutstandingWrites();
                return;
            }
            default: {
                // Any kind above 28 lands here and needs this router type as target.
                androidx.mediarouter.media.v_2 mr = (androidx.mediarouter.media.v_2) target;
                mr.g();

                return;
            }
        }
    }
}
