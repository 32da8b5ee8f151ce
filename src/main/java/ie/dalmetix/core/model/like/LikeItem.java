/*
 * Holds a like record: the liked item's id, the like's own id and a type string.
 */
package ie.dalmetix.core.model.like;

import ie.dalmetix.core.model.BaseItem;

import com.google.gson.annotations.SerializedName;

public final class LikeItem implements BaseItem {

    /**
     * The JSON keys cross over here: the key id fills itemId, while like_id fills the public id
     * field, so getId returns the like_id value and not the item id.
     */
    @SerializedName("id")
    private Integer itemId;

    @SerializedName("like_id")
    public Integer id;

    private String type;

    @Override
    public String getId() {
        return String.valueOf(id);
    }

    public final Integer getItemId() {
        return itemId;
    }

    public final String getType() {
        return type;
    }

    public final void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
