package com.renvolia.framework.firebaseauth.firebase;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;

import java.lang.ref.WeakReference;

import app.resources2.AsyncCallback;
import auth.firebase.AuthResultListener;
import auth.firebase.FirebaseAuthCallback;
import auth.model.LanguageStrings;
import auth.model.User2;
import com.google.firebase.auth.UserInfo;
import app.auth.social.FacebookEmailProvider;
import app.auth.social.GoogleCredentialProvider;
import android.util.Pair;
import app.analytics.StringUtils;

/**
 * Holds a lazily created shared instance; nothing works until init() has set firebaseAuth, and
 * most calls quietly return or report nothing before that.
 */
public final class FirebaseAuthManager
{
	public static FirebaseAuthManager instance = null;

	public static WeakReference<Application> applicationRef;
	public        LanguageStrings            languageStrings;
	public        FirebaseAuth               firebaseAuth;

	/**
	 * Turns a finished sign-in task into one AFBFirebaseLoginSignUpResponse. On success it carries
	 * the user and the login/sign-up kind; on failure both are null and only a wrapped error
	 * message is set.
	 */
	public static void notifyLoginSignUpResult(final FirebaseAuthManager manager,
			final Task authResultTask,
			final AsyncCallback callback,
			final AFBFirebase$AFBFirebaseLoginSignUpResponse.LoginOrSignUp loginOrSignUp)
	{
		// With no task or no FirebaseAuth the callback is never called, so a caller waiting on it
		// gets no reply.
		if (authResultTask == null || manager.firebaseAuth == null)
		{
			return;
		}

		if (authResultTask.isSuccessful())
		{
			if (callback != null)
			{
				final AuthResult result = (AuthResult) authResultTask.getResult();
				callback.onAsyncComplete(new AFBFirebase$AFBFirebaseLoginSignUpResponse(
						result.getUser(), loginOrSignUp, null));
			}
			return;
		}

		if (callback != null)
		{
			final Throwable exception = authResultTask.getException();
			// The message may be null, for example an auth error code with no mapping, giving an
			// Exception with a null message.
			final String errorMessage = getErrorMessage(exception, manager.languageStrings);
			callback.onAsyncComplete(
					new AFBFirebase$AFBFirebaseLoginSignUpResponse(null, null,
							new Exception(errorMessage)));
		}
	}

	/**
	 * Returns an error message based on a supplied exception.
	 */
	@Nullable
	public static String getErrorMessage(@Nullable final Throwable exception,
			@Nullable final LanguageStrings languageStrings)
	{
		if (exception instanceof FirebaseAuthException)
		{
			final FirebaseAuthException firebaseAuthException = (FirebaseAuthException) exception;

			final String errorCode = firebaseAuthException.getErrorCode();
			// Without language strings or an error code, an auth exception gives null rather than
			// falling back to its own message.
			if ((languageStrings != null) && (errorCode != null))
			{
				switch (errorCode)
				{
					case "ERROR_INVALID_EMAIL":
						return languageStrings.firebaseBadlyFormattedEmail;

					case "ERROR_USER_NOT_FOUND":
						return languageStrings.firebaseUserNotFound;

					case "ERROR_USER_DISABLED":
						return languageStrings.firebaseAccountDisabled;

					case "ERROR_WRONG_PASSWORD":
						return languageStrings.firebaseInvalidPassword;

					case "ERROR_EMAIL_ALREADY_IN_USE":
						return languageStrings.firebaseEmailAddressIsAlreadyInUseByAnotherAccount;

					case "ERROR_WEAK_PASSWORD":
						return languageStrings.firebaseWeakPassword;

					case "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL":
						return languageStrings.firebaseAccountAlreadyExistsWithDifferentCredentials;

					case "ERROR_INVALID_CREDENTIAL":
						return languageStrings.firebaseInvalidCredential;
				}
			}
		}
		else if (exception instanceof FirebaseNetworkException)
		{
			if (languageStrings != null)
			{
				return languageStrings.networkError;
			}
		}
		else if (exception != null)
		{
			// Only exceptions that are neither auth nor network errors use their own localized
			// message.
			return exception.getLocalizedMessage();
		}

		return null;
	}

	/**
	 * Not synchronized, so two threads calling this first at the same moment could each create an
	 * instance.
	 */
	public static FirebaseAuthManager getInstance()
	{
		if (instance == null)
		{
			instance = new FirebaseAuthManager();
		}

		return instance;
	}

	/**
	 * Checks whether a user is registered with a supplied provider.
	 */
	public final void isRegisteredWithProvider(final String email,
			@NonNull final String provider,
			final AsyncCallback callback)
	{
		// Answers false with an error straight away so no lookup is started for an empty provider.
		if (StringUtils.isEmpty(provider))
		{
			if (callback != null)
			{
				callback.onAsyncComplete(
						new Pair(Boolean.FALSE, new Exception("provider is empty")));
			}
			return;
		}

		getProvidersForEmail(email, new FirebaseAuthCallback(this, provider, callback));
	}

