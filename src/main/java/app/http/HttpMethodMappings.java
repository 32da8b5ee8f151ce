/*
 * Builds a lookup table from HttpMethod ordinals to the case numbers GET 1, HEAD 2, POST 3, PUT 4,
 * DELETE 5 and PATCH 6. Each store has its own try block, so if a constant is missing at run time,
 * the NoSuchFieldError is caught, loading continues, and that slot stays 0.
 */
package app.http;

import com.renvolia.framework.base.feed.HttpMethod;

public abstract class HttpMethodMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by values(), so every ordinal is in range, and any constant not
        // listed here reads 0.
        int[] mapping = new int[HttpMethod.values().length];
        try {
            mapping[HttpMethod.GET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HttpMethod.HEAD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HttpMethod.POST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HttpMethod.PUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HttpMethod.DELETE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HttpMethod.PATCH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
