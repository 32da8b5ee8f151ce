/*
 * Orders InstrumentData values by calling their own compareTo, and throws a NullPointerException
 * through the !! operators if either argument is null.
 */
package app.diagnostics

import com.facebook.internal.instrument.InstrumentData

object InstrumentDataComparator : Comparator<InstrumentData> {
    override fun compare(o1: InstrumentData?, o2: InstrumentData?): Int {
        return o1!!.compareTo(o2!!)
    }
}
