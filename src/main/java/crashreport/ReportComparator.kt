/*
 * Orders crash reports by delegating to the reports' own compareTo.
 */
package crashreport

import com.facebook.internal.instrument.InstrumentData

internal object ReportComparator : Comparator<InstrumentData> {
    override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
        return o1.compareTo(o2)
    }
}
