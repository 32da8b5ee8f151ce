/*
 * Forwards session lifecycle events from SessionChannel form to a SessionListener, but only for
 * sessions of one class. Each handler unwraps the channel with SessionChannelImpl.unwrap and casts
 * the result to CastSession2. It then calls the matching listener method only when the session is
 * an instance of sessionClass and a listener is set; otherwise the event is dropped. createChannel
 * builds new channels around the same listener.
 */
package app.cast.session;

import xh.SessionChannel;
import xh.SessionChannelImpl;

public final class SessionEventForwarder extends SessionListenerBase {

  /**
   * When this is null, every handler drops its event instead of calling the listener.
   */
  public final SessionListener listener;
  /**
   * A raw Class used as a filter: a session passes only if sessionClass.isInstance accepts it, so
   * instances of its subclasses pass as well.
   */
  public final Class sessionClass;

  public SessionEventForwarder(SessionListener listener,
      Class sessionClass) {
    this.listener = listener;
    this.sessionClass = sessionClass;
  }

  @Override
  public final SessionChannel createChannel() {
    return new SessionChannelImpl(listener);
  }

  @Override
  public final void sessionEnded(SessionChannel channel, int reason) {
    // isInstance returns false for null, so a channel that unwraps to null delivers nothing.
    CastSession2 sessionSDK = (CastSession2) SessionChannelImpl.unwrap(channel);
    if (sessionClass.isInstance(sessionSDK) && listener != null) {
      // With the raw Class, cast returns Object, hence the second cast to CastSession2.
      listener.onSessionEnded((CastSession2) sessionClass.cast(sessionSDK), reason);
    }
  }

  @Override
  public final void sessionEnding(SessionChannel channel) {
    CastSession2 sessionSDK = (CastSession2) SessionChannelImpl.unwrap(channel);
    if (sessionClass.isInstance(sessionSDK) && listener != null) {
      listener.onSessionEnding((CastSession2) sessionClass.cast(sessionSDK));
    }
  }

  @Override
  public final void sessionResumeFailed(SessionChannel channel, int reason) {
    CastSession2 sessionSDK = (CastSession2) SessionChannelImpl.unwrap(channel);
    if (sessionClass.isInstance(sessionSDK) && listener != null) {
      listener.onSessionResumeFailed((CastSession2) sessionClass.cast(sessionSDK), reason);
    }
  }

  @Override
  public final void sessionResumed(SessionChannel channel, boolean wasSuspended) {
    CastSession2 sessionSDK = (CastSession2) SessionChannelImpl.unwrap(channel);
    if (sessionClass.isInstance(sessionSDK) && listener != null) {
      listener.onSessionResumed((CastSession2) sessionClass.cast(sessionSDK), wasSuspended);
    }
  }

  @Override
  public final void sessionResuming(SessionChannel channel, String sessionId) {
    // The sessionId is forwarded exactly as received.
    CastSession2 sessionSDK = (CastSession2) SessionChannelImpl.unwrap(channel);
    if (sessionClass.isInstance(sessionSDK) && listener != null) {
      listener.onSessionResuming((CastSession2) sessionClass.cast(sessionSDK), sessionId);
    }
  }

  @Override
  public final void sessionStartFailed(SessionChannel channel, int reason) {
    CastSession2 sessionSDK = (CastSession2) SessionChannelImpl.unwrap(channel);
    if (sessionClass.isInstance(sessionSDK) && listener != null) {
      listener.onSessionStartFailed((CastSession2) sessionClass.cast(sessionSDK), reason);
    }
  }

  @Override
  public final void sessionStarted(SessionChannel channel, String sessionId) {
    CastSession2 sessionSDK = (CastSession2) SessionChannelImpl.unwrap(channel);
    if (sessionClass.isInstance(sessionSDK) && listener != null) {
      listener.onSessionStarted((CastSession2) sessionClass.cast(sessionSDK), sessionId);
    }
  }

  @Override
  public final void sessionStarting(SessionChannel channel) {
    CastSession2 sessionSDK = (CastSession2) SessionChannelImpl.unwrap(channel);
    if (sessionClass.isInstance(sessionSDK) && listener != null) {
      listener.onSessionStarting((CastSession2) sessionClass.cast(sessionSDK));
    }
  }

  @Override
  public final void sessionSuspended(SessionChannel channel, int reason) {
    CastSession2 sessionSDK = (CastSession2) SessionChannelImpl.unwrap(channel);
    if (sessionClass.isInstance(sessionSDK) && listener != null) {
      listener.onSessionSuspended((CastSession2) sessionClass.cast(sessionSDK), reason);
    }
  }
}
