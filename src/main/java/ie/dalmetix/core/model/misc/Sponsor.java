/*
 * Holds a sponsor's clickthrough URL, image URL and name with plain accessors, and is Serializable
 * so it can be stored inside EventItem. toString is its only logic.
 */
package ie.dalmetix.core.model.misc;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

final public class Sponsor implements Serializable {
    @SerializedName("clickthrough_url")
    private String clickthroughUrl;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("name")
    private String name;

    public final String getClickthroughUrl() {
        return clickthroughUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getName() {
        return name;
    }

    public final void setClickthroughUrl(String clickthroughUrl) {
        this.clickthroughUrl = clickthroughUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        String clickthroughUrl = this.clickthroughUrl;
        String imageUrl = this.imageUrl;
        String name = this.name;
        // The builder starts at capacity 30 and grows as needed. Fields print in the order
        // clickthroughUrl, imageUrl, name, with nulls shown as null, for example
        // Sponsor(clickthroughUrl=null, imageUrl=null, name=X).
        StringBuilder b = new StringBuilder(30).append("Sponsor(clickthroughUrl=").append(clickthroughUrl).append(", imageUrl=").append(imageUrl).append(", name=");
        return b.append(name).append(")").toString();
    }
}
