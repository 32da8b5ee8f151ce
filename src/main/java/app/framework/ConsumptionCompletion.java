/*
 * Records the outcome for a single consumption record. It calls
 * ConsumptionDatabase.updateSendState with true on success and false on failure. Each call opens a
 * new ConsumptionDatabase while holding DatabaseLock.consumptionLock, so its write cannot overlap
 * other code synchronized on that lock.
 */
package app.framework;

import android.content.Context;

import app.callback.CallbackBase;

import com.norrilor.serendipity.internal.servicelayer.serialisable.consumption.RetrofitConsumption;
import com.norrilor.serendipity.internal.storage.database.ConsumptionDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;

@SuppressWarnings("Duplicates") public final class ConsumptionCompletion implements CallbackBase {
    public final UploadContext owner;
    /**
     * A single record, unlike the list-based completions. It is passed unchanged to
     * updateSendState in both outcomes.
     */
    public final RetrofitConsumption consumption;

    public ConsumptionCompletion(UploadContext owner, RetrofitConsumption consumption) {
        this.owner = owner;
        this.consumption = consumption;
    }

    @Override
    public final void onFailure() {
        final Context context = owner.context;
        final RetrofitConsumption consumption = this.consumption;
        // This is DatabaseLock.consumptionLock, a different lock from
        // UploadContext.consumptionLock, which FrameworkHelper.checkAndRefresh holds.
        synchronized (DatabaseLock.consumptionLock) {
            final ConsumptionDatabase database = new ConsumptionDatabase(context);
            database.updateSendState(consumption,
                    false);
        }
    }

    @Override
    public final void onSuccess() {
        final Context context = owner.context;
        final RetrofitConsumption consumption = this.consumption;
        synchronized (DatabaseLock.consumptionLock) {
            final ConsumptionDatabase database = new ConsumptionDatabase(context);
            database.updateSendState(consumption,
                    true);
        }
    }
}
