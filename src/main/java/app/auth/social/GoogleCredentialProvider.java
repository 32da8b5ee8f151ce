/*
 * Singleton that runs Google sign-in through a GoogleApiClient and turns the signed-in account
 * into a Firebase credential. init builds sign-in options that ask for the email and an ID token
 * for the web client id, creates the client once, connects it and registers lifecycle callbacks.
 * loginSignUp stores the caller's AsyncCallback and starts the sign-in intent with request code
 * 9001. onActivityResult, given that code, reads the account from the returned intent and reports
 * a Pair to pendingCallback, mapping failure status codes to localized messages. getCredential
 * then builds a GoogleAuthCredential from the account's ID token.
 */
package app.auth.social;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.measurement.LifecycleCallbacks;
import app.resources2.AsyncCallback;
import app.resources2.StringIds;
import auth.model.LanguageStrings;

import android.util.Pair;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;

import java.lang.ref.WeakReference;

public final class GoogleCredentialProvider implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static GoogleCredentialProvider instance;
    public WeakReference applicationRef;
    public WeakReference activityRef;
    /**
     * Rebuilt on every init call, but the API client keeps the options it was built with on the
     * first call, because the client is created only while apiClient is null.
     */
    public GoogleSignInOptions signInOptions;
    public AsyncCallback pendingCallback;
    public LanguageStrings languageStrings;
    public GoogleApiClient apiClient;

    public static GoogleCredentialProvider getInstance() {
        if (instance == null) {
            instance = new GoogleCredentialProvider();
        }
        return instance;
    }

    /**
     * A null application gives null instead of reading the resource.
     */
    public static String getWebClientId(Application application) {
        if (application == null) {
            return null;
        }
        return application.getString(StringIds.web_client_id);
    }

    /**
     * Returns null before init has run or once the application has been collected.
     */
    public final Application getApplication() {
        if (this.applicationRef == null) {
            return null;
        }
        return (Application) this.applicationRef.get();
    }

    public final AuthCredential getCredential(GoogleSignInAccount account) {
        if (account == null) {
            return null;
        }
        // Only the ID token is used; the access token argument to GoogleAuthCredential is passed
        // as null.
        String idToken = account.getIdToken();
        return new GoogleAuthCredential(idToken, null);
    }

    public final void init(Application application, LanguageStrings langStrings) {
        GoogleApiClient client = null;
        this.applicationRef = new WeakReference(application);
        GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        optionsBuilder.requestEmail();
        // getApplication reads applicationRef, which was set just above, so the client id comes
        // from the application passed in.
        optionsBuilder.requestIdToken(getWebClientId(getApplication()));
        this.signInOptions = optionsBuilder.build();
        this.languageStrings = langStrings;
        // The client is created only once and reused on later calls
        if (this.apiClient == null) {
            Application application2 = getApplication();
            if (application2 != null) {
                GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(application2);
                clientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, this.signInOptions);
                clientBuilder.addOnConnectionFailedListener(this);
                clientBuilder.addConnectionCallbacks(this);
                client = clientBuilder.build();
            }
            this.apiClient = client;
        }
        // connect runs on every init call, including when the client already existed; the first
        // call needs a non-null application so that apiClient is set before this line.
        this.apiClient.connect();
        Application currentApplication = getApplication();
        if (currentApplication == null) {
        } else {
            final int i = 3;
            currentApplication.registerActivityLifecycleCallbacks(new LifecycleCallbacks(this, i));
        }
    }

    public final void loginSignUp(AsyncCallback asyncCallback) {
        final Activity activity;
        WeakReference ref = this.activityRef;
        if (ref == null) {
            activity = null;
        } else {
            activity = (Activity) ref.get();
        }
        // Each guard that fails returns silently: no live activity, an activity that is not a
        // FragmentActivity, or no client. In those cases pendingCallback keeps its previous value
        // and asyncCallback is never called.
        if (activity == null) {
        } else {
            if (!(activity instanceof FragmentActivity)) {
            } else {
                if (this.apiClient == null) {
                } else {
                    this.pendingCallback = asyncCallback;
                    // Request code checked again in onActivityResult
                    int i = 9001;
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(this.apiClient);
                    activity.startActivityForResult(signInIntent, i);
                }
            }
        }
    }

    public final void logout() {
        final Activity activity;
        WeakReference ref = this.activityRef;
        if (ref == null) {
            activity = null;
        } else {
            activity = (Activity) ref.get();
        }
        if (activity == null) {
        } else {
            if (!(activity instanceof FragmentActivity)) {
            } else {
                if (this.apiClient == null) {
                } else {
                    // Needs the same live FragmentActivity and client as loginSignUp, even though
                    // the activity itself is not passed to signOut.
                    Auth.GoogleSignInApi.signOut(this.apiClient);
                }
            }
        }
    }

    /**
     * Other request codes are ignored. Success delivers Pair(account, null), and failure delivers
     * Pair(null, exception).
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        String messageProvider;
        GoogleSignInAccount result;
        final int i = 9001;
        if (requestCode != i) {
        } else {
            Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult rethrows the ApiException of a failed task, which moves control to the
                // catch branch.
                result = signedInAccountFromIntent.getResult(ApiException.class);
                final AsyncCallback pendingCallback = this.pendingCallback;
                if (pendingCallback != null) {
                    pendingCallback.onAsyncComplete(new Pair(result, null));
                } else {
                }
            } catch (ApiException e) {
                AsyncCallback pendingCallback2 = this.pendingCallback;
                if (pendingCallback2 != null) {
                    int statusCode = e.getStatusCode();
                    LanguageStrings languageStrings = this.languageStrings;
                    messageProvider = null;
                    if (languageStrings != null) {
                        // Example: a cancelled sign-in (SIGN_IN_CANCELLED) yields an Exception
                        // carrying languageStrings.googleSignInCanceled. An unmapped code, or no
                        // strings set, yields an Exception with a null message.
                        if (statusCode == CommonStatusCodes.SIGN_IN_REQUIRED) {
                            messageProvider = languageStrings.googleSignInRequired;
                        } else if (statusCode == CommonStatusCodes.INVALID_ACCOUNT) {
                            messageProvider = languageStrings.googleSignInInvalidAccount;
                        } else if (statusCode == CommonStatusCodes.NETWORK_ERROR) {
                            messageProvider = languageStrings.networkError;
                        } else if (statusCode == CommonStatusCodes.INTERNAL_ERROR) {
                            messageProvider = languageStrings.googleSignInInternalError;
                        } else if (statusCode == GoogleSignInStatusCodes.SIGN_IN_FAILED) {
                            messageProvider = languageStrings.googleSignInFailed;
                        } else if (statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                            messageProvider = languageStrings.googleSignInCanceled;
                        } else if (statusCode == GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS) {
                            messageProvider = languageStrings.googleSignInCurrentlyInProgress;
                        }
                    }
                    pendingCallback2.onAsyncComplete(new Pair(null, new Exception(messageProvider)));
                } else {
                }
            }
        }
    }

    /**
     * Connection events change no state here; loginSignUp does not check the connection status
     * before using apiClient.
     */
    @Override
    public final void onConnected(Bundle connectExtras) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectResult) {
        final String str = connectResult.getErrorMessage();
        // A toast is shown only with a live application and a non-empty message.
        if (getApplication() != null && str != null && !str.isEmpty()) {
            Toast.makeText(getApplication(), str, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    /**
     * Affects only the messages of later failures; the sign-in options and the client are left as
     * they are.
     */
    public final void setLanguageStrings(LanguageStrings languageStrings) {
        this.languageStrings = languageStrings;
    }
}
