/*
 * Receives the result of an asynchronous content query and posts a connection state integer to the
 * linked live data. The state is the CarConnectionState column of the first row, or 0 when there
 * is no cursor, no such column or no rows. Because postValue is used, the result may arrive on any
 * thread.
 */
package app.livedata;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import androidx.lifecycle.f0_2;

public final class CarConnectionQueryHandler extends AsyncQueryHandler {
    public final CarConnectionLiveData liveData;

    public CarConnectionQueryHandler(CarConnectionLiveData liveData, ContentResolver resolver) {
        super(resolver);
        this.liveData = liveData;
    }

    @Override
    public final void onQueryComplete(int token, Object cookie, Cursor cursor) {
        f0_2 target;
        // 0 is the fallback state posted for every missing-data case below.
        Integer stateForCursor = Integer.valueOf(0);
        target = this.liveData;
        if (cursor == null) {
            target.postValue(stateForCursor);
            return;
        }
        int columnIndex = cursor.getColumnIndex("CarConnectionState");
        // getColumnIndex returns -1 for an unknown column, and the cursor is closed before
        // returning.
        if (columnIndex < 0) {
            cursor.close();
            target.postValue(stateForCursor);
            return;
        }
        // Only the first row is read, and any further rows are ignored.
        if (cursor.moveToNext()) {
            target.postValue(Integer.valueOf(cursor.getInt(columnIndex)));
        } else {
            target.postValue(stateForCursor);
        }
        cursor.close();
    }
}
