/*
 * Runs one of many unrelated background jobs from a single Runnable, choosing the job by the
 * integer kind and casting the untyped target and payload fields to whatever that branch expects.
 * Callers build the runnable with one of the constructors and hand it to an executor or handler,
 * and the switch in run() does the rest; the three final fields are the only state, and no branch
 * depends on another having run. Most branches serve a measurement runtime: startup
 * initialization, consent handling, session id lookup, screen reporting and queued service work.
 * Others deliver auth token updates, wearable listener callbacks, event lists, work scheduling,
 * coroutine resumption and crash-guarded callbacks. Any kind without its own case falls to the
 * default branch, which registers constraint listeners for a running work spec.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.work.impl.constraints.WorkConstraintsTrackerKt;
import androidx.work.impl.model.WorkSpec;

import auth.IdTokenListener;
import auth.TokenRefresher;
import authstate.TokenChangeHandler;
import buffers.ReleasableBuffer;
import compat.ReceiverRegistrar;
import constraints.ConstraintScheduler;
import continuation.TaskContinuation;
import core.AppHandle;
import crashshield.CrashShield;
import customevents.CustomEventSender;
import events.Event;
import events.EventRaiser;
import graph.RequestCallback;
import graph.Response;
import graph.WorkItem;
import graph.WorkQueue;
import handlers.ResponseHandler;
import interception.EventInterceptor;
import listeners.TaskListener;
import scheduling.DelayedScheduler;
import tokenresult.TokenResult;
import tokens.TokenResponse;
import unit.UnitValue;
import app.util.ComposeHelper;
import app.util.SuspendUtils;
import wear.EventBuffer;
import wear.ListenerDispatcher;
import wrappers.InstantAppWrappers;

import com.facebook.appevents.AppEvent;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzby;
import com.google.android.gms.internal.measurement.zzdi;
import com.google.android.gms.internal.measurement.zzdq;
import com.google.android.gms.internal.measurement.zzny;
import com.google.android.gms.internal.measurement.zzpz;
import com.google.android.gms.internal.measurement.zzqg;
import com.google.android.gms.internal.measurement.zzqs;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zziq;
import com.google.android.gms.measurement.internal.zzit;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.internal.zzbj;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;

/**
 * The caller must pair each kind with objects of exactly the types its case casts target and
 * payload to; a mismatch surfaces only when run() executes, as a ClassCastException on the
 * executing thread.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 through 22 have their own case; every other value, negative ones included, runs the
     * default branch, which treats target as a ConstraintScheduler and payload as a work spec id
     * string.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: for example an app name string for kind 14, a ServiceHolder for
     * kind 0, or an event list for kind 18.
     */
    public final Object payload;
    /**
     * Its meaning depends on kind: for example a MeasurementRuntime for kind 2, a TokenResult for
     * kind 13, or a WorkItem for kind 21.
     */
    public final Object target;

    /**
     * General constructor with target before payload; the field assignments do no checking, so a
     * wrong pairing is only detected in run().
     */
    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Takes payload first and target third, the reverse of the constructor above; swapping the
     * arguments would hand each branch the wrong object to cast.
     */
    public TaskRunnable(Object payload, int kind, Object target, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 1 so run() takes the install-referrer branch, storing the referrer service as
     * payload and the first ReferrerTask as target.
     */
    public TaskRunnable(ReferrerTask referrerTask, zzby referrerService, ReferrerTask referrerTask2) {
        this.kind = 1;
        this.payload = referrerService;
        this.target = referrerTask;
    }

    /**
     * Fixes kind 14 for the token-refresh branch; checkNotEmpty throws for a null or empty app
     * name before the payload is assigned, so no runnable is built with an unusable name.
     */
    public TaskRunnable(TokenRefresher refresher, String appName) {
        this.kind = 14;
        this.target = refresher;
        Preconditions.checkNotEmpty(appName);
        this.payload = appName;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The holder's zzd() runs first on every pass; when ConfigStore.zza() is true the same
            // runnable is posted again through zzl().zzb(this) and so re-enters this case there.
            case 0: {
                ((ServiceHolder) payload).zzd();
                if (ConfigStore.zza()) {
                    ((ServiceHolder) payload).zzl().zzb(this);
                } else {
                    // Reading and then zeroing scheduledAt before runScheduled() lets a
                    // rescheduling call inside runScheduled() store a fresh nonzero value that
                    // survives; with scheduledAt at 1500 the job runs once, and a second pass sees
                    // 0 and does nothing.
                    boolean wasScheduled = ((TagUpdateTypeToken) target).scheduledAt != 0L;
                    ((TagUpdateTypeToken) target).scheduledAt = 0L;
                    if (wasScheduled) {
                        ((TagUpdateTypeToken) target).runScheduled();
                    }
                }
                return;
            }
            // Asks the install referrer service for data about the runtime's package; a null reply
            // and any thrown exception are both logged as errors rather than propagated out of the
            // try block.
            case 1: {
                ReferrerTask referrerTask = (ReferrerTask) target;
                ReferrerReader reader = referrerTask.reader;
                String packageName = referrerTask.packageName;
                zzby referrerService = (zzby) payload;
                MeasurementRuntime runtime = reader.runtime;
                WorkerScheduler scheduler = runtime.scheduler;
                LoggerBase loggerBase = runtime.logger;
                // requireInitialized is called before each use of the scheduler or logger, so an
                // uninitialized component fails at that point instead of with an obscure null
                // access later.
                MeasurementRuntime.requireInitialized(scheduler);
                scheduler.zzt();
                Bundle bundle = new Bundle();
                // The service receives the package name under the key "package_name" in a fresh
                // Bundle.
                bundle.putString("package_name", packageName);
                try {
                    if (referrerService.zza(bundle) == null) {
                        MeasurementRuntime.requireInitialized(loggerBase);
                        loggerBase.error.zza("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    MeasurementRuntime.requireInitialized(loggerBase);
                    loggerBase.error.zza("Exception occurred while retrieving the Install Referrer", e.getMessage());
                }
                WorkerScheduler workerScheduler = runtime.scheduler;
                MeasurementRuntime.requireInitialized(workerScheduler);
                workerScheduler.zzt();
                throw new IllegalStateException("Unexpected call on client side");
            }
            // Startup of the measurement runtime: core components are created, started and
            // published on the runtime, then consent defaults, DMA settings, first-open time, app
            // id checks and collection start are applied in that order.
            case 2: {
                MeasurementRuntime runtime = (MeasurementRuntime) target;
                StorageHelper storageHelper = runtime.config;
                StartParams startParams = (StartParams) payload;
                WorkerScheduler scheduler = runtime.scheduler;
                AtomicInteger atomicInteger = runtime.initializedComponents;
                MeasurementRuntime.requireInitialized(scheduler);
                scheduler.zzt();
                // Each new component is started with zzad() or zzv() before it is stored on the
                // runtime, so later steps that read runtime fields find started objects.
                SettingsStore settingsStore = new SettingsStore(runtime);
                settingsStore.zzad();
                runtime.settingsStore = settingsStore;
                long creationTimestamp = startParams.creationTimestamp;
                com.google.android.gms.measurement.internal.c_2 appInfo = new com.google.android.gms.measurement.internal.c_2(runtime);
                appInfo.o = 0L;
                appInfo.p = null;
                appInfo.h = creationTimestamp;
                appInfo.zzv();
                runtime.appInfo = appInfo;
                AnalyticsTracker analyticsTracker = new AnalyticsTracker(runtime);
                analyticsTracker.zzv();
                runtime.analyticsTracker = analyticsTracker;
                ScreenTracker screenTracker = new ScreenTracker(runtime);
                screenTracker.zzv();
                runtime.screenTracker = screenTracker;
                EventLogger eventLogger = runtime.eventLogger;
                eventLogger.zzae();
                ConfigState configState = runtime.configState;
                configState.zzae();
                runtime.appInfo.zzw();
                LoggerBase loggerBase = runtime.logger;
                MeasurementRuntime.requireInitialized(loggerBase);
                LogWriter logWriter = loggerBase.info;
                logWriter.zza("App measurement initialized, version", Long.valueOf(92000L));
                MeasurementRuntime.requireInitialized(loggerBase);
                logWriter.zza("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appId = appInfo.j();
                // The debug-logging hint is printed only when no app id override is set; if the
                // app matches the configured debug app it explains how to turn fast logging off,
                // otherwise it prints the command with this appId filled in.
                if (TextUtils.isEmpty(runtime.appIdOverride)) {
                    if (eventLogger.matchesDebugApp(appId, storageHelper.debugApp)) {
                        MeasurementRuntime.requireInitialized(loggerBase);
                        logWriter.zza("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        MeasurementRuntime.requireInitialized(loggerBase);
                        logWriter.zza("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                + appId);
                    }
                }
                MeasurementRuntime.requireInitialized(loggerBase);
                loggerBase.debug.zza("Debug-level message logging enabled");
                // A mismatch between expected and counted components is only logged; with
                // expectedComponents 5 and a count of 4 the error shows both numbers and startup
                // still continues.
                if (runtime.expectedComponents != atomicInteger.get()) {
                    MeasurementRuntime.requireInitialized(loggerBase);
                    loggerBase.error.zza("Not all components initialized", Integer.valueOf(runtime.expectedComponents),
                            Integer.valueOf(atomicInteger.get()));
                }
                // The runtime is marked initialized before consent and collection setup run, so
                // those later steps see it as initialized.
                runtime.initialized = true;
                zzdq initParams = startParams.initParams;
                Context context = runtime.context;
                long startTime = runtime.startTime;
                com.google.android.gms.measurement.internal.e_2 eventSink = runtime.eventSink;
                MeasurementRuntime.requireInitialized(scheduler);
                scheduler.zzt();
                // The trigger broadcast receiver is registered only when zzpz.zza(), the zzcf flag
                // and eventLogger.zzw() all hold; the same three gates guard the trigger thread
                // started near the end of this case.
                if (zzpz.zza() && storageHelper.zzf(null, FlagRegistry.zzcf)) {
                    MeasurementRuntime.requireStarted(eventLogger);
                    if (eventLogger.zzw()) {
                        MeasurementRuntime loggerRuntime = (MeasurementRuntime) eventLogger.a_7;
                        eventLogger.zzt();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        zzq triggerReceiver = new zzq(loggerRuntime);
                        ReceiverRegistrar.registerReceiver(loggerRuntime.context, triggerReceiver, intentFilter, 2);
                        eventLogger.zzj().debug.zza("Registered app receiver");
                    }
                }
                MeasurementRuntime.requireStarted(configState);
                StringPreference remoteConfig = configState.activeRollouts;
                StringPreference uploadSetting = configState.storedInstanceId;
                LongPreference firstOpenSetting = configState.firstOpenTime;
                // consentSource holds the source of the consent already stored, and the fallback
                // branches below test it against fixed source values.
                zziq storedConsent = configState.getConsent();
                int consentSource = storedConsent.b;
                boolean consentFlagsEnabled = zzny.zza();
                zziq defaultConsent;
                // Default consent is chosen by precedence: manifest ad and analytics storage
                // defaults at source -10 first, then a reset when a GMP app id exists, then
                // init-param consent at source 30.
                if (consentFlagsEnabled && storageHelper.zzf(null, FlagRegistry.zzcz)) {
                    zzit adStorage = storageHelper.zze("google_analytics_default_allow_ad_storage");
                    zzit analyticsStorage = storageHelper.zze("google_analytics_default_allow_analytics_storage");
                    zzit uninitialized = zzit.UNINITIALIZED;
                    // Manifest defaults win only when at least one of the two values is set and
                    // isConsentSourceAllowed(-10) accepts that source.
                    if ((adStorage != uninitialized || analyticsStorage != uninitialized) && configState.isConsentSourceAllowed(-10)) {
                        defaultConsent = zziq.zza(adStorage, analyticsStorage, -10);
                    } else if (!TextUtils.isEmpty(runtime.zzh().zzae())
                            && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
                        MeasurementRuntime.requireComponent(eventSink);
                        eventSink.zza(new zziq(null, null, -10), startTime, false);
                        defaultConsent = null;
                    } else if (!TextUtils.isEmpty(runtime.zzh().zzae()) || initParams == null || initParams.zzg == null
                            || !configState.isConsentSourceAllowed(30)
                            || !(defaultConsent = zziq.zza(initParams.zzg, 30)).zzk()) {
                        defaultConsent = null;
                    }
                } else {
                    // Older path used when the flag gate fails: manifest values are read as
                    // nullable Booleans, null meaning unset, and the same three-step precedence
                    // follows.
                    Boolean adStorage = storageHelper.getBooleanFlag("google_analytics_default_allow_ad_storage");
                    Boolean analyticsStorage = storageHelper.getBooleanFlag("google_analytics_default_allow_analytics_storage");
                    if ((adStorage != null || analyticsStorage != null) && configState.isConsentSourceAllowed(-10)) {
                        defaultConsent = new zziq(adStorage, analyticsStorage, -10);
                    } else if (!TextUtils.isEmpty(runtime.zzh().zzae())
                            && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
                        MeasurementRuntime.requireComponent(eventSink);
                        eventSink.zza(new zziq(null, null, -10), startTime, false);
                        defaultConsent = null;
                    } else if (!TextUtils.isEmpty(runtime.zzh().zzae()) || initParams == null || initParams.zzg == null
                            || !configState.isConsentSourceAllowed(30)
                            || !(defaultConsent = zziq.zza(initParams.zzg, 30)).zzk()) {
                        defaultConsent = null;
                    }
                }
                // A chosen default is applied at startTime with the zzdd flag; otherwise the
                // stored consent is reused, and either way eventSink.n() receives the result.
                if (defaultConsent != null) {
                    MeasurementRuntime.requireComponent(eventSink);
                    eventSink.zza(defaultConsent, startTime, storageHelper.zzf(null, FlagRegistry.zzdd));
                } else {
                    defaultConsent = storedConsent;
                }
                MeasurementRuntime.requireComponent(eventSink);
                eventSink.n(defaultConsent);
                configState.zzt();
                // The stored DMA settings string is parsed only to get its source, which decides
                // below whether a new default may replace it.
                int dmaSource = com.google.android.gms.measurement.internal.b.zza(configState.getPreferences()
                        .getString("dma_consent_settings", null)).a;
                // Labeled block so that applying a manifest ad_user_data default can break out and
                // skip the GMP-id and init-param fallbacks.
                applyDmaDefaults: {
                    if (zzny.zza() && storageHelper.zzf(null, FlagRegistry.zzcz)) {
                        zzit adUserData = storageHelper.zze("google_analytics_default_allow_ad_user_data");
                        // zziq.zza(-10, dmaSource) is the same precedence test case 6 uses, so a
                        // manifest default applies only if source -10 may override the stored
                        // source.
                        if (adUserData != zzit.UNINITIALIZED && zziq.zza(-10, dmaSource)) {
                            MeasurementRuntime.requireComponent(eventSink);
                            EnumMap consentMap = new EnumMap<>(zziq.zza.class);
                            consentMap.put(zziq.zza.AD_USER_DATA, adUserData);
                            eventSink.m(new com.google.android.gms.measurement.internal.b(consentMap, -10, null, null),
                                    storageHelper.zzf(null, FlagRegistry.zzdd));
                            break applyDmaDefaults;
                        }
                    } else {
                        Boolean adUserData = storageHelper.getBooleanFlag("google_analytics_default_allow_ad_user_data");
                        if (adUserData != null && zziq.zza(-10, dmaSource)) {
                            MeasurementRuntime.requireComponent(eventSink);
                            eventSink.m(new com.google.android.gms.measurement.internal.b(adUserData, -10, null, null),
                                    storageHelper.zzf(null, FlagRegistry.zzdd));
                            break applyDmaDefaults;
                        }
                    }
                    // With a GMP app id and a stored DMA source of 0 or 30, the DMA settings are
                    // reset to nulls at source -10.
                    if (!TextUtils.isEmpty(runtime.zzh().zzae()) && (dmaSource == 0 || dmaSource == 30)) {
                        MeasurementRuntime.requireComponent(eventSink);
                        eventSink.m(new com.google.android.gms.measurement.internal.b((Boolean) null, -10, (Boolean) null,
                                (String) null), storageHelper.zzf(null, FlagRegistry.zzdd));
                    } else {
                        // Without a GMP app id, DMA settings parsed from the init parameters at
                        // source 30 are applied only if they may override the stored source and
                        // zzg() returns true.
                        if (TextUtils.isEmpty(runtime.zzh().zzae()) && initParams != null && initParams.zzg != null
                                && zziq.zza(30, dmaSource)) {
                            com.google.android.gms.measurement.internal.b dmaSettings = com.google.android.gms.measurement.internal.b.zza(initParams.zzg,
                                    30);
                            if (dmaSettings.zzg()) {
                                MeasurementRuntime.requireComponent(eventSink);
                                eventSink.m(dmaSettings, storageHelper.zzf(null, FlagRegistry.zzdd));
                            }
                        }
                        // The personalized-ads value from the init parameters is written as the
                        // user property "allow_personalized_ads" only when no stored value exists
                        // and the parameters actually carry one.
                        if (TextUtils.isEmpty(runtime.zzh().zzae()) && initParams != null && initParams.zzg != null
                                && configState.personalizedAds.zza() == null) {
                            Boolean personalizedAds = com.google.android.gms.measurement.internal.b.zza(initParams.zzg);
                            if (personalizedAds != null) {
                                MeasurementRuntime.requireComponent(eventSink);
                                eventSink.zza(initParams.zze, "allow_personalized_ads", personalizedAds.toString(), false);
                            }
                        }
                    }
                }
                if (zzqs.zza() && storageHelper.zzf(null, FlagRegistry.zzcw)) {
                    Boolean tcfEnabled = storageHelper.getBooleanFlag("google_analytics_tcf_data_enabled");
                    // A missing manifest flag counts as enabled, so TCF handling runs unless the
                    // flag is explicitly false.
                    if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                        MeasurementRuntime.requireInitialized(loggerBase);
                        loggerBase.debug.zza("TCF client enabled.");
                        MeasurementRuntime.requireComponent(eventSink);
                        eventSink.zzaq();
                        MeasurementRuntime.requireComponent(eventSink);
                        eventSink.zzao();
                    }
                }
                // First-open time is written only while the stored value is zero, so later starts
                // keep the first recorded time.
                if (firstOpenSetting.zza() == 0L) {
                    MeasurementRuntime.requireInitialized(loggerBase);
                    loggerBase.verbose.zza("Persisting first open", Long.valueOf(startTime));
                    firstOpenSetting.zza(startTime);
                }
                MeasurementRuntime.requireComponent(eventSink);
                ConsentPolicy consentPolicy = eventSink.p;
                // When the consent policy is supported and reports it needs a reset, the pending
                // consent value is cleared to null.
                if (consentPolicy.isSupported() && consentPolicy.needsReset()) {
                    ConfigState policyState = consentPolicy.runtime.configState;
                    MeasurementRuntime.requireStarted(policyState);
                    policyState.pendingConsentValue.zza(null);
                }
                // Labeled block so that an app with neither a GMP nor an AdMob app id can leave
                // setup early through break setup.
                setup: {
                    // With measurement disabled nothing is started; when zzac() is true the
                    // missing permissions, receiver or job service are logged as diagnostics,
                    // followed by a final error that uploads are impossible.
                    if (!runtime.isEnabled()) {
                        if (runtime.zzac()) {
                            MeasurementRuntime.requireStarted(eventLogger);
                            if (!eventLogger.hasPermission("android.permission.INTERNET")) {
                                MeasurementRuntime.requireInitialized(loggerBase);
                                loggerBase.error.zza("App is missing INTERNET permission");
                            }
                            if (!eventLogger.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                MeasurementRuntime.requireInitialized(loggerBase);
                                loggerBase.error.zza("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            // Receiver and job service checks are skipped for instant apps and
                            // whenever storageHelper.zzx() is true.
                            if (!InstantAppWrappers.shared.zza(context).isCallerInstantApp() && !storageHelper.zzx()) {
                                if (!EventLogger.isReceiverEnabled(context)) {
                                    MeasurementRuntime.requireInitialized(loggerBase);
                                    loggerBase.error.zza("AppMeasurementReceiver not registered/enabled");
                                }
                                boolean jobServiceEnabled = false;
                                PackageManager packageManager = context.getPackageManager();
                                if (packageManager != null) {
                                    ComponentName jobService = new ComponentName(context,
                                            "com.google.android.gms.measurement.AppMeasurementJobService");
                                    // A NameNotFoundException leaves jobServiceEnabled false, so
                                    // an undeclared service gives the same error as a disabled
                                    // one.
                                    try {
                                        ServiceInfo serviceInfo = packageManager.getServiceInfo(jobService, 0);
                                        if (serviceInfo != null && serviceInfo.enabled) {
                                            jobServiceEnabled = true;
                                        }
                                    } catch (PackageManager.NameNotFoundException e) {
                                        // a missing service counts as not registered
                                    }
                                }
                                if (!jobServiceEnabled) {
                                    MeasurementRuntime.requireInitialized(loggerBase);
                                    loggerBase.error.zza("AppMeasurementService not registered/enabled");
                                }
                            }
                            MeasurementRuntime.requireInitialized(loggerBase);
                            loggerBase.error.zza("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        // Skipped entirely when both the GMP app id and the AdMob app id are
                        // empty.
                        checkAppIds: {
                            if (TextUtils.isEmpty(runtime.zzh().zzae())) {
                                com.google.android.gms.measurement.internal.c_2 identity = runtime.zzh();
                                identity.zzu();
                                if (TextUtils.isEmpty(identity.m)) {
                                    break checkAppIds;
                                }
                            }
                            runtime.zzt();
                            String gmpAppId = runtime.zzh().zzae();
                            configState.zzt();
                            String storedGmpAppId = configState.getPreferences().getString("gmp_app_id", null);
                            com.google.android.gms.measurement.internal.c_2 previousInfo = runtime.zzh();
                            previousInfo.zzu();
                            String admobAppId = previousInfo.m;
                            configState.zzt();
                            // When the current ids differ from those stored on the last start, all
                            // preferences are cleared and per-app state is rebuilt.
                            if (EventLogger.hasAppIdChanged(gmpAppId, storedGmpAppId, admobAppId,
                                    configState.getPreferences().getString("admob_app_id", null))) {
                                MeasurementRuntime.requireInitialized(loggerBase);
                                loggerBase.info.zza("Rechecking which service to use due to a GMP App Id change");
                                configState.zzt();
                                configState.zzt();
                                // measurement_enabled is read before the clear and restored
                                // afterwards only if it existed, so stored true stays true and an
                                // absent key stays absent instead of becoming a written default.
                                Boolean measurementEnabled;
                                if (configState.getPreferences().contains("measurement_enabled")) {
                                    measurementEnabled = configState.getPreferences().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                // clear() wipes every key in this preference file, including the
                                // stored app ids, which are written again just below.
                                SharedPreferences.Editor edit = configState.getPreferences().edit();
                                edit.clear();
                                edit.apply();
                                if (measurementEnabled != null) {
                                    configState.zzt();
                                    SharedPreferences.Editor putBoolean = configState.getPreferences().edit();
                                    putBoolean.putBoolean("measurement_enabled", measurementEnabled);
                                    putBoolean.apply();
                                }
                                runtime.zzi().zzaa();
                                runtime.screenTracker.zzae();
                                runtime.screenTracker.zzad();
                                // After an app id change the first-open time restarts at startTime
                                // and the stored instance id is cleared.
                                firstOpenSetting.zza(startTime);
                                uploadSetting.zza(null);
                            }
                            // The current ids are stored on every pass through this block so the
                            // next start compares against them.
                            String currentGmpAppId = runtime.zzh().zzae();
                            configState.zzt();
                            SharedPreferences.Editor gmpEditor = configState.getPreferences().edit();
                            gmpEditor.putString("gmp_app_id", currentGmpAppId);
                            gmpEditor.apply();
                            com.google.android.gms.measurement.internal.c_2 currentInfo = runtime.zzh();
                            currentInfo.zzu();
                            String currentAdmobAppId = currentInfo.m;
                            configState.zzt();
                            SharedPreferences.Editor admobEditor = configState.getPreferences().edit();
                            admobEditor.putString("admob_app_id", currentAdmobAppId);
                            admobEditor.apply();
                        }
                        // Without analytics storage consent the stored instance id is cleared
                        // before it is passed to eventSink.u().
                        if (!configState.getConsent().zza(zziq.zza.ANALYTICS_STORAGE)) {
                            uploadSetting.zza(null);
                        }
                        MeasurementRuntime.requireComponent(eventSink);
                        eventSink.u(uploadSetting.zza());
                        MeasurementRuntime.requireStarted(eventLogger);
                        // Stored feature rollouts are cleared with a warning when
                        // eventLogger.zzx() is false and the stored value is not empty.
                        if (!eventLogger.zzx() && !TextUtils.isEmpty(remoteConfig.zza())) {
                            MeasurementRuntime.requireInitialized(loggerBase);
                            loggerBase.warning.zza("Remote config removed with active feature rollouts");
                            remoteConfig.zza(null);
                        }
                        // Collection is started only for apps with at least one app id; otherwise
                        // setup ends here.
                        if (TextUtils.isEmpty(runtime.zzh().zzae())) {
                            com.google.android.gms.measurement.internal.c_2 identity = runtime.zzh();
                            identity.zzu();
                            if (TextUtils.isEmpty(identity.m)) {
                                break setup;
                            }
                        }
                        boolean collectionEnabled = runtime.zzac();
                        SharedPreferences defaultPreferences = configState.defaultPreferences;
                        // The deferred-collection flag is written only when it is not stored yet
                        // (or there are no default preferences) and zzw() is false; its value is
                        // the inverse of collectionEnabled, so enabled collection stores false.
                        if ((defaultPreferences == null ? true : !defaultPreferences.contains("deferred_analytics_collection"))
                                && !storageHelper.zzw()) {
                            configState.setDeferredCollection(!collectionEnabled);
                        }
                        if (collectionEnabled) {
                            MeasurementRuntime.requireComponent(eventSink);
                            eventSink.zzak();
                        }
                        SessionTracker sessionTracker = runtime.sessionTracker;
                        MeasurementRuntime.requireComponent(sessionTracker);
                        // The session timer restarts on every enabled startup, and zzr() then
                        // receives a fresh AtomicReference and the stored service snapshot.
                        sessionTracker.timer.restart();
                        runtime.zzr().zza(new AtomicReference<String>());
                        runtime.zzr().zza(configState.serviceSnapshot.zza());
                    }
                }
                if (zzpz.zza() && storageHelper.zzf(null, FlagRegistry.zzcf)) {
                    MeasurementRuntime.requireStarted(eventLogger);
                    if (eventLogger.zzw()) {
                        MeasurementRuntime.requireComponent(eventSink);
                        // eventSink.w() runs on a new thread so it does not block this startup
                        // task.
                        Runnable triggerTask = () -> eventSink.w();
                        new Thread(triggerTask).start();
                    }
                }
                // Set last, after every startup step, so it marks a completed startup.
                configState.startupFlag.zza(true);
                return;
            }
            // Looks up app info for the conditional's app id and passes both to k() or E()
            // depending on whether conditional.zzc.zza() returns null; when no app info is found
            // nothing is done.
            case 3: {
                ServiceBinder binder = (ServiceBinder) target;
                binder.service.Q();
                zzae conditional = (zzae) payload;
                if (conditional.zzc.zza() == null) {
                    com.google.android.gms.measurement.internal.g_2 service = binder.service;
                    service.getClass();
                    String appId = conditional.zza;
                    // checkNotNull throws on a null app id before any lookup is made.
                    Preconditions.checkNotNull(appId);
                    zzo appInfo = service.H(appId);
                    if (appInfo != null) {
                        service.k(conditional, appInfo);
                    }
                } else {
                    com.google.android.gms.measurement.internal.g_2 service = binder.service;
                    service.getClass();
                    String appId = conditional.zza;
                    Preconditions.checkNotNull(appId);
                    zzo appInfo = service.H(appId);
                    if (appInfo != null) {
                        service.E(conditional, appInfo);
                    }
                }
                return;
            }
            // Installs the payload as the event interceptor on the event sink owned by the
            // dynamite service.
            case 4: {
                com.google.android.gms.measurement.internal.e_2 eventSink = ((AppMeasurementDynamiteService) target).a.p;
                MeasurementRuntime.requireComponent(eventSink);
                eventSink.zza((EventInterceptor) payload);
                return;
            }
            // Replies to a session id request through the callback; the id is sent only when the
            // zzby flag is on, analytics storage consent is granted, the session has not timed out
            // at the current time and the stored id is nonzero.
            case 5: {
                zzdi callback = (zzdi) payload;
                com.google.android.gms.measurement.internal.e_2 eventSink = (com.google.android.gms.measurement.internal.e_2) target;
                SessionTracker sessionTracker = eventSink.zzp();
                MeasurementRuntime runtime = (MeasurementRuntime) eventSink.a_7;
                MeasurementRuntime trackerRuntime = (MeasurementRuntime) sessionTracker.a_7;
                Long sessionId;
                if (zzqg.zza() && trackerRuntime.config.zzf(null, FlagRegistry.zzby)) {
                    if (!sessionTracker.zzk().getConsent().zza(zziq.zza.ANALYTICS_STORAGE)) {
                        sessionTracker.zzj().notice.zza("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        ConfigState configState = sessionTracker.zzk();
                        trackerRuntime.clock.getClass();
                        // A stored id of 0 is treated as no session, so the callback receives null
                        // rather than zero.
                        if (!configState.isSessionTimedOut(System.currentTimeMillis()) && sessionTracker.zzk().sessionId.zza() != 0L) {
                            sessionId = sessionTracker.zzk().sessionId.zza();
                        } else {
                            sessionId = null;
                        }
                    }
                } else {
                    sessionTracker.zzj().notice.zza("getSessionId has been disabled.");
                    sessionId = null;
                }
                if (sessionId != null) {
                    EventLogger eventLogger = runtime.eventLogger;
                    MeasurementRuntime.requireStarted(eventLogger);
                    eventLogger.zza(callback, sessionId.longValue());
                } else {
                    try {
                        // A RemoteException from the callback is logged as an error instead of
                        // escaping the runnable.
                        callback.zza(null);
                    } catch (RemoteException e) {
                        LoggerBase loggerBase = runtime.logger;
                        MeasurementRuntime.requireInitialized(loggerBase);
                        loggerBase.error.zza("getSessionId failed with exception", e);
                    }
                }
                return;
            }
            // Stores proposed DMA consent only if its source may override the stored source, then
            // pushes it to the service either directly or by reconnecting.
            case 6: {
                com.google.android.gms.measurement.internal.e_2 eventSink = (com.google.android.gms.measurement.internal.e_2) target;
                MeasurementRuntime runtime = (MeasurementRuntime) eventSink.a_7;
                ConfigState configState = eventSink.zzk();
                com.google.android.gms.measurement.internal.b consentSettings = (com.google.android.gms.measurement.internal.b) payload;
                configState.zzt();
                configState.zzt();
                com.google.android.gms.measurement.internal.b storedSettings = com.google.android.gms.measurement.internal.b.zza(configState.getPreferences()
                        .getString("dma_consent_settings", null));
                int source = consentSettings.a;
                // The stored string is replaced with the proposed settings only when zziq.zza
                // accepts the source; otherwise the proposal is discarded and its source is
                // logged.
                if (zziq.zza(source, storedSettings.a)) {
                    SharedPreferences.Editor edit = configState.getPreferences().edit();
                    edit.putString("dma_consent_settings", consentSettings.b);
                    edit.apply();
                    eventSink.zzj().verbose.zza("Setting DMA consent. consent", consentSettings);
                    // With the zzcp flag on and the service able to accept consent, the settings
                    // are sent directly; otherwise the service connection is re-established
                    // through reconnect(false).
                    if (runtime.config.zzf(null, FlagRegistry.zzcp) && runtime.zzr().canSendConsent()) {
                        runtime.zzr().sendConsentSettings();
                    } else {
                        runtime.zzr().reconnect(false);
                    }
                } else {
                    eventSink.zzj().info.zza("Lower precedence consent source ignored, proposed source", Integer.valueOf(source));
                }
                return;
            }
            case 7:
                ((com.google.android.gms.measurement.internal.e_2) target).q((Boolean) payload, true);
                return;
            // Sends the current screen to the measurement service; a null event is sent as 0 with
            // null fields, and a missing service or a RemoteException is only logged.
            case 8: {
                ScreenTracker screenTracker = (ScreenTracker) target;
                MeasurementService measurementService = screenTracker.service;
                MeasurementRuntime runtime = (MeasurementRuntime) screenTracker.a_7;
                if (measurementService == null) {
                    screenTracker.zzj().error.zza("Failed to send current screen to service");
                } else {
                    try {
                        ScreenEvent screenEvent = (ScreenEvent) payload;
                        if (screenEvent == null) {
                            measurementService.zza(0L, null, null, runtime.context.getPackageName());
                        } else {
                            measurementService.zza(screenEvent.zzc, screenEvent.zza, screenEvent.zzb, runtime.context.getPackageName());
                        }
                        // The idle timer is reset only after a send that did not throw.
                        screenTracker.resetIdleTimer();
                    } catch (RemoteException e) {
                        screenTracker.zzj().error.zza("Failed to send current screen to the service", e);
                    }
                }
                return;
            }
            case 9:
                ScreenTracker.handleServiceDisconnected(((ServiceConnectionHandler) target).tracker, (ComponentName) payload);
                return;
            // Queues the runnable on the service's pending list, created on first use, after the
            // zzl().zzt() check, then calls S().
            case 10: {
                com.google.android.gms.measurement.internal.g_2 service = (com.google.android.gms.measurement.internal.g_2) payload;
                service.Q();
                Runnable runnable = (Runnable) target;
                service.zzl().zzt();
                if (service.p == null) {
                    service.p = new ArrayList<>();
                }
                service.p.add(runnable);
                service.S();
                return;
            }
            case 11:
                // Skipped when CrashShield already flags this object; any throwable from sending
                // the custom events goes to CrashShield instead of propagating.
                if (!CrashShield.isObjectCrashing(this)) {
                    try {
                        CustomEventSender.sendCustomEvents((String) payload, com.facebook.login.b0.u((AppEvent) target));
                    } catch (Throwable t) {
                        CrashShield.handleThrowable(t, this);
                    }
                }
                return;
            case 12:
                ((kotlinx.coroutines.o_2) target).resumeUndispatched((kotlinx.coroutines.n1_2) payload, UnitValue.INSTANCE);
                return;
            // Notifies each registered ID token listener of the new token result; the
            // copy-on-write list lets listeners be added or removed during iteration without a
            // ConcurrentModificationException.
            case 13: {
                FirebaseAuth firebaseAuth = (FirebaseAuth) payload;
                for (IdTokenListener listener : (CopyOnWriteArrayList<IdTokenListener>) firebaseAuth.c) {
                    TokenResult tokenResult = (TokenResult) target;
                    ((TokenChangeHandler) listener).onIdTokenChanged(tokenResult);
                }
                Iterator iterator = firebaseAuth.b.iterator();
                if (iterator.hasNext()) {
                    throw ComposeHelper.throwNextCastException(iterator);
                }
                return;
            }
            // Looks up the auth instance for the named app and starts a token refresh only when a
            // user is signed in; with no user nothing happens.
            case 14: {
                FirebaseAuth instance = FirebaseAuth.getInstance(AppHandle.getInstance((String) payload));
                FirebaseUser firebaseUser = instance.f;
                if (firebaseUser != null) {
                    Task<TokenResponse> task = instance.zza(firebaseUser, true);
                    TokenRefresher.logger.v("Token refreshing started");
                    // Failures are reported to a TaskListener built from this runnable with kind
                    // 7.
                    task.addOnFailureListener(new TaskListener(this, 7));
                }
                return;
            }
            case 15:
                ((ListenerDispatcher) target).owner.getClass();
                return;
            // The callback receives the owner and then its ownerState, in that order.
            case 16: {
                zzbj callback = (zzbj) payload;
                ListenerDispatcher dispatcher = (ListenerDispatcher) target;
                callback.zza(dispatcher.owner);
                callback.zza(dispatcher.owner.ownerState);
                return;
            }
            // The finally block releases the event buffer even if the body throws, so the data
            // holder is not left unreleased.
            case 17: {
                DataHolder dataHolder = (DataHolder) payload;
                ReleasableBuffer dataEventGroup = new EventBuffer(dataHolder);
                try {
                    ((ListenerDispatcher) target).owner.getClass();
                } finally {
                    dataEventGroup.release();
                }
                return;
            }
            // Fires the events in list order; the debug string is built only when debug logging is
            // on.
            case 18: {
                EventRaiser raiser = (EventRaiser) target;
                for (Event event : (ArrayList<Event>) payload) {
                    if (raiser.logger.logsDebug()) {
                        raiser.logger.debug("Raising " + event.toString(), null, new Object[0]);
                    }
                    event.fire();
                }
                return;
            }
            // Wraps the single work spec in an array and hands it to the delayed scheduler's inner
            // scheduler.
            case 19: {
                androidx.work.w_2 workManager = androidx.work.w_2.get();
                int instanceCount = DelayedScheduler.instanceCount;
                WorkSpec[] workSpecs = {(WorkSpec) payload};
                workManager.getClass();
                ((DelayedScheduler) target).scheduler.schedule(workSpecs);
                return;
            }
            case 20:
                if (!CrashShield.isObjectCrashing(this)) {
                    try {
                        RequestCallback callback = (RequestCallback) payload;
                        Response response = (Response) target;
                        ((ResponseHandler) callback).onSuccess(response);
                    } catch (Throwable t) {
                        CrashShield.handleThrowable(t, this);
                    }
                }
                return;
            // The inner finally tells the queue the item is finished even when its task throws;
            // the throwable then reaches CrashShield unless the object is already flagged as
            // crashing.
            case 21: {
                WorkQueue queue = (WorkQueue) payload;
                WorkItem work = (WorkItem) target;
                if (!CrashShield.isObjectCrashing(this)) {
                    try {
                        try {
                            work.task.run();
                        } finally {
                            queue.finish(work);
                        }
                    } catch (Throwable t) {
                        CrashShield.handleThrowable(t, this);
                    }
                }
                return;
            }
            // Resumes the continuation with a failure result wrapping the throwable held in
            // target.
            case 22:
                SuspendUtils.intercepted((TaskContinuation) payload)
                        .resumeWith(Result.constructor_impl(kotlin.c_2.createFailure((Throwable) target)));
                return;
            // Starts constraint tracking for the work spec id in payload, but only if that spec is
            // running and has constraints.
            default: {
                ConstraintScheduler constraintScheduler = (ConstraintScheduler) target;
                WorkSpec runningWorkSpec = constraintScheduler.workManager.f.getRunningWorkSpec((String) payload);
                if (runningWorkSpec != null && runningWorkSpec.hasConstraints()) {
                    // Both maps are updated under the same lock and keyed by the same generational
                    // id, so the tracked spec and its listener job are stored together.
                    Object lock = constraintScheduler.lock;
                    synchronized (lock) {
                        constraintScheduler.trackedSpecs
                                .put(androidx.work.impl.model.i0_2.generationalId(runningWorkSpec), runningWorkSpec);
                        kotlinx.coroutines.w1_2 job = WorkConstraintsTrackerKt.listen(constraintScheduler.constraintsTracker,
                                runningWorkSpec, constraintScheduler.taskExecutor.getTaskCoroutineDispatcher(), constraintScheduler);
                        constraintScheduler.jobs.put(androidx.work.impl.model.i0_2.generationalId(runningWorkSpec), job);
                    }
                }
                return;
            }
        }
    }
}
