/*
 * Drives app start in two steps. init(context) stores a weak context and makes sure a persisted
 * installation id exists. init(coreConfig, callback) then sets the logger, may stop to show a
 * connectivity dialog, installs the exit handler and collects a config feed on the main thread.
 * Each feed result goes to handleConfigFeedResult, which checks whether the app is disabled, marks
 * Core initialised and runs the app updater steps through runStartupSteps before reporting a
 * status. initInProgress, startupInProgress and initialised guard against re-entry, and clearDown
 * stops the feed and resets all three.
 */
package com.renvolia.framework.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import app.core2.AppContextHolder
import app.R
import app.buildconfig.getBuildConfigStringValue
import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback
import com.renvolia.framework.core.appdisabled.AppDisabledChecker
import com.renvolia.framework.utils.connectivity.ConnectivityDialogFragment
import com.renvolia.framework.utils.connectivity.isDeviceConnected
import app.close.AppConfig
import app.close.AppConfigManager
import app.close.ExitHandler
import app.disabled.AppDisabledDialog
import app.feed2.ParseResult
import hosts.HostSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lifecycle.ActivityLifecycleTracker
import app.log2.LogHelper
import app.startup.StartupStatusCallback
import xml.ConfigFeed
import xml.XmlConfig
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * One shared instance serves as both the config manager and the exit handler registered with the
 * lifecycle tracker, and it forwards exits to whatever exitHandler currently holds.
 */
object Core : AppConfigManager<CoreConfig>, ExitHandler {

    /**
     * Set by init(context), and reading it before then throws
     * UninitializedPropertyAccessException. get() can return null, and each user here checks for
     * that.
     */
    lateinit var contextWR: WeakReference<Context>
    private var configFeed: ConfigFeed? = null
    /**
     * Returns null until init(coreConfig, ...) has created the feed and the feed has produced a
     * config.
     */
    override fun getAppConfig(): AppConfig? = configFeed?.config

    override fun isInitialised(): Boolean = initialised

    var initialised = false
    private var initInProgress = false
    private var startupInProgress = false

    /**
     * Stays DefaultCloseBehaviour until init replaces it with coreConfig.appCloseBehaviour.
     */
    private var exitHandler: ExitHandler = DefaultCloseBehaviour()

    override fun handleExitFromBackPress(activity: Activity): Boolean =
        exitHandler.handleExitFromBackPress(activity)

    override fun handleExitFromTaskRemove() = exitHandler.handleExitFromTaskRemove()

    /**
     * Stops the feed and resets every guard, so the next init call starts over.
     */
    fun clearDown() {
        configFeed?.stopFeed()
        initialised = false
        initInProgress = false
        startupInProgress = false
    }

    fun runStartupSteps(coreConfig: CoreConfig, action: () -> Unit) {
        // A second call while the guard is set is dropped together with its action. On the context
        // path the guard is cleared only by the error branch's action or by clearDown.
        if (startupInProgress) return
        startupInProgress = true

        val context = contextWR.get()
        if (context != null) {
            LogHelper.info(context, "${"BuildType : "}${getBuildConfigStringValue(context, "BUILD_TYPE")}")
            // With no updaters, the action runs at once.
            if (coreConfig.appUpdater.isEmpty()) {
                action()
            } else {
                // continue once every step has finished
                var completedSteps = 0
                // All steps start without waiting on each other. The action fires on the last
                // completion in whatever order they finish, so with 3 updaters it runs when
                // completedSteps reaches 3.
                coreConfig.appUpdater.forEach { updateApp ->
                    updateApp.execute(context) {
                        completedSteps++
                        if (completedSteps == coreConfig.appUpdater.size) action()
                    }
                }
            }
        } else {
            // Without a context, the steps are skipped, the action runs directly and the guard is
            // released.
            action()
            startupInProgress = false
        }
    }

