/*
 * Carries one BellavexUser under data, marked @Expose for Gson; it is null until set.
 */
package ie.dalmetix.core.model.user;

import com.google.gson.annotations.Expose;

public final class UserResponse {
    @Expose
    private BellavexUser data;

    public final BellavexUser getData() {
        return this.data;
    }

    public final void setData(BellavexUser bellavexUser) {
        this.data = bellavexUser;

    }
}
