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
        // The call runs before the state is read, so the next delay follows the state it may have
        // just updated.
        this.collector.makePoolingCall$app();
        BreakState type = this.collector.type;
        // Any other ad-break state ends the polling loop, since nothing reposts this task.
        switch (type) {
            case INSIDE_AD_BREAK: {
                PollingCollector collector2 = this.collector;
                // Interval is in seconds; 2.5 becomes 2500 ms, and the fraction below one
                // millisecond is truncated by the cast.
                collector2.timeHandler.postDelayed(this, (long) (collector2.zcConfigPolling.insideAdBreakInterval * 1000.0d));
                return;
            }
            case OUTSIDE_AD_BREAK: {
                PollingCollector collector3 = this.collector;
                collector3.timeHandler.postDelayed(this, (long) (collector3.zcConfigPolling.outsideAdBreakInterval * 1000.0d));
                return;
            }
            default:
                return;
        }
    }
}
