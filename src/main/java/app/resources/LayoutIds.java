package app.resources;

/**
 * The type LayoutIds
 */
public abstract class LayoutIds { 
    /**
     * The Activity email verif.
     */
    public static int activity_email_verif = R.layout.activity_email_verif;

    /**
     * The Activity Almost Done.
     */
    public static int activity_almost_done = R.layout.activity_almost_done;

    /**
     * The Activity profile.
     */
    public static int activity_profile = R.layout.activity_profile;

    /**
     * The Activity account create.
     */
    public static int activity_account_create = R.layout.activity_account_create;

    /**
     * The Activity login.
     */
    public static int activity_login = R.layout.activity_login;

    /**
     * The Activity login signup.
     */
    public static int activity_login_signup = R.layout.activity_login_signup;

    /**
     * The Activity password.
     */
    public static int activity_password = R.layout.activity_password;

    /**
     * The Activity onboarding.
     */
    public static int activity_onboarding = R.layout.activity_onboarding;

    /**
     * The Activity intro.
     */
    public static int activity_intro = R.layout.activity_intro;

    /**
     * The Activity forgot password.
     */
    public static int activity_forgot_password = R.layout.activity_forgot_password;

    /**
     * The Fragment account create.
     */
    public static int fragment_account_create = R.layout.fragment_account_create;

    /**
     * The Fragment email verif.
     */
    public static int fragment_email_verif = R.layout.fragment_email_verif;

    /**
     * The Fragment almost done.
     */
    public static int fragment_almost_done = R.layout.fragment_almost_done;


    /**
     * The password fragment.
     */
    public static int fragment_password = R.layout.fragment_password;

    /**
     * The Login activity template.
     */
    public static int login_activity_template = R.layout.login_activity_template;


    /**
     * The Fragment login signup.
     */
    public static int fragment_login_signup = R.layout.fragment_login_signup;

    /**
     * The Row stack.
     */
    public static int row_stack = R.layout.row_stack;

    /**
     * The Row stack content.
     */
    public static int row_stack_content = R.layout.row_stack_content;

    /**
     * The Row stack large.
     */
    public static int row_stack_large = R.layout.row_stack_large;

    /**
     * The Row stack small.
     */
    public static int row_stack_small = R.layout.row_stack_small;

    /**
     * The Playbar.
     */
    public static int playbar = R.layout.playbar;

    /**
     * The Fragment player.
     */
    public static int fragment_player = R.layout.fragment_player;


    /**
     * The Fragment show detail page.
     */
    public static int fragment_show_detail_page = R.layout.fragment_show_detail_page;

    /**
     * The Fragment music moods.
     */
    public static int fragment_music_moods = R.layout.fragment_music_moods;

    /**
     * The Row stack list.
     */
    public static int row_stack_list = R.layout.row_stack_list;

    /**
     * The Row schedule.
     */
    public static int row_schedule = R.layout.row_schedule;

    /**
     * The Row podcast.
     */
    public static int row_podcast = R.layout.row_podcast;

    /**
     * The Fragment schedule.
     */
    public static int fragment_schedule = R.layout.fragment_schedule;

    /**
     * The Row show list.
     */
    public static int row_show_list = R.layout.row_show_list;

    /**
     * The Row stream.
     */
    public static int row_stream = R.layout.row_stream;

    /**
     * The Trailer episode.
     */
    public static int trailer_episode = R.layout.trailer_episode;

    /**
     * The Fragment show detail.
     */
    public static int fragment_show_detail = R.layout.fragment_show_detail;

    /**
     * The Row edit title.
     */
    public static int row_edit_title = R.layout.row_edit_title;

    /**
     * The Row title.
     */
    public static int row_title = R.layout.row_title;

    /**
     * The Free listen.
     */
    public static int free_listen = R.layout.free_listen;

    /**
     * The Fragment schedule day.
     */
    public static int fragment_schedule_day = R.layout.fragment_schedule_day;

    /**
     * The Row stream list.
     */
    public static int row_stream_list = R.layout.row_stream_list;

    /**
     * The Fragment alert.
     */
    public static int fragment_alert = R.layout.fragment_alert;

    /**
     * The Sign up progress.
     */
    public static int sign_up_progress = R.layout.sign_up_progress;

    /**
     * The Activity notification detail.
     */
    public static int activity_notification_detail = R.layout.activity_notification_detail;