	/**
	 * Returns the current user.
	 */
	public final FirebaseUser getCurrentUser()
	{
		if (firebaseAuth != null)
		{
			return firebaseAuth.getCurrentUser();
		}

		return null;
	}

	/**
	 * Returns the current user's UID.
	 */
	public final String getCurrentUserId()
	{
		final FirebaseUser currentUser = getCurrentUser();
		if (currentUser != null)
		{
			return currentUser.getUid();
		}

		return null;
	}

	/**
	 * Returns the provider for the current user.
	 */
	public final String getCurrentUserProvider()
	{
		return getProvider(getCurrentUser());
	}

	/**
	 * Returns the provider for a supplied user.
	 */
	public final String getProvider(@Nullable final FirebaseUser user)
	{
		if (user == null)
		{
			return null;
		}

		// These ids are matched by substring, so "google" matches an id such as "google.com".
		final String EMAIL_SIGN_IN_PROVIDER     = "password";
		final String FACEBOOK_SIGN_IN_PROVIDER  = "facebook";
		final String GOOGLE_SIGN_IN_PROVIDER    = "google";
		final String ANONYMOUS_SIGN_IN_PROVIDER = "firebase";

		// Defaults to email/password when no Facebook or Google entry is found. A later matching
		// entry overwrites an earlier one, so the last match wins.
		String provider = EMAIL_SIGN_IN_PROVIDER;
		for (final UserInfo profile : user.getProviderData())
		{
			// Id of the provider
			// e.g. 'google.com' or 'facebook.com'

			final String providerId = profile.getProviderId();

			if ((providerId.contains(FACEBOOK_SIGN_IN_PROVIDER)))
			{
				provider = FACEBOOK_SIGN_IN_PROVIDER;
			}
			else if ((providerId.contains(GOOGLE_SIGN_IN_PROVIDER)))
			{
				provider = GOOGLE_SIGN_IN_PROVIDER;
			}
		}

		// Checked last so that an anonymous user always reports "firebase", whatever the provider
		// data holds.
		if (user.isAnonymous())
		{
			provider = ANONYMOUS_SIGN_IN_PROVIDER;
		}

		return provider;
	}

	/**
	 * Finds the email sign-in methods associated with a supplied email.
	 */
	public final void getProvidersForEmail(@Nullable final String email, final AsyncCallback callback)
	{
		if (firebaseAuth == null)
		{
			return;
		}

		// The empty-email error comes before any request; the Pair carries null where a result
		// would go.
		if (StringUtils.isEmpty(email))
		{
			if (callback != null)
			{
				callback.onAsyncComplete(
						new Pair(null, new IllegalArgumentException("email is empty")));
			}

			return;
		}

		firebaseAuth.fetchSignInMethodsForEmail(email)
				.addOnCompleteListener(new AuthResultListener(callback));
	}

	public final void init(final Application application, final LanguageStrings languageStrings)
	{
		// FirebaseAuth is set first because the provider setup and every other method depend on
		// it.
		this.firebaseAuth = FirebaseAuth.getInstance();

		this.applicationRef = new WeakReference<>(application);

		setLanguageStrings(languageStrings);

		// Each social provider is set up only when its id is configured; otherwise their shared
		// instances keep whatever state they had.
		if (!StringUtils.isEmpty(FacebookEmailProvider.getFacebookId(application)))
		{
			FacebookEmailProvider.getInstance()
					.init((Application) applicationRef.get(), languageStrings);
		}

		if (!StringUtils.isEmpty(GoogleCredentialProvider.getWebClientId(application)))
		{
			GoogleCredentialProvider.getInstance()
					.init((Application) applicationRef.get(), languageStrings);
		}
	}

	/**
	 * Checks whether the current user's email is verified.
	 */
	public final void isCurrentUserEmailVerified(final AsyncCallback callback)
	{
		isUserEmailVerified(getCurrentUser(), callback);
	}

	/**
	 * Checks whether the current user is using a supplied provider.
	 * <p>
	 * If there is no current user, then <b>false</b> is returned.
	 */
	public final boolean isCurrentUserUsingProvider(final String provider)
	{
		if (getCurrentUser() == null)
		{
			return false;
		}

		// A user with no provider match compares as "password", so email users match "password".
		return StringUtils.safeStringCompare(getCurrentUserProvider(), provider);
	}

