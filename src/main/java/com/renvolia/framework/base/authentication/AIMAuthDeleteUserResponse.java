package com.renvolia.framework.base.authentication;

/**
 * The outcome of deleting an account, with the error when it failed.
 */
public class AIMAuthDeleteUserResponse {

    public enum Result {
        SUCCESS, FAIL
    }

    public final Result result;
    public final Exception error;

    public AIMAuthDeleteUserResponse(Result result, Exception error) {
        this.result = result;
        this.error = error;
    }
}
