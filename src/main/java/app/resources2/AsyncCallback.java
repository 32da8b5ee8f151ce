package app.resources2;

import app.auth5.AsyncCompleteCallback;

/**
 * The account code's name for {@link AsyncCompleteCallback}: receives the result of an
 * asynchronous account operation (a sign-in response, a pair of value and error, or a value).
 */
public interface AsyncCallback extends AsyncCompleteCallback {
}
