/*
 * Holds one article or video as Gson fills it from the content API, reading the snake_case keys
 * through SerializedName into private fields that only getters expose. Two getters fall back from
 * one field to another, and getDateTime formats publishedAt through DateTimeManager.
 */
package ie.dalmetix.core.model.articles;

import com.google.gson.annotations.SerializedName;

import ie.dalmetix.core.model.BaseItem;
import ie.dalmetix.core.model.DateTimeManager;
import ie.dalmetix.core.model.misc.Media;

import java.io.Serializable;
import java.util.List;

/**
 * An article or video ("type" is "video") from the content API's article feeds.
 */
public final class ArticleItem implements BaseItem, Serializable {

    /**
     * This is the only public field; getId turns it into text, so a missing id reads as "null".
     */
    public Integer id;

    private String type;

    private String title;

    private String excerpt;

    private String content;

    private String url;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("video_url")
    private String videoUrl;

    private Media media;

    /**
     * Null when the feed omits category_ids; the getter passes that null on.
     */
    @SerializedName("category_ids")
    private List<Integer> categoryIds;

    /**
     * Integer rather than int, so an article with no show keeps null instead of 0.
     */
    @SerializedName("show_id")
    private Integer showId;

    @SerializedName("published_at")
    private String publishedAt;

    @SerializedName("share_url")
    private String shareUrl;

    @Override
    public String getId() {
        return String.valueOf(id);
    }

    public final String getType() {
        return type;
    }

    public final String getTitle() {
        return title;
    }

    public final String getExcerpt() {
        return excerpt;
    }

    public final String getContent() {
        return content;
    }

    /** The article's web address; the share address stands in when the feed gives none. */
    public final String getUrl() {
        return url != null ? url : shareUrl;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final Media getMedia() {
        return media;
    }

    public final List<Integer> getCategoryIds() {
        return categoryIds;
    }

    public final Integer getShowId() {
        return showId;
    }

    public final String getPublishedAt() {
        return publishedAt;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    /** The media block's featured image, else the plain image_url. */
    public final String getFeaturedImageUrl() {
        // A media block with no featured image falls through to imageUrl, which may itself be
        // null.
        if (media != null && media.getFeaturedImageUrl() != null) {
            return media.getFeaturedImageUrl();
        }
        return imageUrl;
    }

    /** The published date and hour joined by separator, e.g. "Tue, 18 Nov 2026 | 09:00". */
    public final String getDateTime(String separator) {
        // When the date can't be read, the result is empty, with no separator and no hour.
        String date = DateTimeManager.INSTANCE.getDateText(publishedAt);
        if (date == null) {
            return "";
        }
        String hour = DateTimeManager.INSTANCE.getHour(publishedAt);
        // A date with no readable hour is returned alone, without the separator.
        return hour == null ? date : date + separator + hour;
    }
}
