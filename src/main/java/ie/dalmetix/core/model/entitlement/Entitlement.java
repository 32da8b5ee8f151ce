/*
 * Holds an entitlement record with an id, an external id, an image URL and a title, read and
 * written through plain accessors; it is a BaseItem and Serializable. Only getId changes its value
 * on the way out; every other getter returns its field as stored.
 */
package ie.dalmetix.core.model.entitlement;

import ie.dalmetix.core.model.BaseItem;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Entitlement record; annotated fields take the snake_case keys given in @SerializedName.
 */
final public class Entitlement implements BaseItem, Serializable {

    public String id;

    @SerializedName("external_id")
    private String externalId;

    @SerializedName("image_url")
    private String imageUrl;

    private String title;

    public final String getExternalId() {
        return externalId;
    }

    @Override
    public String getId() {
        // id is already a String, so String.valueOf resolves to the Object overload: a null id
        // comes back as the text "null", not as a null reference.
        return String.valueOf(id);
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
