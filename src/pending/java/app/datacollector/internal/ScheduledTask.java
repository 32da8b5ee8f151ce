/*
 * Runnable that dispatches on mode: 0 calls DynamicCollector.stopCollectionTask on the target, and
 * any other value calls startCollectionWindowTask on it.
 */
package app.datacollector.internal;

public final class ScheduledTask implements Runnable {
    public final int mode;
    public final DynamicCollector target;

    public ScheduledTask(DynamicCollector dynamicCollector, int i) {
        this.mode = i;
        this.target = dynamicCollector;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DynamicCollector.stopCollectionTask(target);
                return;
            // Every value other than 0, including negative ones, takes this start branch.
            default:
                DynamicCollector.startCollectionWindowTask(target);
                return;
        }
    }
}
