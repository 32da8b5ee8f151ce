/*
 * Runs one polling call, then reposts itself on the collector's timeHandler with a delay taken
 * from the current ad-break state.
 */
package app.datacollector.internal;

import com.obleno.datacollector.endpoint.BreakState;

public final class PollingTask implements Runnable {
    public final PollingCollector collector;

    public PollingTask(PollingCollector pollingCollector) {
        this.collector = pollingCollector;
    }

    // Reschedules itself with the polling interval of the current ad-break state.
    @Override
    public final void run() {
        // The call runs before the state is read, so a state change it makes sets the next delay.
        this.collector.makePoolingCall$app();
        BreakState type = this.collector.type;
        switch (type) {
            case INSIDE_AD_BREAK: {
                // Seconds are converted to milliseconds and truncated, for example 2.5 becomes
                // 2500 ms and 0.0015 becomes 1 ms.
                this.collector.timeHandler.postDelayed(this, (long) (this.collector.zcConfigPolling.insideAdBreakInterval * 1000.0d));
                return;
            }
            case OUTSIDE_AD_BREAK: {
                this.collector.timeHandler.postDelayed(this, (long) (this.collector.zcConfigPolling.outsideAdBreakInterval * 1000.0d));
                return;
            }
            // Any other state posts nothing, so polling halts until something posts the task
            // again.
            default:
                return;
        }
    }
}
