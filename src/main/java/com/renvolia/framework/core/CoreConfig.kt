/*
 * Bundles the settings the core is set up with: a logger, a feed config, an exit handler, an
 * internet-required flag, a lifecycle controller and any number of updaters; the last four have
 * defaults.
 */
package com.renvolia.framework.core

import app.callbacks.AppController2
import close.CloseCallback
import app.close.ExitHandler
import app.feed2.FeedConfig
import app.lifecycle.ActivityLifecycleTracker
import app.log.Logger
import updater.AppUpdater

class CoreConfig(
    val logger: Logger,
    val configFeedConfig: FeedConfig,
    val appCloseBehaviour: ExitHandler = DefaultCloseBehaviour(),
    val requiresInternetConnection: Boolean = false,
    val lifecycleManager: AppController2 = ActivityLifecycleTracker,
    vararg val appUpdater: AppUpdater
) : CloseCallback
