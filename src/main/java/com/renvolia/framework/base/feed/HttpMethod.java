/*
 * Lists six HTTP request methods for feed requests and exposes them as a typed EnumEntries list in
 * declaration order.
 */
package com.renvolia.framework.base.feed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HttpMethod {
    GET,
    HEAD,
    POST,
    PUT,
    DELETE,
    PATCH;

    public static EnumEntries<HttpMethod> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<HttpMethod> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
