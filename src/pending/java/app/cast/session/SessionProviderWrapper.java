/*
 * Adapts a SessionProvider to SessionProviderStub, forwarding category and recoverability
 * unchanged and turning each created CastSession into its SessionChannel.
 */
package app.cast.session;

import channel.SessionChannel;

public final class SessionProviderWrapper extends SessionProviderStub {
    public final SessionProvider sessionFactory;

    public SessionProviderWrapper(SessionProvider sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    @Override
    public final SessionChannel createSession(String text) {
        CastSession session = sessionFactory.createSession(text);
        // A provider that declines to create a session yields null here instead of a channel, so
        // callers must handle null.
        if (session == null) {
            return null;
        }
        return session.getSessionChannel();
    }

    @Override
    public final String getCategory() {
        return sessionFactory.getCategory();
    }

    @Override
    public final boolean isSessionRecoverable() {
        return sessionFactory.isSessionRecoverable();
    }
}
