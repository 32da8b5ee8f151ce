/*
 * Turns a Result into its data item by casting it to DataItemResult; any other Result type throws
 * ClassCastException.
 */
package app.wearable.nodes;

import com.google.android.gms.common.api.Result;

import wearableapi.DataItemResult;

public final class DataItemConverter implements com.google.android.gms.common.internal.w_2 {
    public static final DataItemConverter INSTANCE = new DataItemConverter();

    @Override
    public final Object convert(Result result) {
        return ((DataItemResult) result).getDataItem();
    }
}
