/*
 * Singleton around Android Trace sections; beginSection returns a null token and endSection
 * ignores its token, ending the most recent section on the calling thread.
 */
package app.threadstate;

import android.os.Trace;

public final class TraceHelper {

    public static final int $stable = 0;
    public static final TraceHelper INSTANCE = new TraceHelper();

    private TraceHelper() { }

    public final Object beginSection(String sectionName) {
        Trace.beginSection(sectionName);
        return null;
    }

    public final void endSection(Object token) {
        Trace.endSection();
    }
}
