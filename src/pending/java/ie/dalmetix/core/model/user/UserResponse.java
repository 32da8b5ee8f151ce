package ie.dalmetix.core.model.user;

import json.Field;

/**
 * Response holder for the user; data is null until it is set.
 */
public final class UserResponse {
    @Field
    private BellavexUser data;

    public final BellavexUser getData() {
        return this.data;
    }

    public final void setData(BellavexUser bellavexUser) {
        this.data = bellavexUser;

    }
}
