/*
 * Holds one event record: author, category ids, text, timing, media, sale details, share and
 * ticket URLs, show id, sponsor, title and venue. Nearly every accessor returns or stores a field
 * unchanged. getHappeningAtDate and getHappeningAtMonth instead derive their text from the raw
 * happeningAt string through the shared DateTimeManager instance on each call, and getId turns the
 * numeric id into text for BaseItem. The class is Serializable, so for the whole object graph to
 * serialize, every non-transient field must hold serializable values, including the nested Author,
 * Media and Sponsor and the list behind categoryIds.
 */
package ie.dalmetix.core.model.events;

import ie.dalmetix.core.model.BaseItem;
import ie.dalmetix.core.model.DateTimeManager;
import ie.dalmetix.core.model.misc.Author;
import ie.dalmetix.core.model.misc.Media;
import ie.dalmetix.core.model.misc.Sponsor;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Event record; annotated fields map to the snake_case keys in @SerializedName, the rest match by field name.
 */
public final class EventItem implements BaseItem, Serializable {

    private Author author;

    @SerializedName("category_ids")
    private List<Integer> categoryIds;

    private String content;

    private String excerpt;

    @SerializedName("happening_at")
    private String happeningAt;

    private String happeningAtDate;

    private String happeningAtMonth;

    public Integer id;

    private Media media;

    @SerializedName("published_at")
    private String publishedAt;

    @SerializedName("sale_status")
    private String saleStatus;

    @SerializedName("sale_unavailable_after")
    private String saleUnavailableAfter;

    @SerializedName("share_url")
    private String shareUrl;

    /**
     * Starts at 0 rather than null, so getShowId yields 0 for an instance whose show id was never
     * assigned; a setter call with null still replaces it.
     */
    @SerializedName("show_id")
    private Integer showId = 0;

    private Sponsor sponsor;

    @SerializedName("ticket_url")
    private String ticketUrl;

    private String title;

    @SerializedName("venue_location")
    private String venueLocation;

    public final Author getAuthor() {
        return author;
    }

    public final List<Integer> getCategoryIds() {
        // Returns the stored list reference itself, and the setter stores the caller's list, so a
        // change made through either side shows up in the other.
        return categoryIds;
    }

    public final String getContent() {
        return content;
    }

    public final String getExcerpt() {
        return excerpt;
    }

    public final String getHappeningAt() {
        return happeningAt;
    }

    public final String getHappeningAtDate() {
        // Reads the field once into a local so the null check and the DateTimeManager call see the
        // same value; a null happeningAt yields an empty string rather than null.
        String happeningAt = this.happeningAt;
        if (happeningAt != null) {
            return DateTimeManager.INSTANCE.getDateText(happeningAt);
        }
        return "";
    }

    public final String getHappeningAtMonth() {
        // Same pattern as the date getter, but asks DateTimeManager for month text; a null
        // happeningAt again gives an empty string.
        String happeningAt = this.happeningAt;
        if (happeningAt != null) {
            return DateTimeManager.INSTANCE.getMonthText(happeningAt);
        }
        return "";
    }

    @Override
    public String getId() {
        // id is a boxed Integer, so String.valueOf picks the Object overload: id 42 gives "42",
        // and a null id gives the text "null" instead of throwing.
        return String.valueOf(id);
    }

    public final Media getMedia() {
        return media;
    }

    public final String getPublishedAt() {
        return publishedAt;
    }

    public final String getSaleStatus() {
        return saleStatus;
    }

    public final String getSaleUnavailableAfter() {
        return saleUnavailableAfter;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final Integer getShowId() {
        return showId;
    }

    public final Sponsor getSponsor() {
        return sponsor;
    }

    public final String getTicketUrl() {
        return ticketUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final String getVenueLocation() {
        return venueLocation;
    }

    public final void setAuthor(Author author) {
        this.author = author;
    }

    public final void setCategoryIds(List<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public final void setHappeningAt(String happeningAt) {
        this.happeningAt = happeningAt;
    }

    public final void setHappeningAtDate(String happeningAtDate) {
        this.happeningAtDate = happeningAtDate;
    }

    public final void setHappeningAtMonth(String happeningAtMonth) {
        this.happeningAtMonth = happeningAtMonth;
    }

    public final void setMedia(Media media) {
        this.media = media;
    }

    public final void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public final void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public final void setSaleUnavailableAfter(String saleUnavailableAfter) {
        this.saleUnavailableAfter = saleUnavailableAfter;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final void setShowId(Integer showId) {
        this.showId = showId;
    }

    public final void setSponsor(Sponsor sponsor) {
        this.sponsor = sponsor;
    }

    public final void setTicketUrl(String ticketUrl) {
        this.ticketUrl = ticketUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVenueLocation(String venueLocation) {
        this.venueLocation = venueLocation;
    }

    @Override
    public String toString() {
        // Prints only id and title; for example, id 7 and title Gala give EventItem(id=7,
        // title=Gala), and every other field is left out.
        return "EventItem(id=" + this.id + ", title=" + this.title + ')';
    }
}
