/*
 * Singleton that runs Facebook login and turns its results into Firebase credentials. init must
 * run first: it initializes the SDK, creates callbackManager and registers a login callback with
 * LoginManager. loginSignUp stores the caller's AsyncCallback in pendingCallback and starts the
 * login with the public_profile and email permissions. Activity results passed to onActivityResult
 * go to callbackManager, and the registered callback then delivers a Pair to pendingCallback.
 * getCredential wraps the resulting access token in a FacebookAuthCredential, and
 * getUserEmailAddress asks the Graph API for the user's id and email.
 */
package app.auth.social;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.measurement.LifecycleCallbacks;
import app.resources2.AsyncCallback;
import app.resources2.StringIds;
import auth.firebase.AuthResultListener;
import auth.model.LanguageStrings;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;

import android.util.Pair;

import androidx.core.os.BundleKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Process-wide singleton. Facebook login results reach its login callback through callbackManager.
 */
public final class FacebookEmailProvider {
    /**
     * Created by getInstance on its first call; every later call returns this same object.
     */
    public static FacebookEmailProvider instance;
    public WeakReference applicationRef;
    /**
     * Weak, so holding it here does not keep the activity from being collected; each reader must
     * handle a cleared or unset reference as null.
     */
    public WeakReference activityRef;
    public CallbackManagerImpl callbackManager;
    /**
     * Receives the next login result; it is replaced only when loginSignUp finds a live activity.
     */
    public AsyncCallback pendingCallback;
    public LanguageStrings languageStrings;

    /**
     * A null application gives null instead of reading the resource.
     */
    public static String getFacebookId(Application application) {
        if (application == null) {
            return null;
        }
        return application.getString(StringIds.facebook_app_id);
    }

    public static FacebookEmailProvider getInstance() {
        if (instance == null) {
            instance = new FacebookEmailProvider();
        }
        return instance;
    }

    /**
     * A null token gives a null credential rather than an exception.
     */
    public final AuthCredential getCredential(AccessToken accessToken) {
        if (accessToken == null) {
            return null;
        }
        return new FacebookAuthCredential(accessToken.getToken());
    }

    public final void getUserEmailAddress(LoginResult loginResult, AsyncCallback asyncCallback) {
        AccessToken token = loginResult.getAccessToken();
        AuthResultListener authResultListener = new AuthResultListener(asyncCallback);
        GraphRequest graphRequest = GraphRequest.Companion.newMeRequest(token, authResultListener);
        // Limits the /me response to the id and email fields.
        graphRequest.setParameters(BundleKt.bundleOf(new kotlin.Pair<>("fields", "id, email")));
        graphRequest.executeAsync();
    }

    public final void init(Application application, LanguageStrings langStrings) {
        this.applicationRef = new WeakReference(application);
        this.callbackManager = new CallbackManagerImpl();
        FacebookSdk.sdkInitialize(application);
        // The callbacks read pendingCallback and languageStrings when they fire, not now, so the
        // languageStrings assignment at the end of init still reaches them.
        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                AsyncCallback callback = pendingCallback;
                if (callback != null) {
                    // A cancel is reported with both values null, unlike an error, which carries
                    // an exception.
                    callback.onAsyncComplete(new Pair(null, null));
                }
            }

            @Override
            public void onError(FacebookException error) {
                AsyncCallback callback = pendingCallback;
                if (callback != null) {
                    // The exception message is null when no language strings have been set.
                    String errorMsg = languageStrings == null ? null : languageStrings.facebookGenericError;
                    callback.onAsyncComplete(new Pair(null, new Exception(errorMsg)));
                }
            }

            @Override
            public void onSuccess(LoginResult result) {
                AsyncCallback callback = pendingCallback;
                if (callback != null) {
                    callback.onAsyncComplete(new Pair(result, null));
                }
            }
        });
        // Lifecycle callbacks are registered on the application read back from applicationRef,
        // which was set from the argument at the top of init.
        WeakReference ref = this.applicationRef;
        if (ref == null) {
            application = null;
        } else {
            application = (Application) ref.get();
        }
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new LifecycleCallbacks(this, 2));
        }
        this.languageStrings = langStrings;
    }

    public final void loginSignUp(AsyncCallback asyncCallback) {
        Activity activity;
        WeakReference ref = this.activityRef;
        if (ref == null) {
            activity = null;
        } else {
            activity = (Activity) ref.get();
        }
        // Without a live activity the call returns at once: pendingCallback keeps its old value
        // and asyncCallback is never called.
        if (activity == null) {
            return;
        }
        this.pendingCallback = asyncCallback;
        String[] elements = new String[]{"public_profile", "email"};
        final ArrayList permissions = new ArrayList(Arrays.asList(elements));
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    public final void logout() {
        if (LoginManager.getInstance() != null) {
            LoginManager.getInstance().logOut();
        }
    }

    /**
     * Requires init to have run, since callbackManager is created there; returns whether the
     * manager handled this result.
     */
    public final boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        return this.callbackManager.onActivityResult(requestCode, resultCode, intent);
    }

    public final void setLanguageStrings(LanguageStrings langStrings) {
        this.languageStrings = langStrings;
    }
}
