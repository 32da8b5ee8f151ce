package app.livedata;

import androidx.lifecycle.f0_2;

public final class ConnectionStateLiveData extends f0_2 {
    @Override
    public final void d() {
        // The value is always 1; setValue must be called on the main thread.
        setValue(Integer.valueOf(1));
    }
}
