/*
 * Holds three featured-media URLs (thumbnail, image and video) with plain accessors, and is
 * Serializable for use inside EventItem. Only toString does any work, building a one-line summary
 * of the three fields.
 */
package ie.dalmetix.core.model.misc;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

final public class Media implements Serializable {

    @SerializedName("featured_image_thumbnail_url")
    private String featuredImageThumbnailUrl;

    @SerializedName("featured_image_url")
    private String featuredImageUrl;

    @SerializedName("featured_video_url")
    private String featuredVideoUrl;

    public final String getFeaturedImageThumbnailUrl() {
        return featuredImageThumbnailUrl;
    }

    public final String getFeaturedImageUrl() {
        return featuredImageUrl;
    }

    public final String getFeaturedVideoUrl() {
        return featuredVideoUrl;
    }

    public final void setFeaturedImageThumbnailUrl(String featuredImageThumbnailUrl) {
        this.featuredImageThumbnailUrl = featuredImageThumbnailUrl;
    }

    public final void setFeaturedImageUrl(String featuredImageUrl) {
        this.featuredImageUrl = featuredImageUrl;
    }

    public final void setFeaturedVideoUrl(String featuredVideoUrl) {
        this.featuredVideoUrl = featuredVideoUrl;
    }

    @Override
    public String toString() {
        String thumbnailUrl = featuredImageThumbnailUrl;
        String imageUrl = featuredImageUrl;
        String videoUrl = featuredVideoUrl;
        // 39 is an initial capacity that the builder grows past. Each field is copied to a local
        // first and appended in declaration order, and a null URL appends the text null, so a
        // fresh instance prints Media(featuredImageThumbnailUrl=null, featuredImageUrl=null,
        // featuredVideoUrl=null).
        StringBuilder b = new StringBuilder(39).append("Media(featuredImageThumbnailUrl=").append(thumbnailUrl).append(", featuredImageUrl=").append(imageUrl).append(", featuredVideoUrl=");
        return b.append(videoUrl).append(")").toString();
    }
}
