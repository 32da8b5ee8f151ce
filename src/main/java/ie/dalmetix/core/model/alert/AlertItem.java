/*
 * Alert model filled from JSON, with @SerializedName mapping snake_case keys onto fields. Besides
 * plain getters and setters, it turns the expiration_date text into a Date on demand and reports
 * its integer id as a string.
 */
package ie.dalmetix.core.model.alert;

import ie.dalmetix.core.model.BaseItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class AlertItem implements BaseItem {
    @SerializedName("action_title")
    private String actionTitle;
    @SerializedName("action_url")
    private String actionUrl;
    private String body;
    private Date expiration;
    @SerializedName("expiration_date")
    private String expirationDate;
    public Integer id;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("start_date")
    private String startDate;
    private String subTitle;
    private String title;
    @SerializedName("trigger_action")
    private String triggerAction;
    private String type;

    public String getActionTitle() {
        return this.actionTitle;
    }

    public String getActionUrl() {
        return this.actionUrl;
    }

    public String getBody() {
        return this.body;
    }

    /**
     * Parses expirationDate on every call with a new formatter, so no formatter is shared between
     * threads. The text must start with the year-month-day hour:minute:second shape in 24-hour
     * time, and it is read in the device's default time zone; null text gives null.
     */
    public final Date getExpiration() {
        // Any failure, such as a ParseException from text that does not fit the pattern, is
        // rethrown unchanged through sneakyThrow, so callers receive it without a throws clause.
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String str = this.expirationDate;
            if (str != null) {
                return dateFormat.parse(str);
            }
            return null;
        } catch (Throwable e) {
            // parse errors propagate unchecked
            throw sneakyThrow(e);
        }
    }

    @Override // ie.dalmetix.core.model.BaseItem
    public String getId() {
        // String.valueOf on the boxed id gives "42" for 42, and the text "null" when id was never
        // set.
        return String.valueOf(this.id);
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public final String getTriggerAction() {
        return this.triggerAction;
    }

    public final String getType() {
        return this.type;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public final void setExpiration(Date date) {
        this.expiration = date;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public final void setTriggerAction(String triggerAction) {
        this.triggerAction = triggerAction;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * The cast to T is erased at run time, so this throws the given exception as it is, checked or
     * not; the RuntimeException return type lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
