/*
 * Pairs the running service with its optional lifecycle manager for NotificationController.
 */
package download.notification

import android.app.Service

import app.callbacks.AppController2 as AppController

class ServiceHolder(val context: Service, var lifecycleManager: AppController?)
