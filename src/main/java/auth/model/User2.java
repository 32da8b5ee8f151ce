/*
 * Defines a user profile with getters and setters, two ways to populate it, and observer
 * registration in the java.util.Observable style, so one object can be filled, copied and watched.
 */
package auth.model;

import android.net.Uri;

import com.google.firebase.auth.FirebaseUser;

import java.util.Observer;

/**
 * User data that can be filled from a FirebaseUser or from
 * another user, and observed for changes.
 */
public interface User2 extends UserObserver {

    long getCreateDate();

    void setCreateDate(final long createDate);

    String getProvider();

    void setProvider(final String provider);

    String getUid();

    void setUid(final String uid);

    String getName();

    void setName(final String name);

    String getEmail();

    void setEmail(final String email);

    String getPhotoUrl();

    void setPhotoUrl(final String photoUrl);

    void setPhotoUrlFromUri(final Uri photoUrl);

    String getDob();

    void setDob(final String dob);

    String getGender();

    void setGender(final String gender);

    String getPostcode();

    void setPostcode(final String postcode);

    boolean isSignUpComplete();

    void setSignUpComplete(boolean signupComplete);

    /**
     * Returns a boxed Boolean, so the marketing value may be null, unlike the primitive
     * signUpComplete flag.
     */
    Boolean isMarketing();

    void setMarketing(final Boolean canReceiveMarketingFromHost);

    void initFromFBUser(final FirebaseUser fbUser, final String provider);

    void initFromUser(final User2 user);

    boolean isEmailVerificationSent();

    void setEmailVerificationRequestSent(boolean emailVerificationRequestSent);

    String getPassword();
    void setPassword(final String password);

    /**
     * These three signatures match java.util.Observable, so an Observable subclass such as
     * AbstractUser satisfies them without further code.
     */
    void addObserver(Observer observer);

    void deleteObserver(Observer observer);

    void deleteObservers();

    @Override
    void onCancelled();

    @Override
    void onDataChange(final User2 user);

}
