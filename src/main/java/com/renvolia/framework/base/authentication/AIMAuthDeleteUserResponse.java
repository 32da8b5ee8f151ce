package com.renvolia.framework.base.authentication;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Outcome of a delete user request; the exception is meaningful only when the result is a failure.
 */
public class AIMAuthDeleteUserResponse {
    public AIMAuthDeleteUserResponse.Result result;
    public Exception exception;

    public AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public final AIMAuthDeleteUserResponse.Result getResult() {
        return this.result;
    }

    public final void setResult(AIMAuthDeleteUserResponse.Result result) {
        this.result = result;
    }

    /**
     * Getter and setter names use E while the field is named exception.
     */
    public final Exception getE() {
        return this.exception;
    }

    public final void setE(Exception exception) {
        this.exception = exception;
    }


    /**
     * PENDING means the request has not finished yet.
     */
    public static enum Result {
        SUCCESS,
        FAIL,
        PENDING;

        /**
         * Returns a list built once from values() and kept for reuse.
         */
        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
