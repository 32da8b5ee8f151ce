/*
 * Resolves an inflated layout's root view, or array of root views, to the binding object for that
 * layout, and lists the other mappers this one depends on. A layout resource id is first turned
 * into a small local index through the static layoutIds table. getDataBinder then switches on that
 * index, compares the view's tag with the one string the layout expects, and constructs the
 * matching binding class. Ids missing from the table give null, while a known id whose view has a
 * null or different tag throws. getLayoutId and convertBrIdToString are plain lookups in shared
 * static tables, and collectDependencies returns new instances of the other modules' mappers.
 */
package ie.dalmetix.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.DataBindingNames;
import app.resources.LayoutNames;
import app.resources.LayoutIds;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.AccountCreateBindingImpl;
import app.databinding2.AccountSettingsBinding;
import app.databinding2.ActionButtonBinding;
import app.databinding2.ActivityAllCategoryBinding;
import app.databinding2.ActivityAlmostDoneBindingImpl;
import app.databinding2.ActivityChooseSpinStationBinding;
import app.databinding2.ActivityChooseStationBindingImpl;
import app.databinding2.ActivityHelpInfoBinding;
import app.databinding2.ActivityIntroBindingImpl;
import app.databinding2.ActivityNotificationDetailBinding;
import app.databinding2.ActivityNotificationsBindingImpl;
import app.databinding2.ButtonMusicMoodBindingImpl;
import app.databinding2.ButtonChooseStationBindingImpl;
import app.databinding2.ButtonPodcastCategoryBindingImpl;
import app.databinding2.RowAllCategoryShowBindingImpl;
import app.databinding2.ConfirmDialogBinding;
import app.databinding2.FragmentOfflineDialogBindingImpl;
import app.databinding2.ContactShareBinding;
import app.databinding2.RowListenBackBindingImpl;
import app.databinding2.RowPodcastBindingImpl;
import app.databinding2.FragmentEmailVerifBindingImpl;
import app.databinding2.RowScheduleBindingImpl;
import app.databinding2.FragmentInfoDialogBindingImpl;
import app.databinding2.FilterSortBarBinding;
import app.databinding2.FragmentForgotPasswordBindingImpl;
import app.databinding2.FragmentAccountCreateBinding;
import app.databinding2.FragmentAllCategoryBinding;
import app.databinding2.FragmentAlmostDoneBindingImpl;
import app.databinding2.FragmentFilterSortDialogBindingImpl;
import app.databinding2.FragmentOnboarding3Binding;
import app.databinding2.FragmentOnboarding4Binding;
import app.databinding2.FragmentOnboardingText1Binding;
import app.databinding2.FragmentPlayerBinding;
import app.databinding2.FragmentPodcastDetailBinding;
import app.databinding2.FragmentPodcastPublishersBinding;
import app.databinding2.FragmentQueueBinding;
import app.databinding2.FragmentSearchArticlesBindingImpl;
import app.databinding2.FragmentSeriesBinding;
import app.databinding2.FragmentShowDetailBinding;
import app.databinding2.FragmentSleepDialogBinding;
import app.databinding2.FragmentOnboardingText2BindingImpl;
import app.databinding2.FragmentOnboardingText3BindingImpl;
import app.databinding2.FragmentOnboardingText4BindingImpl;
import app.databinding2.HelpActivityBinding;
import app.databinding2.RowShowSearchBindingImpl;
import app.databinding2.RowStreamListBindingImpl;
import app.databinding2.FragmentScheduleDayBindingImpl;
import app.databinding2.ListSelectionBinding;
import app.databinding2.ActivityForgotPasswordBindingImpl;
import app.databinding2.ToolbarLoginBinding;
import app.databinding2.ActivityEmailVerifBindingImpl;
import app.databinding2.FragmentPasswordBindingImpl;
import app.databinding2.FragmentLoginSignupBindingImpl;
import app.databinding2.LoginSignupBindingImpl;
import app.databinding2.FragmentScheduleBindingImpl;
import app.databinding2.MusicMoodsBindingImpl;
import app.databinding2.RowNotificationBindingImpl;
import app.databinding2.ActivityOnboardingBindingImpl;
import app.databinding2.FragmentOnboarding1BindingImpl;
import app.databinding2.OverlayItemBinding;
import app.databinding2.ActivityPasswordBindingImpl;
import app.databinding2.PlayerBarBinding;
import app.databinding2.FragmentPodcastDialogBindingImpl;
import app.databinding2.PodcastHeroBindingImpl;
import app.databinding2.PodcastHeroPremiumBindingImpl;
import app.databinding2.FragmentListenBackDialogBindingImpl;
import app.databinding2.PodcastSeriesBinding;
import app.databinding2.ButtonChooseInterestBindingImpl;
import app.databinding2.FragmentPodcastNetworkBindingImpl;
import app.databinding2.PublisherItemBinding;
import app.databinding2.FragmentShowDetailPageBindingImpl;
import app.databinding2.RowPodcastsListBindingImpl;
import app.databinding2.RowSeriesListBindingImpl;
import app.databinding2.FragmentPodcastCategoriesBindingImpl;
import app.databinding2.RowMoodListBindingImpl;
import app.databinding2.FragmentOnboarding2BindingImpl;
import app.databinding2.RowArticleBindingImpl;
import app.databinding2.RowEditTitleBinding;
import app.databinding2.RowEventBinding;
import app.databinding2.RowPublisherListBindingImpl;
import app.databinding2.RowQueueBinding;
import app.databinding2.RowSeriesFeedBindingImpl;
import app.databinding2.RowSeriesSearchBinding;
import app.databinding2.RowShowListBinding;
import app.databinding2.RowStackLargeBindingImpl;
import app.databinding2.RowStackListBindingImpl;
import app.databinding2.RowStackSmallBindingImpl;
import app.databinding2.RowStreamBinding;
import app.databinding2.RowTitleBinding;
import app.databinding2.SearchBinding;
import app.databinding2.FragmentSearchPodcastsBindingImpl;
import app.databinding2.SeriesItemBinding;
import app.databinding2.FragmentAlertBindingImpl;
import app.databinding2.ActivityLoginBindingImpl;
import app.databinding2.SignUpProgressBindingImpl;
import app.databinding2.FragmentOnboarding5BindingImpl;
import app.databinding2.StackBinding;
import app.databinding2.RowStackContentBindingImpl;
import app.databinding2.FragmentStreamsBindingImpl;
import app.databinding2.SubscriptionBinding;
import app.databinding2.FreeListenBindingImpl;
import app.databinding2.FragmentOnboardingText5BindingImpl;
import app.databinding2.RowAllCategoryBindingImpl;
import app.databinding2.TrailerEpisodeBindingImpl;
import app.databinding2.ActivityBrowserBindingImpl;
import app.databinding2.WebviewBindingImpl;

