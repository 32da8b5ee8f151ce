/*
 * Converts a Result by casting it to NodeResult and wrapping it in a new NodeResultWrapper; other
 * Result types throw ClassCastException.
 */
package app.wearable.nodes;

import com.google.android.gms.common.api.Result;

import wearableapi.NodeResult;

public final class NodeResultConverter implements com.google.android.gms.common.internal.w_2 {
    public static final NodeResultConverter INSTANCE = new NodeResultConverter();

    @Override
    public final Object convert(Result result) {
        return new NodeResultWrapper((NodeResult) result);
    }
}
