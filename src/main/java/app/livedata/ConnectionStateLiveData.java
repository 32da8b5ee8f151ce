/*
 * LiveData that sets its value to 1 whenever it becomes active.
 */
package app.livedata;

import androidx.lifecycle.LiveData;

public final class ConnectionStateLiveData extends LiveData {
    @Override
    public final void onActive() {
        setValue(Integer.valueOf(1));
    }
}