    private fun handleConfigFeedResult(
        result: ParseResult,
        startupCallback: StartupStatusCallback<AIMFrameworkStartupCallback.Status>,
        coreConfig: CoreConfig
    ) {
        // Non-null data of any other type makes this cast throw, while null data falls to the
        // error branch.
        val session = result.data as XmlConfig?
        when {
            // Only the first successful result initialises Core. initialised is set before the
            // startup steps run, so any later emissions match the next branch.
            result.successful == true && session != null && !initialised -> {
                LogHelper.info(this@Core, "Config feed loaded")

                // check app disabled status
                val appDisabledChecker = AppDisabledChecker(session, contextWR)
                if (appDisabledChecker.isAppDisabled) {
                    LogHelper.info(this@Core, "App has been disabled")

                    // update init states
                    initialised = true
                    // This path gives startupCallback no status.
                    initInProgress = false

                    // show app disabled dialog
                    val activity =
                        (coreConfig.lifecycleManager as ActivityLifecycleTracker).currentActivity
                    // The dialog appears only if the current activity is an AppCompatActivity;
                    // otherwise the disabled state is only logged.
                    if (activity != null && activity is AppCompatActivity) {
                        val disabledReason = appDisabledChecker.reason
                        AppDisabledDialog(disabledReason?.reason)
                            .show(
                                (activity as AppCompatActivity).supportFragmentManager,
                                "AppDisabledDialog"
                            )
                    }

                    // startup steps still run, with nothing to do on completion
                    runStartupSteps(coreConfig) {}

                } else {
                    initialised = true
                    initInProgress = false
                    runStartupSteps(coreConfig) { startupCallback.onCompleteWithStatus(AIMFrameworkStartupCallback.Status.STATUS_INITIALISED) }
                }
            }
            // Successful results that arrive after initialisation are ignored.
            result.successful == true && session != null -> return
            else -> {
                // On failure or missing data, init may be called again. The action clears
                // startupInProgress before it reports the error, so the steps can run again too.
                initInProgress = false
                runStartupSteps(coreConfig) {
                    startupInProgress = false
                    startupCallback.onCompleteWithStatus(AIMFrameworkStartupCallback.Status.STATUS_UNEXPECTED_ERROR)
                }
            }
        }
    }

    /**
     * initInProgress blocks a second init until a feed result is handled, an early return clears
     * it or clearDown runs.
     */
    override fun init(coreConfig: CoreConfig, startupCallback: StartupStatusCallback<AIMFrameworkStartupCallback.Status>) {
        val lifecycleManager = coreConfig.lifecycleManager
        if (!initInProgress) {
            initInProgress = true

            // set logger
            AppContextHolder.logger = coreConfig.logger
            LogHelper.info(this@Core, "Initialising core...")

            // check if internet connection is required
            if (coreConfig.requiresInternetConnection) {
                val context = contextWR.get()
                // When no context is available, the connectivity check is skipped.
                if (context != null && !isDeviceConnected(context)) {
                    LogHelper.info(
                        this@Core,
                        "Device is not connected and connection is required, showing connection dialog"
                    )
                    val connectionEstablishedListener =
                        ConnectionEstablishedListener(coreConfig, startupCallback)
                    val activity =
                        (coreConfig.lifecycleManager as ActivityLifecycleTracker).currentActivity
                    if (activity != null && activity is AppCompatActivity) {
                        // Showing a dialog after the activity has saved its state would throw. In
                        // that case, as when there is no AppCompatActivity, init carries on
                        // without a connection.
                        if (!(activity as AppCompatActivity).supportFragmentManager.isStateSaved) {
                            ConnectivityDialogFragment(
                                connectionEstablishedListener
                            )
                                .show(
                                    (activity as AppCompatActivity).supportFragmentManager,
                                    "ConnectivityDialog"
                                )
                            // Returns with initInProgress cleared, so init can run again once
                            // connected.
                            initInProgress = false
                            return
                        }
                    }
                }
            }

            // check if core has already been initialised
            if (initialised) {
                LogHelper.info(this@Core, "Initialisation canceled, already initialised")
                initInProgress = false
                // Reported when an earlier feed result has already initialised Core.
                startupCallback.onCompleteWithStatus(AIMFrameworkStartupCallback.Status.ALREADY_INITIALISED)
                return
            }

            // set close/exit behaviour functionality
            exitHandler = coreConfig.appCloseBehaviour
            // Core registers itself, so back-press and task-removal exits route through it to the
            // new exitHandler.
            LogHelper.info(this@Core, "Start monitoring for app closures...")
            (lifecycleManager as ActivityLifecycleTracker).setAppCloseBehaviour(Core)

            // init dynamic hosts
            val context = contextWR.get()
            if (context != null) {
                // Hosts are loaded only while a context is still available.
                HostSettings.initHosts(context, R.array.dynamic_hosts)
            }

            // start loading app feed
            configFeed = ConfigFeed(coreConfig.configFeedConfig)
            // This scope is created here and is tied to no lifecycle. Results are collected on the
            // main thread, so handleConfigFeedResult runs there.
            CoroutineScope(Dispatchers.Main).launch {
                LogHelper.info(this, "Loading config feed...")
                // Every emission is handled, not just the first one, which is why
                // handleConfigFeedResult checks initialised.
                configFeed?.startFeedAsync(this)?.collect { result ->
                    handleConfigFeedResult(
                        result,
                        startupCallback,
                        coreConfig
                    )
                }
            }
        }
    }

    /**
     * Must run before init(coreConfig, ...) reads contextWR; CoreInitializer calls it with the
     * application context.
     */
    fun init(context: Context) {
        LogHelper.debug(this, "init")
        contextWR = WeakReference(context)

        // check for installation id
        val prefs: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        // The id is generated once and kept across launches, and apply writes it asynchronously.
        if (prefs.getString("installation_id", null) == null) {
            val editor = prefs.edit()
            editor.putString("installation_id", UUID.randomUUID().toString())
            editor.apply()
        }

    }
}
