/*
 * Wraps a token payload in an inner Data object and gives null-tolerant access to its token string
 * and expiry. expiresDateStr binds to the JSON key "expires", while expiresMs is set through
 * setTokenExpiryMs, which does nothing while data is null.
 */
package ie.dalmetix.core.model.user;

import com.google.gson.annotations.SerializedName;

public final class Token {
    private Data data;

    /**
     * As a non-static inner class, every Data instance is tied to an enclosing Token.
     */
    public final class Data {
        @SerializedName("expires")
        private String expiresDateStr;
        private Long expiresMs;
        private String token;

        public final String getExpiresDateStr() {
            return this.expiresDateStr;
        }

        public final Long getExpiresMs$core_release() {
            return this.expiresMs;
        }

        public final String getToken() {
            return this.token;
        }

        public final void setExpiresDateStr(String expiresDateStr) {
            this.expiresDateStr = expiresDateStr;
        }

        public final void setExpiresMs(Long expiresMs) {
            this.expiresMs = expiresMs;
        }

        public final void setExpiresMs$core_release(Long expiresMs) {
            this.expiresMs = expiresMs;
        }

        public final void setToken(String token) {
            this.token = token;
        }
    }

    public final Data getData() {
        return this.data;
    }

    /**
     * Returns -1 when data is absent and 0 when data exists but expiresMs is null, so callers can
     * tell the two cases apart. Otherwise it returns the stored milliseconds.
     */
    public final Long getTokenExpiry() {
        if (this.data == null) {
            return -1L;
        }
        Data data = this.data;
        Long expiresMs = data != null ? data.getExpiresMs$core_release() : null;
        return expiresMs != null ? expiresMs : 0L;
    }

    /**
     * Null when data is missing or holds no token.
     */
    public final String getTokenStr() {
        Data data = this.data;
        if (data == null) {
            return null;
        }
        if (data != null) {
            return data.getToken();
        }
        return null;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setTokenExpiryMs(Long expiresMs) {
        Data data = this.data;
        if (data != null) {
            data.setExpiresMs(expiresMs);
        }
    }
}
