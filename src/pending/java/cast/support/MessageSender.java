/*
 * Sends namespaced messages through device and hands out increasing request ids. If a send fails,
 * RequestFailureListener reports that request's id back to the session. device must be set before
 * zzb is called.
 */
package cast.support;

import java.util.concurrent.atomic.AtomicLong;

import castcore.CastHelpers;
import castcore.MessageTransport;
import device.DeviceClient;
import device.DeviceConnection;

public final class MessageSender implements MessageTransport {
    public DeviceConnection device;
    public final AtomicLong requestCounter;
    public final RemoteMediaClient session;

    public MessageSender(RemoteMediaClient session) {
        this.session = session;
        // The start is 16 random bits times 10000: a random value of 3 gives 30000, so starts
        // range from 0 to 655350000.
        this.requestCounter = new AtomicLong((CastHelpers.random.nextLong() & 0xFFFF) * 10000);
    }

    @Override
    public final long zza() {
        return this.requestCounter.getAndIncrement();
    }

    @Override
    public final void zzb(String namespace, String message, long requestId, String sessionId) {
        if (this.device != null) {
            ((DeviceClient) this.device).zzh(namespace, message).addOnFailureListener(new RequestFailureListener(this, requestId));
        } else {
            throw new IllegalStateException("Device is not connected");
        }
    }
}
