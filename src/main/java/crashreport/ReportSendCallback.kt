package crashreport

import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException
import com.facebook.GraphRequest.Callback as GraphRequestCallback

internal class ReportSendCallback(private val reports: MutableList<InstrumentData>) : GraphRequestCallback {
    override fun onCompleted(response: GraphResponse) {
        try {
            // The response is read only when it carries no error, and reports are cleared only on an
            // explicit success flag.
            if (response.error == null) {
                val result = response.jsonObject
                if (result != null && result.getBoolean("success")) {
                    for (report in reports) {
                        report.clear()
                    }
                }
            }
        } catch (e: JSONException) {
        }
    }

}
