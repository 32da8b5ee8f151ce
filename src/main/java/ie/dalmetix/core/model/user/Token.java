package ie.dalmetix.core.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Auth token wrapper. Expiry comes in as a date string, and a separate millisecond value is set
 * afterward.
 */
public final class Token {
    private Data data;

    public final class Data {
        /**
         * The JSON key is "expires"; expiresMs is not mapped and has to be set in code.
         */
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

        public final void setExpiresDateStr(String str) {
            this.expiresDateStr = str;
        }

        /**
         * Both setters write the same field.
         */
        public final void setExpiresMs(Long l) {
            this.expiresMs = l;
        }

        public final void setExpiresMs$core_release(Long l) {
            this.expiresMs = l;
        }

        public final void setToken(String str) {
            this.token = str;
        }
    }

    public final Data getData() {
        return this.data;
    }

    /**
     * Returns -1 when there is no data and 0 when data exists but no ms expiry has been set, so
     * callers can tell these cases apart.
     */
    public final Long getTokenExpiry() {
        if (this.data == null) {
            return -1L;
        }
        Data data2 = this.data;
        Long expiresMs = data2 != null ? data2.getExpiresMs$core_release() : null;
        return expiresMs != null ? expiresMs : 0L;
    }

    /**
     * Returns null when either data or its token is absent.
     */
    public final String getTokenStr() {
        Data data2 = this.data;
        if (data2 == null) {
            return null;
        }
        if (data2 != null) {
            return data2.getToken();
        }
        return null;
    }

    public final void setData(Data data2) {
        this.data = data2;
    }

    /**
     * Does nothing when data is null, so the expiry is lost if it is set before setData.
     */
    public final void setTokenExpiryMs(Long l) {
        Data data2 = this.data;
        if (data2 != null) {
            data2.setExpiresMs(l);
        }
    }
}
