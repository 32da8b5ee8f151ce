/*
 * Extracts the deleted-item count from a Result by casting it to DeleteDataItemsResult, and throws
 * ClassCastException for other types.
 */
package app.wearable.nodes;

import com.google.android.gms.common.api.Result;

import wearableapi.DeleteDataItemsResult;

public final class DeletedCountConverter implements com.google.android.gms.common.internal.w_2 {
    public static final DeletedCountConverter INSTANCE = new DeletedCountConverter();

    @Override
    public final Object convert(Result result) {
        return ((DeleteDataItemsResult) result).getNumDeleted();
    }
}
