/*
 * Banner model read from JSON, with @SerializedName mapping snake_case keys such as target_id onto
 * fields. It also serves as a thumbnail stack entry: the thumbnail getters expose the image and
 * title with null replaced by an empty string, and give no subtitle. The target section and target
 * id are kept as read, and toString builds a short summary.
 */
package ie.dalmetix.core.model.banners;

import ie.dalmetix.core.model.BaseItem;
import ie.dalmetix.core.model.base.ui.stacks.ThumbnailStackType;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import app.toolbar.Utils2;

public final class BannerItem implements BaseItem, Serializable, ThumbnailStackType {

    @SerializedName("clickthrough_url")
    private String clickthroughUrl;
    public Integer id;

    @SerializedName("image_url")
    private String imageUrl;

    private String size;

    /**
     * An int, so it reads 0 when the key is absent or the field was never set.
     */
    @SerializedName("target_id")
    private int targetId;

    @SerializedName("target_section")
    private String targetSection;

    @SerializedName("title")
    private String title;

    public final String getClickthroughUrl() {
        return this.clickthroughUrl;
    }

    @Override // ie.dalmetix.core.model.BaseItem
    public String getId() {
        // Gives "7" for id 7, and the text "null" when id is unset.
        return String.valueOf(this.id);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getSize() {
        return this.size;
    }

    public final int getTargetId() {
        return this.targetId;
    }

    public final String getTargetSection() {
        return this.targetSection;
    }

    @Override // ie.dalmetix.core.model.base.ui.stacks.ThumbnailStackType
    public String getThumbnailImageUrl() {
        String imageUrl = this.imageUrl;
        // Null becomes "", so thumbnail callers never get null, while getImageUrl still returns
        // the raw value.
        return imageUrl == null ? "" : imageUrl;
    }

    @Override // ie.dalmetix.core.model.base.ui.stacks.ThumbnailStackType
    public String getThumbnailSubTitle() {
        // Banners carry no subtitle, so this always returns an empty string.
        return "";
    }

    @Override // ie.dalmetix.core.model.base.ui.stacks.ThumbnailStackType
    public String getThumbnailTitle() {
        String title = this.title;
        return title == null ? "" : title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setClickthroughUrl(String clickthroughUrl) {
        this.clickthroughUrl = clickthroughUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public final void setTargetSection(String targetSection) {
        this.targetSection = targetSection;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Starts from the builder that Utils2.appendFive returns for the first five pieces, then
        // appends the target section and target id, so the text ends like ", targetSection=x,
        // targetId=3)".
        StringBuilder appendFive = Utils2.appendFive("BannerItem(clickthroughUrl=", this.clickthroughUrl, ", imageUrl=", this.imageUrl, ", targetSection=");
        appendFive.append(this.targetSection);
        appendFive.append(", targetId=");
        appendFive.append(this.targetId);
        appendFive.append(")");
        return appendFive.toString();
    }
}
