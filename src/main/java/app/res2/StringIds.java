/*
 * Holds string resource ids as public static int fields that are not final, so any code can
 * reassign them; nothing here reads or computes them.
 */
package app.res2;

public abstract class StringIds {

    public static int app_name = 2131886148;

    /**
     * The six date ids run consecutively from 2131886304 to 2131886309, in the order declared
     * here.
     */
    public static int date_hour = 2131886304;

    public static int date_hours = 2131886305;

    public static int date_minute = 2131886306;

    public static int date_minutes = 2131886307;

    public static int date_today = 2131886308;

    public static int date_yesterday = 2131886309;

    public static int deep_link_scheme = 2131886324;

    public static int feed_see_more = 2131886638;

    /**
     * The five font ids are consecutive, 2131886666 through 2131886670.
     */
    public static int font_bold = 2131886666;

    public static int font_light = 2131886667;

    public static int font_medium = 2131886668;

    public static int font_regular = 2131886669;

    public static int font_semi_bold = 2131886670;

    /**
     * The four gl_location ids occupy 2131886677 through 2131886680 with no gaps.
     */
    public static int gl_location_notification_message = 2131886677;

    public static int gl_location_permission_rationale = 2131886678;

    public static int gl_location_permission_rationale_negative = 2131886679;

    public static int gl_location_permission_rationale_positive = 2131886680;

    public static int liked_title_stream = 2131886739;

    public static int misc_share_dialog_title = 2131886959;

    public static int more = 2131886968;

    public static int notification_default_message = 2131887067;

    public static int podcasts_title_publishers = 2131887172;

    public static int premium_star = 2131887179;

    /**
     * queue_next_up and queue_now_playing are adjacent ids, 2131887207 and 2131887208.
     */
    public static int queue_next_up = 2131887207;

    public static int queue_now_playing = 2131887208;

    public static int search_episodes_title = 2131887248;

    public static int search_series_title = 2131887252;

    public static int search_stations_title = 2131887253;

    public static int show_tab_podcasts = 2131887273;

    public static int web_client_id = 2131887394;

}
