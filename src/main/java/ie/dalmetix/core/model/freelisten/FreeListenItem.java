/*
 * Holds a free-listen record that links a user id and an entitlement id with a count of listens so
 * far. currentListens is a primitive int, so it is 0 until set and can never be null, unlike the
 * boxed entitlementId.
 */
package ie.dalmetix.core.model.freelisten;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

final public class FreeListenItem implements Serializable {
    @SerializedName("current_listens")
    private int currentListens;

    @SerializedName("entitlement_id")
    private Integer entitlementId;

    @SerializedName("user_id")
    private String userId;

    public final int getCurrentListens() {
        return currentListens;
    }

    public final Integer getEntitlementId() {
        return entitlementId;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setCurrentListens(int currentListens) {
        this.currentListens = currentListens;
    }

    public final void setEntitlementId(Integer entitlementId) {
        this.entitlementId = entitlementId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        String userId = this.userId;
        Integer entitlementId = this.entitlementId;
        // 35 is only a starting capacity, and the builder grows as needed. The output quotes
        // entitlementId and currentListens but not userId: user u1, entitlement 7 and 3 listens
        // give FreeListenItem{userId=u1, entitlementId='7', currentListens='3'}, and a null field
        // prints as null.
        StringBuilder b = new StringBuilder(35)
                .append("FreeListenItem{userId=").append(userId)
                .append(", entitlementId='").append(entitlementId)
                .append("', currentListens='");
        return b.append(currentListens).append("'}").toString();
    }
}
