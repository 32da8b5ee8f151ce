/*
 * Installs a process-wide uncaught-exception handler that saves and sends SDK-related crashes and
 * then hands each crash to the previous handler. enable is synchronized: it uploads cached reports
 * on every call while auto-logging is on, but installs the handler only once.
 */
package crashreport

import com.facebook.internal.instrument.InstrumentData
import java.lang.Thread.UncaughtExceptionHandler
import kotlin.math.min
import org.json.JSONArray
import reporting.CrashReportBuilder
import reporting.CrashReportSender
import reporting.CrashReportUtils
import sdkcore.AppEventsSet
import sdkcore.AppEventsSettings
import sdkutil.DataProcessingPolicy

internal class CrashHandler private constructor(private val defaultHandler: UncaughtExceptionHandler?) :
    UncaughtExceptionHandler {
    companion object {

        private val TAG = "uc.c"

        private var instance: CrashHandler? = null

        /**
         * Returns without sending anything when data processing is restricted.
         */
        private fun sendCachedReports() {
            if (DataProcessingPolicy.isDataProcessingRestricted()) {
                return
            }

            val reportFiles = CrashReportUtils.listExceptionReportFiles()
            val reports = ArrayList<InstrumentData>(reportFiles.size)
            for (file in reportFiles) {
                reports.add(CrashReportBuilder.load(file))
            }

            val validReports = ArrayList<InstrumentData>()
            for (report in reports) {
                if (report.isValid()) {
                    validReports.add(report)
                }
            }

            // After sorting, only the first five valid reports go out.
            validReports.sortWith(ReportComparator)

            val limit = min(validReports.size, 5)
            val reportsArray = JSONArray()
            for (i in 0 until limit) {
                reportsArray.put(validReports[i])
            }

            // The callback gets the whole valid list, so a success clears every valid report, not
            // only the five sent.
            CrashReportUtils.sendReports("crash_reports", reportsArray, ReportSendCallback(validReports))
        }

        @JvmStatic
        @Synchronized
        fun enable() {
            // reading the field makes sure the class's static setup has run
            AppEventsSet.itemSet
            if (AppEventsSettings.getAutoLogAppEventsEnabled()) {
                sendCachedReports()
            }

            if (instance != null) {
                return
            }

            // Keeps the existing handler so crashes are passed along to it.
            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashHandler(previousHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Only SDK-related exceptions are reported and saved.
        if (CrashReportUtils.isSDKRelatedException(e)) {
            CrashReportSender.execute(e)
            CrashReportBuilder.build(e, InstrumentData.Type.CrashReport).save()
        }
        // Every crash then reaches the previous handler, if one existed.
        defaultHandler?.uncaughtException(t, e)
    }

}
