/*
 * Stands alone instead of extending RequestBase, so its JSON carries only the client and framework
 * ids, the hashes, the platform and the audience, with no app or config fields.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Links the device's audiences to the client's hashed identifiers on a platform.
 */
public class RequestAudiences implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("client_id")
    private final String clientId;
    @SerializedName("framework_id")
    private final String frameworkId;
    @SerializedName("hashes")
    private final List<?> hashes;
    @SerializedName("platform")
    private final String platform;
    /**
     * Declared as Object, so Gson writes whatever runtime type the caller passes.
     */
    @SerializedName("audience")
    private final Object audience;

    public RequestAudiences(String clientId, String frameworkId, List<?> hashes, String platform, Object audience) {
        this.clientId = clientId;
        this.frameworkId = frameworkId;
        this.hashes = hashes;
        this.platform = platform;
        this.audience = audience;
    }

    @Override
    public String toString() {
        // Prints every field, including the hashes and the audience.
        return "RequestAudiences{clientId=" + clientId + ", frameworkId=" + frameworkId + ", hashes="
                + hashes + ", platform=" + platform + ", audience=" + audience + '}';
    }
}