	/**
	 * Checks whether the supplied user's email is verified.
	 */
	public final void isUserEmailVerified(final FirebaseUser user, final AsyncCallback callback)
	{
		if (user == null)
		{
			if (callback != null)
			{
				// No user is reported as not verified with no error, unlike the synchronous
				// isUserEmailVerified, which treats no user as verified.
				callback.onAsyncComplete(new Pair(Boolean.FALSE, null));
			}

			return;
		}

		// Reload the user, then report through the listener.
		user.reload()
				.addOnCompleteListener(task -> {
					// The reloaded state, or not verified with the reload's error.
					if (callback != null)
					{
						callback.onAsyncComplete(task.isSuccessful()
								? new Pair(user.isEmailVerified(), null)
								: new Pair(Boolean.FALSE, task.getException()));
					}
				});
	}

	/**
	 * Checks whether a user is registered with email and password.
	 */
	public final void isUserRegisteredByEmail(final String email, final AsyncCallback callback)
	{
		isRegisteredWithProvider(email, "password", callback);
	}

	/**
	 * Checks whether the supplied user is registered with Facebook.
	 */
	public final void isUserRegisteredByFacebook(@Nullable final String email,
			final AsyncCallback callback)
	{
		isRegisteredWithProvider(email, "facebook", callback);
	}

	/**
	 * Checks whether the supplied user is registered with Google.
	 */
	public final void isUserRegisteredByGoogle(final String email, final AsyncCallback callback)
	{
		isRegisteredWithProvider(email, "google", callback);
	}

	/**
	 * Attempts to log in/sign up a supplied user.
	 */
	public final void loginSignUp(final User2 user, final AsyncCallback callback)
	{
		if (user == null)
		{
			return;
		}

		// Login using the provider

		final String provider = user.getProvider();

		// Switching on a null provider throws NullPointerException; an unknown provider falls
		// through and the callback is never called.
		switch (provider)
		{
			case "facebook":
				FacebookEmailProvider.getInstance()
						.loginSignUp(new FacebookSignInCallback(this, callback, user));
				break;

			case "google":
				GoogleCredentialProvider.getInstance()
						.loginSignUp(new GoogleSignInCallback(this, callback, user));
				break;

			case "password":
				// Both the email and the password are required

				final String email    = user.getEmail();
				final String password = user.getPassword();

				// Email sign-in first checks whether the address is registered; EmailAuthCallback
				// then decides between login and sign-up.
				if (!StringUtils.isEmpty(email) && !StringUtils.isEmpty(password))
				{
					isUserRegisteredByEmail(user.getEmail(),
							new EmailAuthCallback(this, callback, email, user, password));
				}
				else if (callback != null)
				{
					callback.onAsyncComplete(new AFBFirebase$AFBFirebaseLoginSignUpResponse(null, null,
							new IllegalArgumentException("email or user is empty")));
				}
				break;

			case "firebase":
				// Anonymous login

				firebaseAuth.signInAnonymously()
						.addOnCompleteListener(new SignUpCompleteListener(this, callback, user));
				break;
		}
	}

	/**
	 * Logs the current user out.
	 */
	public final void logout()
	{
		if (firebaseAuth == null)
		{
			return;
		}

		firebaseAuth.signOut();
	}

	/**
	 * Activity result callback for social logins.
	 */
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		// Both providers get every result; each is left to ignore request codes that are not its
		// own.
		FacebookEmailProvider.getInstance().onActivityResult(requestCode, resultCode, data);
		GoogleCredentialProvider.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends an email verification request if the current user is signed in.
	 *
	 * @return false if Firebase Auth has not been initialised, true otherwise.
	 */
	public final boolean sendEmailVerificationRequest()
	{
		if (firebaseAuth == null)
		{
			return false;
		}

		final FirebaseUser currentUser = getCurrentUser();
		if (currentUser != null)
		{
			// Email verification
			currentUser.sendEmailVerification();
		}

		return true;
	}

	/**
	 * Sends a password reset email to a supplied email address.
	 */
	public final void sendPasswordReset(final String email)
	{
		if (firebaseAuth == null)
		{
			return;
		}

		// The request is sent without checking the email and without reporting the outcome.
		firebaseAuth.sendPasswordResetEmail(email);
	}

	/**
	 * Sets the language strings used for error messages.
	 */
	public final void setLanguageStrings(final LanguageStrings languageStrings)
	{
		if (languageStrings != null)
		{
			languageStrings.toString();
		}

		this.languageStrings = languageStrings;
		// The same strings object is shared with both providers so their error messages stay in
		// step.
		GoogleCredentialProvider.getInstance().languageStrings = languageStrings;
		FacebookEmailProvider.getInstance().languageStrings = languageStrings;
	}

	/**
	 * Checks whether the current user's email is verified.
	 */
	public final boolean isCurrentUserEmailVerified()
	{
		return isUserEmailVerified(getCurrentUser());
	}

	/**
	 * Checks whether the supplied user's email is verified.
	 *
	 * @return true if there is no user or the email is verified, false otherwise.
	 */
	public final boolean isUserEmailVerified(final FirebaseUser user)
	{
		// No user counts as verified.
		return (user == null) || user.isEmailVerified();
	}
}
