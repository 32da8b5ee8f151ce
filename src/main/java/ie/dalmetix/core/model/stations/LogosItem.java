/*
 * Holds three logo strings named dial, header and onboarding. Their plain accessors do no checks
 * and set no defaults, so each value may be null.
 */
package ie.dalmetix.core.model.stations;

import java.io.Serializable;

public final class LogosItem implements Serializable {
    private String dial;
    private String header;
    private String onboarding;

    public final String getDial() {
        return this.dial;
    }

    public final String getHeader() {
        return this.header;
    }

    public final String getOnboarding() {
        return this.onboarding;
    }

    public final void setDial(String dial) {
        this.dial = dial;
    }

    public final void setHeader(String header) {
        this.header = header;
    }

    public final void setOnboarding(String onboarding) {
        this.onboarding = onboarding;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and a null field appears as the word null, for
        // example "LogosItem(dial=null, header=null, onboarding=null)".
        return "LogosItem(dial=" + this.dial + ", header=" + this.header + ", onboarding=" + this.onboarding + ')';
    }
}
