/*
 * Implements User2's population and notification logic on top of java.util.Observable, and
 * subclasses supply the storage behind each getter and setter. A user is filled in one of two
 * ways: from a FirebaseUser plus a provider name, or by copying another User2. onDataChange copies
 * an incoming user and then notifies registered observers, passing this object.
 */
package auth.model;

import android.net.Uri;

import com.google.firebase.auth.FirebaseUser;

import java.util.Observable;

import com.google.firebase.auth.UserInfo;
import app.analytics.StringUtils;

/**
 * Observable user model that can be filled from a FirebaseUser
 * or copied from another user.
 */
public abstract class AbstractUser extends Observable implements User2 {

    private static final String TAG = "c";

    public AbstractUser() {

    }

    @Override
    public void initFromFBUser(final FirebaseUser fbUser, final String provider) {
        // A null Firebase user leaves every field untouched, including the provider.
        if (fbUser == null) {
            return;
        }

        // Set provider.
        setProvider(provider);

        // Set name (display name)
        if (!StringUtils.safeStringCompare(provider, "password")) {
            // When safeStringCompare(provider, "password") is false, the name comes from the first
            // provider entry that has a display name. If no entry has one, the name is set to an
            // empty string.
            String name = "";
            for (UserInfo providerInfo : fbUser.getProviderData()) {
                if (providerInfo.getDisplayName() != null) {
                    name = providerInfo.getDisplayName();
                    break;
                }
            }
            setName(name == null ? (getName()) : (name));
        }

        // Set photo url.
        if (!StringUtils.safeStringCompare(provider, "password")) {
            // The photo URL is taken from the first provider entry that has a display name. If
            // there is none, uri stays null and setPhotoUrlFromUri leaves the stored URL
            // unchanged.
            Uri uri = null;
            for (UserInfo providerInfo : fbUser.getProviderData()) {
                if (providerInfo.getDisplayName() != null) {
                    uri = providerInfo.getPhotoUrl();
                    break;
                }
            }
            setPhotoUrlFromUri(uri);
        }


        // Set email.
        setEmail(fbUser.getEmail());

        // Set user uid
        setUid(fbUser.getUid());
    }

    @Override
    public void initFromUser(final User2 user) {
        // A null source is a no-op.
        if (user == null) {
            return;
        }

        // Copies each profile field declared on User2 except the password, so copying never
        // overwrites this user's password.
        setCreateDate(user.getCreateDate());

        setProvider(user.getProvider());
        setName(user.getName());
        setEmail(user.getEmail());
        setPhotoUrl(user.getPhotoUrl());

        setGender(user.getGender());
        setDob(user.getDob());
        setMarketing(user.isMarketing());

        setUid(user.getUid());

        setPostcode(user.getPostcode());

        setSignUpComplete(user.isSignUpComplete());

        setEmailVerificationRequestSent(user.isEmailVerificationSent());
    }


    @Override
    public void onCancelled() {
        return;
    }


    @Override
    public void onDataChange(final User2 user) {
        if (user == null) {
            return;
        }

        user.toString();

        initFromUser(user);

        // setChanged must come first, because java.util.Observable delivers notifyObservers only
        // when the changed flag is set, and clears the flag afterwards.
        setChanged();
        notifyObservers(this);
    }


    @Override
    public void setPhotoUrlFromUri(final Uri photoUrl) {
        // A null Uri leaves the current photo URL as it is; otherwise the Uri's string form is
        // stored.
        if (photoUrl == null) {
            return;
        }
        final String photoUrlString = photoUrl.toString();
        setPhotoUrl(photoUrlString);
    }


    @Override
    public String toString() {
        return "AFBUser{" +
                "createDate=" + getCreateDate() +
                ", provider='" + getProvider() + '\'' +
                ", uid='" + getUid() + '\'' +
                ", name='" + getName() + '\'' +
                ", email='" + getEmail() + '\'' +
                ", photoUrl='" + getPhotoUrl() + '\'' +
                ", dob='" + getDob() + '\'' +
                ", gender='" + getGender() + '\'' +
                ", postcode='" + getPostcode() + '\'' +
                ", marketing=" + isMarketing() +
                ", signUpComplete=" + isSignUpComplete() +
                ", emailVerificationSent=" + isEmailVerificationSent() +
                '}';
    }

    public AbstractUser(final int i) {

    }

}
