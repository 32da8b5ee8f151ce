/*
 * Backs a sign-up form that collects date of birth, gender, terms agreement and a newsletter
 * choice for a user supplied through init. onDateSet writes a picked date into dob, and onFinish
 * validates all three required fields, publishing each error string through notifyPropertyChanged
 * so the bound views update. When every check passes, onFinish copies the values into the user and
 * hands it to AuthManager. A password-provider user is logged in with an AsyncResultDispatcher of
 * kind 0, which completes sign-up when the login succeeds. Every other case completes sign-up
 * directly and marks the login process complete.
 */
package app.signup;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.datepicker.DatePickerListener;
import app.hints.HintItem;
import app.resources2.AsyncCallback;
import app.resources2.AuthManager;
import app.fragment.BindingIds;
import app.analytics.StringUtils;
import app.toolbar.Utils2;

import auth.model.User2;

import ui.progress.ProgressState;

public class SignUpViewModel extends ProgressState implements DatePickerListener {

    public static final int defaultType = 0;
    /**
     * onFinish only uses this to check that dob parses; the parsed date itself is not kept.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
    public String otherGender;
    public User2 user;
    /**
     * Holds the dispatcher strongly while AuthManager has only a weak reference to it.
     */
    private AsyncCallback loginCallback;

    public String dob, dobError, genderError, termsError;
    public List<HintItem> genders;
    public HintItem selectedGender;
    /**
     * Must stay non-null, because onFinish unboxes it in an if condition.
     */
    public Boolean agreeToTermsOfService = false;
    public Boolean sendNewsletter = false;

    public final void onFinish() {

        // An empty or null dob skips parsing and gets the error message below.
        boolean isDobOk = false;
        if (!StringUtils.isEmpty(dob)) {
            try {
                dateFormat.parse(dob);
                dobError = null;
                notifyPropertyChanged(BindingIds.dobError);
                isDobOk = true;
            } catch (ParseException e) {
                isDobOk = false;
            }
        }
        if (!isDobOk) {
            dobError = "Please enter a valid date of birth";
            notifyPropertyChanged(BindingIds.dobError);
        }


        boolean isGenderOk = false;
        // A selection whose text matches otherGender, as judged by safeStringCompare, is rejected
        // the same way as no selection.
        if (null != selectedGender
                && !StringUtils.safeStringCompare(selectedGender.text, otherGender)) {
            genderError = null;
            notifyPropertyChanged(BindingIds.genderError);
            isGenderOk = true;
        } else {
            genderError = "Please set a gender";
            notifyPropertyChanged(BindingIds.genderError);
        }


        boolean isTermsOfServiceOk = false;
        if (agreeToTermsOfService) {
            termsError = null;
            notifyPropertyChanged(BindingIds.termsError);
            isTermsOfServiceOk = true;
        } else {
            termsError = "To create and account you must agree to the terms of service and privacy policy";
            notifyPropertyChanged(BindingIds.termsError);
        }

        // All three checks have already run, so every field's error updates together even when an
        // earlier field failed.
        if (isDobOk && isGenderOk && isTermsOfServiceOk) {
            if (null != user) {
                user.setDob(dob);
                user.setGender(null != selectedGender ? selectedGender.text : null);
                user.setMarketing(sendNewsletter);
            }

            // Only a user whose provider compares equal to "password" takes the login path; a null
            // user or any other provider goes to the else branch.
            if (null != user && StringUtils.safeStringCompare(user.getProvider(), "password")) {
                if (null != user) {
                    AsyncCallback callback = new AsyncResultDispatcher(this, 0);
                    // AuthManager holds the callback only weakly, so this view model keeps a strong
                    // reference to it until the result arrives.
                    loginCallback = callback;
                    WeakReference<AsyncCallback> weakRef = new WeakReference<AsyncCallback>(callback);
                    AuthManager.getInstance().loginSignUpUser(user, weakRef);
                }
            } else {
                AuthManager.getInstance().completeSignUpForAFBUser(user);
                if(AuthManager.getInstance().loginInProgress) {
                    AuthManager.getInstance().loginProcessComplete();
                } else {
                    AuthManager.getInstance().loginProcessComplete();
                }
            }
        }
    }

    /**
     * Rebuilds genders from scratch: one HintItem with a false flag per given name, then
     * otherGender last with a true flag. If StringUtils.isEmpty reports the list empty, the
     * otherGender entry is the only item.
     */
    public final void init(List<String> genders, String otherGender, User2 user) {
        this.otherGender = otherGender;
        this.user = user;
        this.genders = new ArrayList<HintItem>();
        if (!StringUtils.isEmpty(genders)) {
            for (String gen : genders) {
                this.genders.add(new HintItem(gen, false));
            }
        }
        this.genders.add(new HintItem(otherGender, true));
    }

    @Override
    public void onCancelDateSet() {

    }

    /**
     * Builds dob as day/month/year, joined with slashes in the same order as dateFormat, so
     * onFinish can parse it.
     */
    @Override
    public void onDateSet(int year, int month, int day) {
        String yearStr = Utils2.concatInt(year, "");
        // The incoming month is shifted up by one, so 0 is stored as month 1 and 11 as 12.
        month += 1;
        String monthStr = "" + month;
        String dayStr = Utils2.concatInt(day, "");

        // Only single-digit values get the "0" argument from concatInt; two-digit ones are used as
        // they are.
        if (month >= 1 && month < 10) {
            monthStr = Utils2.concatInt(month, "0");
        }
        if (day > 0 && day < 10) {
            dayStr = Utils2.concatInt(day, "0");
        }

        dob = dayStr + "/" + monthStr + "/" + yearStr;
        notifyPropertyChanged(BindingIds.dob);
    }


}