/**
 * Holds no instance state: every method reads the static layoutIds table or static tables on other
 * classes, so any number of instances behave the same. The index-to-binding pairing lives in two
 * places, the static block and the switch statements. A layout added to one but not the other
 * either falls through to null or is never reached.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local indices used in getDataBinder
  public static final SparseIntArray layoutIds = new SparseIntArray(106);

  static {
    // The index put here is the value later switched on. For this entry, a call with
    // LayoutIds.activity_account_create reads back 1 and reaches the first case.
    layoutIds.put(LayoutIds.activity_account_create, 1);
    layoutIds.put(LayoutIds.activity_all_category, 2);
    layoutIds.put(LayoutIds.activity_almost_done, 3);
    layoutIds.put(LayoutIds.activity_browser, 4);
    // Index 5 is handled by a case that builds ListSelectionBinding, whose name does not follow
    // the layout's name. The layout name is what links the table to the switch.
    layoutIds.put(LayoutIds.activity_choose_interest, 5);
    layoutIds.put(LayoutIds.activity_choose_spin_station, 6);
    layoutIds.put(LayoutIds.activity_choose_station, 7);
    layoutIds.put(LayoutIds.activity_email_verif, 8);
    layoutIds.put(LayoutIds.activity_forgot_password, 9);
    layoutIds.put(LayoutIds.activity_help, 10);
    layoutIds.put(LayoutIds.activity_help_info, 11);
    layoutIds.put(LayoutIds.activity_intro, 12);
    layoutIds.put(LayoutIds.activity_login, 13);
    layoutIds.put(LayoutIds.activity_login_signup, 14);
    layoutIds.put(LayoutIds.activity_notification_detail, 15);
    layoutIds.put(LayoutIds.activity_notifications, 16);
    layoutIds.put(LayoutIds.activity_onboarding, 17);
    layoutIds.put(LayoutIds.activity_password, 18);
    // Index 19 is handled by a case that builds AccountSettingsBinding, not a class named after
    // this layout.
    layoutIds.put(LayoutIds.activity_profile, 19);
    layoutIds.put(LayoutIds.button_choose_interest, 20);
    layoutIds.put(LayoutIds.button_choose_station, 21);
    layoutIds.put(LayoutIds.button_music_mood, 22);
    layoutIds.put(LayoutIds.button_podcast_category, 23);
    layoutIds.put(LayoutIds.button_podcast_publisher, 24);
    layoutIds.put(LayoutIds.fragment_account_create, 25);
    layoutIds.put(LayoutIds.fragment_alert, 26);
    layoutIds.put(LayoutIds.fragment_all_category, 27);
    layoutIds.put(LayoutIds.fragment_almost_done, 28);
    layoutIds.put(LayoutIds.fragment_contact_dialog, 29);
    layoutIds.put(LayoutIds.fragment_email_verif, 30);
    layoutIds.put(LayoutIds.fragment_filter_sort_dialog, 31);
    layoutIds.put(LayoutIds.fragment_forgot_password, 32);
    layoutIds.put(LayoutIds.fragment_info_dialog, 33);
    layoutIds.put(LayoutIds.fragment_introduction_overlay, 34);
    layoutIds.put(LayoutIds.fragment_listen_back_dialog, 35);
    layoutIds.put(LayoutIds.fragment_login_signup, 36);
    layoutIds.put(LayoutIds.fragment_music_moods, 37);
    layoutIds.put(LayoutIds.fragment_offline_dialog, 38);
    layoutIds.put(LayoutIds.fragment_onboarding1, 39);
    layoutIds.put(LayoutIds.fragment_onboarding2, 40);
    layoutIds.put(LayoutIds.fragment_onboarding3, 41);
    layoutIds.put(LayoutIds.fragment_onboarding4, 42);
    layoutIds.put(LayoutIds.fragment_onboarding5, 43);
    layoutIds.put(LayoutIds.fragment_onboarding_text1, 44);
    layoutIds.put(LayoutIds.fragment_onboarding_text2, 45);
    layoutIds.put(LayoutIds.fragment_onboarding_text3, 46);
    layoutIds.put(LayoutIds.fragment_onboarding_text4, 47);
    layoutIds.put(LayoutIds.fragment_onboarding_text5, 48);
    layoutIds.put(LayoutIds.fragment_password, 49);
    layoutIds.put(LayoutIds.fragment_player, 50);
    layoutIds.put(LayoutIds.fragment_podcast_categories, 51);
    layoutIds.put(LayoutIds.fragment_podcast_detail, 52);
    layoutIds.put(LayoutIds.fragment_podcast_dialog, 53);
    layoutIds.put(LayoutIds.fragment_podcast_network, 54);
    layoutIds.put(LayoutIds.fragment_podcast_publishers, 55);
    layoutIds.put(LayoutIds.fragment_podcast_subscription_dialog, 56);
    layoutIds.put(LayoutIds.fragment_queue, 57);
    layoutIds.put(LayoutIds.fragment_schedule, 58);
    layoutIds.put(LayoutIds.fragment_schedule_day, 59);
    layoutIds.put(LayoutIds.fragment_search, 60);
    layoutIds.put(LayoutIds.fragment_search_articles, 61);
    layoutIds.put(LayoutIds.fragment_search_podcasts, 62);
    layoutIds.put(LayoutIds.fragment_series, 63);
    layoutIds.put(LayoutIds.fragment_series_detail, 64);
    layoutIds.put(LayoutIds.fragment_series_filter_sort, 65);
    layoutIds.put(LayoutIds.fragment_show_detail, 66);
    layoutIds.put(LayoutIds.fragment_show_detail_page, 67);
    layoutIds.put(LayoutIds.fragment_sleep_dialog, 68);
    layoutIds.put(LayoutIds.fragment_streams, 69);
    layoutIds.put(LayoutIds.fragment_un_like_dialog, 70);
    layoutIds.put(LayoutIds.fragment_webview, 71);
    layoutIds.put(LayoutIds.free_listen, 72);
    // Index 73 is one of only two layouts that the View[] overload of getDataBinder also handles.
    layoutIds.put(LayoutIds.login_activity_template, 73);
    layoutIds.put(LayoutIds.playbar, 74);
    layoutIds.put(LayoutIds.podcast_hero, 75);
    layoutIds.put(LayoutIds.podcast_hero_premium, 76);
    layoutIds.put(LayoutIds.row_all_category, 77);
    layoutIds.put(LayoutIds.row_all_category_show, 78);
    layoutIds.put(LayoutIds.row_article, 79);
    layoutIds.put(LayoutIds.row_button, 80);
    layoutIds.put(LayoutIds.row_edit_title, 81);
    layoutIds.put(LayoutIds.row_event, 82);
    layoutIds.put(LayoutIds.row_listen_back, 83);
    layoutIds.put(LayoutIds.row_mood_list, 84);
    layoutIds.put(LayoutIds.row_notification, 85);
    layoutIds.put(LayoutIds.row_podcast, 86);
    layoutIds.put(LayoutIds.row_podcasts_list, 87);
    layoutIds.put(LayoutIds.row_publisher_list, 88);
    layoutIds.put(LayoutIds.row_queue, 89);
    layoutIds.put(LayoutIds.row_schedule, 90);
    layoutIds.put(LayoutIds.row_series, 91);
    layoutIds.put(LayoutIds.row_series_feed, 92);
    layoutIds.put(LayoutIds.row_series_list, 93);
    layoutIds.put(LayoutIds.row_series_search, 94);
    layoutIds.put(LayoutIds.row_show_list, 95);
    layoutIds.put(LayoutIds.row_show_search, 96);
    layoutIds.put(LayoutIds.row_stack, 97);
    layoutIds.put(LayoutIds.row_stack_content, 98);
    layoutIds.put(LayoutIds.row_stack_large, 99);
    layoutIds.put(LayoutIds.row_stack_list, 100);
    layoutIds.put(LayoutIds.row_stack_small, 101);
    layoutIds.put(LayoutIds.row_stream, 102);
    layoutIds.put(LayoutIds.row_stream_list, 103);
    layoutIds.put(LayoutIds.row_title, 104);
    // Index 105 is the other layout that the View[] overload handles. Its binding constructor
    // takes an array of views.
    layoutIds.put(LayoutIds.sign_up_progress, 105);
    // 106 is the highest index and the last case label. A new layout needs the next free index, a
    // matching case in each getDataBinder that should support it, and a larger initial capacity if
    // the table should not grow.
    layoutIds.put(LayoutIds.trailer_episode, 106);
  }

  /**
   * Calls the superclass constructor; nothing else is set up here.
   */
  public DataBinderMapperImpl() {
    super();
  }

  /**
   * Turns the layout id into a local index, rejects unknown ids with null, and otherwise insists
   * on the exact tag before building the binding. Two failure kinds are distinct: a layout this
   * mapper does not know returns null, but a known layout whose view is untagged or carries
   * another tag throws. Callers must therefore pass the root view that carries the layout tag, not
   * an inner child.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // A layout id that was never put in the table reads back as 0. For example, an id belonging to
    // another module's layout gives 0, skips the whole block and returns null at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive indices are ours. Zero is reserved for "absent", so the check is a
    // greater-than test and not an equality with any particular entry.
    if(localizedLayoutId > 0) {
      // Read once and reused by every case. Only the root view passed in is inspected, never its
      // children.
      final Object tag = view.getTag();
      // The null check comes before the switch so that each case can assume a real tag. A null tag
      // on a known layout ends in a RuntimeException rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Case labels 1 to 106 cover every index the table can return. So with a positive index,
      // control always leaves through one of the returns or throws below, never through the
      // default fall-through.
      switch(localizedLayoutId) {
        // Each case follows the same pattern: accept only the string "layout/<name>_0" and
        // construct one binding from the component and view. Trace for index 1: a view tagged
        // "layout/activity_account_create_0" returns an AccountCreateBindingImpl. The same layout
        // id with any other tag throws.
        case  1: {
          // The literal comes first in equals, so the comparison would not throw even if tag were
          // null. It also compares by content, so a tag object that is not a String never matches.
          if ("layout/activity_account_create_0".equals(tag)) {
            return new AccountCreateBindingImpl(mBindingComponent, view);
          }
          // Reached only when the layout is known but the tag differs. The message names the
          // layout and includes the tag received, to show which view was passed by mistake.
          throw new IllegalArgumentException("The tag for activity_account_create is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_all_category_0".equals(tag)) {
            return new ActivityAllCategoryBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_category is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_almost_done_0".equals(tag)) {
            return new ActivityAlmostDoneBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_almost_done is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_browser_0".equals(tag)) {
            return new ActivityBrowserBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_browser is invalid. Received: " + tag);
        }
        // The class built here does not share the layout's name. Only the tag string ties
        // activity_choose_interest to ListSelectionBinding.
        case  5: {
          if ("layout/activity_choose_interest_0".equals(tag)) {
            return new ListSelectionBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_interest is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_choose_spin_station_0".equals(tag)) {
            return new ActivityChooseSpinStationBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_spin_station is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_choose_station_0".equals(tag)) {
            return new ActivityChooseStationBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_station is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_email_verif_0".equals(tag)) {
            return new ActivityEmailVerifBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_verif is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        // The tag for activity_help maps to HelpActivityBinding, a class whose name reverses the
        // layout's word order.
        case  10: {
          if ("layout/activity_help_0".equals(tag)) {
            return new HelpActivityBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_help_info_0".equals(tag)) {
            return new ActivityHelpInfoBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_info is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_intro_0".equals(tag)) {
            return new ActivityIntroBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_login_signup_0".equals(tag)) {
            return new LoginSignupBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_signup is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_notification_detail_0".equals(tag)) {
            return new ActivityNotificationDetailBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_detail is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_notifications_0".equals(tag)) {
            return new ActivityNotificationsBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_password_0".equals(tag)) {
            return new ActivityPasswordBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
        }
        // The activity_profile layout is bound through AccountSettingsBinding. Renaming either
        // side means updating both this case and the table entry.
        case  19: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new AccountSettingsBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/button_choose_interest_0".equals(tag)) {
            return new ButtonChooseInterestBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for button_choose_interest is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/button_choose_station_0".equals(tag)) {
            return new ButtonChooseStationBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for button_choose_station is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/button_music_mood_0".equals(tag)) {
            return new ButtonMusicMoodBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for button_music_mood is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/button_podcast_category_0".equals(tag)) {
            return new ButtonPodcastCategoryBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for button_podcast_category is invalid. Received: " + tag);
        }
        // The button_podcast_publisher layout produces PublisherItemBinding rather than a class
        // named after the button.
        case  24: {
          if ("layout/button_podcast_publisher_0".equals(tag)) {
            return new PublisherItemBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for button_podcast_publisher is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_account_create_0".equals(tag)) {
            return new FragmentAccountCreateBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_create is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_alert_0".equals(tag)) {
            return new FragmentAlertBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_all_category_0".equals(tag)) {
            return new FragmentAllCategoryBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_category is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_almost_done_0".equals(tag)) {
            return new FragmentAlmostDoneBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_almost_done is invalid. Received: " + tag);
        }
        // The fragment_contact_dialog layout is served by ContactShareBinding.
        case  29: {
          if ("layout/fragment_contact_dialog_0".equals(tag)) {
            return new ContactShareBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_dialog is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_email_verif_0".equals(tag)) {
            return new FragmentEmailVerifBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_verif is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_filter_sort_dialog_0".equals(tag)) {
            return new FragmentFilterSortDialogBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_sort_dialog is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_info_dialog_0".equals(tag)) {
            return new FragmentInfoDialogBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_dialog is invalid. Received: " + tag);
        }
        // The fragment_introduction_overlay layout is served by OverlayItemBinding.
        case  34: {
          if ("layout/fragment_introduction_overlay_0".equals(tag)) {
            return new OverlayItemBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_introduction_overlay is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_listen_back_dialog_0".equals(tag)) {
            return new FragmentListenBackDialogBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_listen_back_dialog is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_login_signup_0".equals(tag)) {
            return new FragmentLoginSignupBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_signup is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_music_moods_0".equals(tag)) {
            return new MusicMoodsBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_moods is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_offline_dialog_0".equals(tag)) {
            return new FragmentOfflineDialogBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_dialog is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_onboarding1_0".equals(tag)) {
            return new FragmentOnboarding1BindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding1 is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_onboarding2_0".equals(tag)) {
            return new FragmentOnboarding2BindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding2 is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_onboarding3_0".equals(tag)) {
            return new FragmentOnboarding3Binding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding3 is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/fragment_onboarding4_0".equals(tag)) {
            return new FragmentOnboarding4Binding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding4 is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_onboarding5_0".equals(tag)) {
            return new FragmentOnboarding5BindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding5 is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_onboarding_text1_0".equals(tag)) {
            return new FragmentOnboardingText1Binding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_text1 is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_onboarding_text2_0".equals(tag)) {
            return new FragmentOnboardingText2BindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_text2 is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragment_onboarding_text3_0".equals(tag)) {
            return new FragmentOnboardingText3BindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_text3 is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_onboarding_text4_0".equals(tag)) {
            return new FragmentOnboardingText4BindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_text4 is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_onboarding_text5_0".equals(tag)) {
            return new FragmentOnboardingText5BindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_text5 is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_password_0".equals(tag)) {
            return new FragmentPasswordBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/fragment_player_0".equals(tag)) {
            return new FragmentPlayerBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  51: {
          if ("layout/fragment_podcast_categories_0".equals(tag)) {
            return new FragmentPodcastCategoriesBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcast_categories is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/fragment_podcast_detail_0".equals(tag)) {
            return new FragmentPodcastDetailBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcast_detail is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/fragment_podcast_dialog_0".equals(tag)) {
            return new FragmentPodcastDialogBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcast_dialog is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/fragment_podcast_network_0".equals(tag)) {
            return new FragmentPodcastNetworkBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcast_network is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/fragment_podcast_publishers_0".equals(tag)) {
            return new FragmentPodcastPublishersBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcast_publishers is invalid. Received: " + tag);
        }
        // The fragment_podcast_subscription_dialog layout is served by SubscriptionBinding.
        case  56: {
          if ("layout/fragment_podcast_subscription_dialog_0".equals(tag)) {
            return new SubscriptionBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcast_subscription_dialog is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/fragment_queue_0".equals(tag)) {
            return new FragmentQueueBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_queue is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new FragmentScheduleBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/fragment_schedule_day_0".equals(tag)) {
            return new FragmentScheduleDayBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_day is invalid. Received: " + tag);
        }
        // The fragment_search layout is served by SearchBinding. The two search sub-layouts that
        // follow have their own classes.
        case  60: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/fragment_search_articles_0".equals(tag)) {
            return new FragmentSearchArticlesBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_articles is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/fragment_search_podcasts_0".equals(tag)) {
            return new FragmentSearchPodcastsBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_podcasts is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/fragment_series_0".equals(tag)) {
            return new FragmentSeriesBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series is invalid. Received: " + tag);
        }
        // The fragment_series_detail layout maps to PodcastSeriesBinding, while fragment_series
        // above maps to FragmentSeriesBinding. Keep the two from being swapped.
        case  64: {
          if ("layout/fragment_series_detail_0".equals(tag)) {
            return new PodcastSeriesBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_detail is invalid. Received: " + tag);
        }
        // The fragment_series_filter_sort layout maps to FilterSortBarBinding, separate from the
        // filter-sort dialog at index 31.
        case  65: {
          if ("layout/fragment_series_filter_sort_0".equals(tag)) {
            return new FilterSortBarBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_filter_sort is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/fragment_show_detail_0".equals(tag)) {
            return new FragmentShowDetailBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_detail is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/fragment_show_detail_page_0".equals(tag)) {
            return new FragmentShowDetailPageBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_detail_page is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/fragment_sleep_dialog_0".equals(tag)) {
            return new FragmentSleepDialogBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep_dialog is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/fragment_streams_0".equals(tag)) {
            return new FragmentStreamsBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_streams is invalid. Received: " + tag);
        }
        // The fragment_un_like_dialog layout maps to ConfirmDialogBinding.
        case  70: {
          if ("layout/fragment_un_like_dialog_0".equals(tag)) {
            return new ConfirmDialogBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_un_like_dialog is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new WebviewBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/free_listen_0".equals(tag)) {
            return new FreeListenBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for free_listen is invalid. Received: " + tag);
        }
        // Unlike most cases, this binding's constructor takes an array of views. The single view
        // is wrapped in a one-element array so both overloads of getDataBinder can build it the
        // same way.
        case  73: {
          if ("layout/login_activity_template_0".equals(tag)) {
            // The array holds just the root view. Any other views this layout may have are absent
            // on this path, and only the View[] overload supplies them.
            return new ToolbarLoginBinding(mBindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for login_activity_template is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/playbar_0".equals(tag)) {
            return new PlayerBarBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playbar is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/podcast_hero_0".equals(tag)) {
            return new PodcastHeroBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for podcast_hero is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/podcast_hero_premium_0".equals(tag)) {
            return new PodcastHeroPremiumBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for podcast_hero_premium is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/row_all_category_0".equals(tag)) {
            return new RowAllCategoryBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_all_category is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/row_all_category_show_0".equals(tag)) {
            return new RowAllCategoryShowBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_all_category_show is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/row_article_0".equals(tag)) {
            return new RowArticleBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_article is invalid. Received: " + tag);
        }
        // The row_button layout maps to ActionButtonBinding.
        case  80: {
          if ("layout/row_button_0".equals(tag)) {
            return new ActionButtonBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_button is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/row_edit_title_0".equals(tag)) {
            return new RowEditTitleBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_edit_title is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/row_event_0".equals(tag)) {
            return new RowEventBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_event is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/row_listen_back_0".equals(tag)) {
            return new RowListenBackBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_listen_back is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/row_mood_list_0".equals(tag)) {
            return new RowMoodListBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_mood_list is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/row_notification_0".equals(tag)) {
            return new RowNotificationBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_notification is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/row_podcast_0".equals(tag)) {
            return new RowPodcastBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_podcast is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/row_podcasts_list_0".equals(tag)) {
            return new RowPodcastsListBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_podcasts_list is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/row_publisher_list_0".equals(tag)) {
            return new RowPublisherListBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_publisher_list is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/row_queue_0".equals(tag)) {
            return new RowQueueBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_queue is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/row_schedule_0".equals(tag)) {
            return new RowScheduleBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_schedule is invalid. Received: " + tag);
        }
        // The row_series layout maps to SeriesItemBinding, not to either of the RowSeries classes
        // used for the feed and list rows.
        case  91: {
          if ("layout/row_series_0".equals(tag)) {
            return new SeriesItemBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_series is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/row_series_feed_0".equals(tag)) {
            return new RowSeriesFeedBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_series_feed is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/row_series_list_0".equals(tag)) {
            return new RowSeriesListBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_series_list is invalid. Received: " + tag);
        }
        case  94: {
          if ("layout/row_series_search_0".equals(tag)) {
            return new RowSeriesSearchBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_series_search is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/row_show_list_0".equals(tag)) {
            return new RowShowListBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_show_list is invalid. Received: " + tag);
        }
        case  96: {
          if ("layout/row_show_search_0".equals(tag)) {
            return new RowShowSearchBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_show_search is invalid. Received: " + tag);
        }
        // The row_stack layout maps to StackBinding, while its content, large, list and small
        // variants each use their own RowStack class.
        case  97: {
          if ("layout/row_stack_0".equals(tag)) {
            return new StackBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_stack is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/row_stack_content_0".equals(tag)) {
            return new RowStackContentBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_stack_content is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/row_stack_large_0".equals(tag)) {
            return new RowStackLargeBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_stack_large is invalid. Received: " + tag);
        }
        case  100: {
          if ("layout/row_stack_list_0".equals(tag)) {
            return new RowStackListBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_stack_list is invalid. Received: " + tag);
        }
        case  101: {
          if ("layout/row_stack_small_0".equals(tag)) {
            return new RowStackSmallBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_stack_small is invalid. Received: " + tag);
        }
        case  102: {
          if ("layout/row_stream_0".equals(tag)) {
            return new RowStreamBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_stream is invalid. Received: " + tag);
        }
        case  103: {
          if ("layout/row_stream_list_0".equals(tag)) {
            return new RowStreamListBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_stream_list is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/row_title_0".equals(tag)) {
            return new RowTitleBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_title is invalid. Received: " + tag);
        }
        // The second layout whose binding takes an array. As with index 73, the single view is
        // wrapped in a one-element array.
        case  105: {
          if ("layout/sign_up_progress_0".equals(tag)) {
            return new SignUpProgressBindingImpl(mBindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for sign_up_progress is invalid. Received: " + tag);
        }
        // The last case, matching the highest index in the table. A new layout added after it
        // needs both a table entry and a case here.
        case  106: {
          if ("layout/trailer_episode_0".equals(tag)) {
            return new TrailerEpisodeBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for trailer_episode is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in the table. The cases above always return or
    // throw, so a null here means "not handled by this mapper", never "tag rejected".
    return null;
  }

  /**
   * Array form, for layouts whose binding is built from several root views. It handles only the
   * two layouts whose constructors take an array; every other known layout also returns null here,
   * so those must go through the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload. An unknown id reads as 0 and ends at the final
    // return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is taken from the first view only. The remaining entries are passed to the binding
      // unchecked, so the caller must put the tagged root first.
      final Object tag = views[0].getTag();
      // As in the single-view path, a known layout with an untagged first view throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only indices 73 and 105 have cases. Any other positive index, for example 1 for
      // activity_account_create, matches no case, leaves the switch and returns null.
      switch(localizedLayoutId) {
        // Same tag rule as case 73 in the single-view overload, but the caller's whole array is
        // handed to the constructor instead of a one-element wrap.
        case  73: {
          if ("layout/login_activity_template_0".equals(tag)) {
            return new ToolbarLoginBinding(mBindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for login_activity_template is invalid. Received: " + tag);
        }
        // Same tag rule as case 105 in the single-view overload, with the full array passed
        // through.
        case  105: {
          if ("layout/sign_up_progress_0".equals(tag)) {
            return new SignUpProgressBindingImpl(mBindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for sign_up_progress is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids and for known layouts that have no array form here.
    return null;
  }

  /**
   * Reverse lookup from a view tag to a layout resource id. A null tag or a tag missing from
   * LayoutNames.layouts gives 0. Zero is the same "absent" value layoutIds uses, so callers
   * cannot tell these two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so the map lookup below never receives a null key.
    if (tag == null) {
      return 0;
    }
    // The key is the full tag string, in the same "layout/<name>_0" form the getDataBinder cases
    // compare against.
    Integer tmpVal = LayoutNames.layouts.get(tag);
    // The explicit null test keeps the Integer from being unboxed when the tag is absent, which
    // would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a binding variable id in DataBindingNames.names and returns it
   * unchanged. The cast to String throws ClassCastException if a stored value is some other type.
   * A null result passes the cast and is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The result is not checked, so whatever the table holds for localId, including null, reaches
    // the caller.
    String tmpVal = (String) DataBindingNames.names.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of one mapper per module on each call, with a new instance of every mapper.
   * The list holds 32 entries, in the order of the add calls below, and nothing is cached between
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 32 equals the number of add calls below, so the list does not grow
    // while being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(32);
    // The first entry is the data binding library's own base adapters mapper. The rest are the
    // app's framework modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.adverts.obleno.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.adverts.aim.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.analytics.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.analytics.firebase.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.androidauto.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.audioplayer.obleno.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.audioplayer.exo.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.authentication.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.authentication.provider.firebase.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.authentication.ui.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.cast.v3.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.consent.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.consent.didomi.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.core.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.debug.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.download.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.download.android.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.feed.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.feed.okhttp.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.firebaseauth.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.gson.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.imageutils.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.lifecycle.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.location.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.location.googleservices.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.mvvvm.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.player.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.player.common.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.player.exo.common.DataBinderMapperImpl());
    // The 32nd and last entry. Adding or removing a module means changing the count here and, to
    // avoid growth, the capacity above.
    result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
    // The caller receives a mutable ArrayList, so changes it makes affect only that call's list.
    return result;
  }
}
