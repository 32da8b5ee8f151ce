/*
 * Settings view model that holds one news-and-updates flag. init stores the preferences, loads the
 * flag into LiveData and binds the attached view. onNewsAndUpdates writes a change back and
 * reports it, and close forwards to the view. init has to run before onNewsAndUpdates, or the
 * preference write is skipped.
 */
package ui.settings;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import ie.dalmetix.core.model.user.ReportingManager;

import app.base3.BaseViewModel;

import app.log2.LogHelper;

public final class SettingsViewModel extends BaseViewModel {

    public final void close() {

        LogHelper.debug(this, "close()");

        SettingsView settingsView = (SettingsView) this.getView();
        // With no view attached, the close request is dropped.
        if (settingsView != null) {

            settingsView.close();
        }
    }
    public final MutableLiveData getNewsAndUpdates() { return this.newsAndUpdates; }

    public final void init(SharedPreferences preferences) {

        this.sharedPreferences = preferences;
        final MutableLiveData currentState = this.newsAndUpdates;
        Boolean bool = null;
        final SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences != null) {
            // The default of true applies only when the key is absent; with null preferences the
            // LiveData is set to null.
            bool = Boolean.valueOf(sharedPreferences.getBoolean("SettingsNewsAndUpdates", true));
        }
        currentState.setValue(bool);

        SettingsView settingsView = (SettingsView) this.getView();
        if (settingsView != null) {

            settingsView.bindData(this);
        }
    }

    public final void onNewsAndUpdates(boolean value) {
        LogHelper.debug(this, "onNewsAndUpdates(" + value + ")");
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("SettingsNewsAndUpdates", value);
            // commit writes synchronously, so the stored value is updated before the change is
            // reported.
            edit.commit();
        }
        // The change is reported even when no preferences were stored, so reporting does not
        // depend on init.
        ReportingManager.INSTANCE.reportNotificationPreference("newsandupdates", 1, value);
    }

    public final MutableLiveData newsAndUpdates;
    public SharedPreferences sharedPreferences;

    public SettingsViewModel() {
        // Holds 0 until init replaces it with a Boolean.
        this.newsAndUpdates = new MutableLiveData(0);
    }
}
