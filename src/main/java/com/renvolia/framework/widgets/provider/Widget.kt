/*
 * Base for app widget providers that show loading views until the app is initialised and real
 * views after that. Each broadcast first stores the subclass's appStateMonitor in WidgetManager,
 * then lets AppWidgetProvider dispatch it. A FORCED_UPDATE broadcast that carries an id array runs
 * onUpdate again for those widgets. onUpdate starts the service and app initialisation when
 * needed, then sends one RemoteViews per widget id through requestLayout, which uses
 * WidgetManager's context.
 */
package com.renvolia.framework.widgets.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.lookup.WidgetManager
import widget.WidgetBase
import app.log2.LogHelper

@Suppress("unused")
abstract class Widget : AppWidgetProvider() {

    inline val context get() = WidgetManager.getContext()

    /**
     * Final, so every subclass keeps the monitor hand-off and the forced-update handling.
     */
    final override fun onReceive(context: Context?, intent: Intent) {

        LogHelper.d(this, "onReceive $intent")

        WidgetManager.appStateMonitor = appStateMonitor

        super.onReceive(context, intent)

        if ("FORCED_UPDATE" == intent.action) { // Update widgets when requested by us.
            if (intent.hasExtra("widget_provider_widget_ids")) {
                intent.extras?.apply {
                    onUpdate(context, AppWidgetManager.getInstance(context), getIntArray("widget_provider_widget_ids"))
                }
            }
        }
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {

        LogHelper.d(this, "onUpdate")

        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Read once before initialiseApp is called. On this pass an uninitialised app gets loading
        // views even if initialisation finishes right away.
        val isInitialise = appStateMonitor.isAppInitialised

        if (!isInitialise) {
            LogHelper.d(this, "App not initialised show loading and initialise")

            WidgetManager.startService()

            appStateMonitor.initialiseApp()
        }

        context?.apply {

            var appWidgetIds = appWidgetIds

            // When no ids are given, every placed instance of this concrete provider class is
            // updated.
            if (appWidgetIds == null) {
                appWidgetIds = appWidgetManager?.getAppWidgetIds(ComponentName(this, this@Widget.javaClass))
            }

            appWidgetIds?.forEach {
                requestLayout(
                        it,
                        when (isInitialise) {
                            true -> getView(this, it)
                            else -> getLoadingView(it)
                        }
                )
            }
        }
    }

    abstract fun getView(context: Context, widgetId: Int): RemoteViews?

    abstract fun getLoadingView(widgetId: Int): RemoteViews?

    abstract val appStateMonitor: WidgetBase

    inline fun inflateLayout(res: Int): RemoteViews? = context?.run {

        RemoteViews(packageName, res)
    }

    /**
     * Uses WidgetManager's context rather than the one passed to onUpdate. Nothing is sent while
     * that context is null.
     */
    fun requestLayout(widgetId: Int, view: RemoteViews?) = context?.run {

        AppWidgetManager.getInstance(this).updateAppWidget(widgetId, view)
    }

    fun triggerUpdate() = WidgetManager.triggerUpdate(javaClass)
}