    /**
     * The Activity notifications.
     */
    public static int activity_notifications = R.layout.activity_notifications;

    /**
     * The Row notification.
     */
    public static int row_notification = R.layout.row_notification;

    /**
     * The Activity help.
     */
    public static int activity_help = R.layout.activity_help;

    /**
     * The Activity help info.
     */
    public static int activity_help_info = R.layout.activity_help_info;

    /**
     * The Activity choose station.
     */
    public static int activity_choose_station = R.layout.activity_choose_station;

    /**
     * The Activity choose spin station.
     */
    public static int activity_choose_spin_station = R.layout.activity_choose_spin_station;



    /**
     * The Row podcasts list.
     */
    public static int row_podcasts_list = R.layout.row_podcasts_list;

    /**
     * The Button choose interest.
     */
    public static int button_choose_interest = R.layout.button_choose_interest;

    /**
     * The Button podcast publisher.
     */
    public static int button_podcast_publisher = R.layout.button_podcast_publisher;

    /**
     * The Button podcast category.
     */
    public static int button_podcast_category = R.layout.button_podcast_category;

    /**
     * The Button choose station.
     */
    public static int button_choose_station = R.layout.button_choose_station;

    /**
     * The Button music mood.
     */
    public static int button_music_mood = R.layout.button_music_mood;

    /**
     * The Row button.
     */
    public static int row_button = R.layout.row_button;

    /**
     * The Spinner item.
     */
    public static int spinner_item = R.layout.spinner_item;

    /**
     * The Spinner item popup.
     */
    public static int spinner_item_popup = R.layout.spinner_item_popup;

    /**
     * The Row publisher list.
     */
    public static int row_publisher_list = R.layout.row_publisher_list;

    /**
     * The Fragment podcast publishers.
     */
    public static int fragment_podcast_publishers = R.layout.fragment_podcast_publishers;

    /**
     * The Fragment podcast network.
     */
    public static int fragment_podcast_network = R.layout.fragment_podcast_network;

    /**
     * The Row mood list.
     */
    public static int row_mood_list = R.layout.row_mood_list;

    /**
     * The Row series.
     */
    public static int row_series = R.layout.row_series;

    /**
     * The Fragment podcast detail.
     */
    public static int fragment_podcast_detail = R.layout.fragment_podcast_detail;

    /**
     * The Fragment all category.
     */
    public static int fragment_all_category = R.layout.fragment_all_category;

    /**
     * The Podcast hero.
     */
    public static int podcast_hero = R.layout.podcast_hero;

    /**
     * The Row Series Feed.
     */
    public static int row_series_feed = R.layout.row_series_feed;

    /**
     * The Fragment filter sort dialog.
     */
    public static int fragment_filter_sort_dialog = R.layout.fragment_filter_sort_dialog;

    /**
     * The Row all category.
     */
    public static int row_all_category = R.layout.row_all_category;

    /**
     * The Row all category show.
     */
    public static int row_all_category_show = R.layout.row_all_category_show;

    /**
     * The Row article.
     */
    public static int row_article = R.layout.row_article;

    /**
     * The Row event.
     */
    public static int row_event = R.layout.row_event;

    /**
     * The Fragment series detail.
     */
    public static int fragment_series_detail = R.layout.fragment_series_detail;

    /**
     * The Row series list.
     */
    public static int row_series_list = R.layout.row_series_list;

    /**
     * The Row listen back.
     */
    public static int row_listen_back = R.layout.row_listen_back;

    /**
     * The Fragment podcast categories.
     */
    public static int fragment_podcast_categories = R.layout.fragment_podcast_categories;

    /**
     * The Row footer.
     */
    public static int row_footer = R.layout.row_footer;

    /**
     * The Scroll indicator circle.
     */
    public static int scroll_indicator_circle = R.layout.scroll_indicator_circle;

    /**
     * The Row padding.
     */
    public static int row_padding = R.layout.row_padding;

    /**
     * The Fragment series.
     */
    public static int fragment_series = R.layout.fragment_series;

    /**
     * The Series filter sort.
     */
    public static int fragment_series_filter_sort = R.layout.fragment_series_filter_sort;

    /**
     * The Fragment forgot password.
     */
    public static int fragment_forgot_password = R.layout.fragment_forgot_password;

