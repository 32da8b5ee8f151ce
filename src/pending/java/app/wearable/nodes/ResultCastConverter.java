/*
 * Returns the same Result object cast to SimpleResult, and throws ClassCastException when it is
 * another type.
 */
package app.wearable.nodes;

import com.google.android.gms.common.api.Result;

import wearableapi.SimpleResult;

public final class ResultCastConverter implements com.google.android.gms.common.internal.w_2 {
    public static final ResultCastConverter INSTANCE = new ResultCastConverter();

    @Override
    public final Object convert(Result result) {
        return (SimpleResult) result;
    }
}