    /**
     * The Podcast hero premium.
     */
    public static int podcast_hero_premium = R.layout.podcast_hero_premium;

    /**
     * The Fragment contact dialog.
     */
    public static int fragment_contact_dialog = R.layout.fragment_contact_dialog;

    /**
     * The Queue fragment.
     */
    public static int fragment_queue = R.layout.fragment_queue;

    /**
     * The Row queue.
     */
    public static int row_queue = R.layout.row_queue;

    /**
     * The Podcast subscription dialog.
     */
    public static int fragment_podcast_subscription_dialog = R.layout.fragment_podcast_subscription_dialog;

    /**
     * The Fragment onboarding 5.
     */
    public static int fragment_onboarding5 = R.layout.fragment_onboarding5;

    /**
     * The Fragment onboarding text 5.
     */
    public static int fragment_onboarding_text5 = R.layout.fragment_onboarding_text5;

    /**
     * The Intro overlay fragment.
     */
    public static int fragment_introduction_overlay = R.layout.fragment_introduction_overlay;

    /**
     * The Activity all category.
     */
    public static int activity_all_category = R.layout.activity_all_category;

    /**
     * The Fragment info dialog.
     */
    public static int fragment_info_dialog = R.layout.fragment_info_dialog;

    /**
     * The Fragment search.
     */
    public static int fragment_search = R.layout.fragment_search;

    /**
     * The Fragment search podcasts.
     */
    public static int fragment_search_podcasts = R.layout.fragment_search_podcasts;

    /**
     * The Fragment search articles.
     */
    public static int fragment_search_articles = R.layout.fragment_search_articles;

    /**
     * The Fragment streams.
     */
    public static int fragment_streams = R.layout.fragment_streams;

    /**
     * The Row series search.
     */
    public static int row_series_search = R.layout.row_series_search;

    /**
     * The Row show search.
     */
    public static int row_show_search = R.layout.row_show_search;

    /**
     * The Fragment onboarding text 1.
     */
    public static int fragment_onboarding_text1 = R.layout.fragment_onboarding_text1;

    /**
     * The Fragment onboarding text 2.
     */
    public static int fragment_onboarding_text2 = R.layout.fragment_onboarding_text2;

    /**
     * The Fragment onboarding text 3.
     */
    public static int fragment_onboarding_text3 = R.layout.fragment_onboarding_text3;

    /**
     * The Fragment onboarding text 4.
     */
    public static int fragment_onboarding_text4 = R.layout.fragment_onboarding_text4;

    /**
     * The Fragment onboarding 1.
     */
    public static int fragment_onboarding1 = R.layout.fragment_onboarding1;

    /**
     * The Fragment onboarding 2.
     */
    public static int fragment_onboarding2 = R.layout.fragment_onboarding2;

    /**
     * The Fragment onboarding 3.
     */
    public static int fragment_onboarding3 = R.layout.fragment_onboarding3;

    /**
     * The Fragment onboarding 4.
     */
    public static int fragment_onboarding4 = R.layout.fragment_onboarding4;

    /**
     * The Offline dialog fragment.
     */
    public static int fragment_offline_dialog = R.layout.fragment_offline_dialog;

    /**
     * The Listen back dialog fragment.
     */
    public static int fragment_listen_back_dialog = R.layout.fragment_listen_back_dialog;

    /**
     * The Auth spinner dropdown item.
     */
    public static int auth_spinner_dropdown_item = R.layout.auth_spinner_dropdown_item;

    /**
     * The Auth spinner item.
     */
    public static int auth_spinner_item = R.layout.auth_spinner_item;

    /**
     * The Activity browser.
     */
    public static int activity_browser = R.layout.activity_browser;

    /**
     * The Fragment web view.
     */
    public static int fragment_webview = R.layout.fragment_webview;

    /**
     * The Fragment podcast dialog.
     */
    public static int fragment_podcast_dialog = R.layout.fragment_podcast_dialog;

    /**
     * The Fragment sleep dialog.
     */
    public static int fragment_sleep_dialog = R.layout.fragment_sleep_dialog;

    /**
     * The Fragment un like dialog.
     */
    public static int fragment_un_like_dialog = R.layout.fragment_un_like_dialog;

    /**
     * The Activity choose interest.
     */
    public static int activity_choose_interest = R.layout.activity_choose_interest;

}
