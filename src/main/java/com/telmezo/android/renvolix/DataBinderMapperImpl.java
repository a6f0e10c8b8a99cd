/*
 * Maps Android layout resource ids and root-view tags to the data binding classes of this app
 * module. A static table turns each registered R.layout id into an internal id from 1 to 55.
 * getDataBinder splits that id into blocks of fifty to pick one of two switch methods, which check
 * the root view's tag before constructing the binding. getLayoutId goes the other way, from a tag
 * string to the layout id, and convertBrIdToString turns a binding-resource id into a property
 * name. Unregistered layouts or tags yield null or 0, but a registered layout with a missing or
 * mismatched tag throws.
 */
package com.telmezo.android.renvolix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.databinding.ActivityDebugParamsBindingImpl;
import com.telmezo.android.renvolix.databinding.ActivityEditProfileBindingImpl;
import com.telmezo.android.renvolix.databinding.ActivityFamilySearchBindingImpl;
import com.telmezo.android.renvolix.databinding.ActivityFeedbackBindingImpl;
import com.telmezo.android.renvolix.databinding.ActivityFriendsListBindingImpl;
import com.telmezo.android.renvolix.databinding.ActivityHistoryBindingImpl;
import com.telmezo.android.renvolix.databinding.ActivityHitRecordBindingImpl;
import com.telmezo.android.renvolix.databinding.ActivityMicSettingBindingImpl;
import com.telmezo.android.renvolix.databinding.ActivityPushLockScreenBindingImpl;
import com.telmezo.android.renvolix.databinding.ActivitySettingBindingImpl;
import com.telmezo.android.renvolix.databinding.ActivitySplashBindingImpl;
import com.telmezo.android.renvolix.databinding.ActivityTopicHomeLayoutBindingImpl;
import com.telmezo.android.renvolix.databinding.ActivityTopicLayoutBindingImpl;
import com.telmezo.android.renvolix.databinding.CommonRefreshListBindingImpl;
import com.telmezo.android.renvolix.databinding.FansRefreshListBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentBrowserBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentDiscoverBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentFeedbackBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentLivePlaybackBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomGiftBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomSaveBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomSingBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentLocalPlaybackBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentPlayHistoryBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentPlaybackChorusBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentPlaybackCommentBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentRecentChatBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentSearchMainBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentSearchResultMainBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentSingMainNewBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentSingPreviewNewBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentSingPreviewVoiceBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentSingPublishFamilyBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentSingPublishNewBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentSingPublishPermissionBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentSingPublishPermissionNewBindingImpl;
import com.telmezo.android.renvolix.databinding.FragmentSongHomeBindingImpl;
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomChorusBindingImpl;
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomChorusMeBindingImpl;
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomMeBindingImpl;
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomOtherBindingImpl;
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomOtherVideoBindingImpl;
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomVideoBookBindingImpl;
import com.telmezo.android.renvolix.databinding.LayoutPlaybackLimitShareBindingImpl;
import com.telmezo.android.renvolix.databinding.LayoutPlaybackLimitShareMeBindingImpl;
import com.telmezo.android.renvolix.databinding.LayoutRecordNormalLyricContainerBindingImpl;
import com.telmezo.android.renvolix.databinding.LayoutRecordUgcLyricContainerBindingImpl;
import com.telmezo.android.renvolix.databinding.LayoutScoreStubNewBindingImpl;
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBindingImpl;
import com.telmezo.android.renvolix.databinding.PlaybackLandscapeControlBindingImpl;
import com.telmezo.android.renvolix.databinding.SearchLayoutToolbarBindingImpl;
import com.telmezo.android.renvolix.databinding.ToolbarImageBindingImpl;
import com.telmezo.android.renvolix.databinding.ToolbarImageNewBindingImpl;
import com.telmezo.android.renvolix.databinding.ToolbarTextNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: every table it reads is static and filled once during class
 * initialization, so all instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 so that 0, which SparseIntArray.get returns for an absent key, can
   * mean the layout is not registered here. The values run without gaps up to 55, and the dispatch
   * in getDataBinder depends on these values, not on the order the constants are declared in.
   */
  private static final int LAYOUT_ACTIVITYDEBUGPARAMS = 1;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 2;

  private static final int LAYOUT_ACTIVITYFAMILYSEARCH = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 4;

  private static final int LAYOUT_ACTIVITYFRIENDSLIST = 5;

  private static final int LAYOUT_ACTIVITYHISTORY = 6;

  private static final int LAYOUT_ACTIVITYHITRECORD = 7;

  private static final int LAYOUT_ACTIVITYMICSETTING = 8;

  private static final int LAYOUT_ACTIVITYPUSHLOCKSCREEN = 9;

  private static final int LAYOUT_ACTIVITYSETTING = 10;

  private static final int LAYOUT_ACTIVITYSPLASH = 11;

  private static final int LAYOUT_ACTIVITYTOPICHOMELAYOUT = 12;

  private static final int LAYOUT_ACTIVITYTOPICLAYOUT = 13;

  private static final int LAYOUT_COMMONREFRESHLIST = 14;

  private static final int LAYOUT_FANSREFRESHLIST = 15;

  private static final int LAYOUT_FRAGMENTBROWSER = 16;

  private static final int LAYOUT_FRAGMENTDISCOVER = 17;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 18;

  private static final int LAYOUT_FRAGMENTLIVEPLAYBACK = 19;

  private static final int LAYOUT_FRAGMENTLIVEROOMGIFT = 20;

  private static final int LAYOUT_FRAGMENTLIVEROOMSAVE = 21;

  private static final int LAYOUT_FRAGMENTLIVEROOMSING = 22;

  private static final int LAYOUT_FRAGMENTLOCALPLAYBACK = 23;

  /**
   * Value 25 is declared before 24, which belongs to fragment_play_history further down. The
   * numbers follow the sorted order of the layout names, where an underscore sorts before the
   * letter b, so fragment_play_history takes 24 and fragment_playback takes 25.
   */
  private static final int LAYOUT_FRAGMENTPLAYBACK = 25;

  private static final int LAYOUT_FRAGMENTPLAYBACKCHORUS = 26;

  private static final int LAYOUT_FRAGMENTPLAYBACKCOMMENT = 27;

  /**
   * Out of declaration order but inside the range, so ids 1 to 55 have no gaps. Its case sits in
   * internalGetViewDataBinding0 because (24 - 1) / 50 is 0.
   */
  private static final int LAYOUT_FRAGMENTPLAYHISTORY = 24;

  private static final int LAYOUT_FRAGMENTRECENTCHAT = 28;

  private static final int LAYOUT_FRAGMENTSEARCHMAIN = 29;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTMAIN = 30;

  private static final int LAYOUT_FRAGMENTSINGMAINNEW = 31;

  private static final int LAYOUT_FRAGMENTSINGPREVIEWNEW = 32;

  private static final int LAYOUT_FRAGMENTSINGPREVIEWVOICE = 33;

  private static final int LAYOUT_FRAGMENTSINGPUBLISHFAMILY = 34;

  private static final int LAYOUT_FRAGMENTSINGPUBLISHNEW = 35;

  private static final int LAYOUT_FRAGMENTSINGPUBLISHPERMISSION = 36;

  private static final int LAYOUT_FRAGMENTSINGPUBLISHPERMISSIONNEW = 37;

  private static final int LAYOUT_FRAGMENTSONGHOME = 38;

  private static final int LAYOUT_LAYOUTPLAYBACKBOTTOMCHORUS = 39;

  private static final int LAYOUT_LAYOUTPLAYBACKBOTTOMCHORUSME = 40;

  private static final int LAYOUT_LAYOUTPLAYBACKBOTTOMME = 41;

  private static final int LAYOUT_LAYOUTPLAYBACKBOTTOMOTHER = 42;

  private static final int LAYOUT_LAYOUTPLAYBACKBOTTOMOTHERVIDEO = 43;

  private static final int LAYOUT_LAYOUTPLAYBACKBOTTOMVIDEOBOOK = 44;

  private static final int LAYOUT_LAYOUTPLAYBACKLIMITSHARE = 45;

  private static final int LAYOUT_LAYOUTPLAYBACKLIMITSHAREME = 46;

  private static final int LAYOUT_LAYOUTRECORDNORMALLYRICCONTAINER = 47;

  private static final int LAYOUT_LAYOUTRECORDUGCLYRICCONTAINER = 48;

  private static final int LAYOUT_LAYOUTSCORESTUBNEW = 49;

  /**
   * 50 is the highest id handled by internalGetViewDataBinding0: (50 - 1) / 50 = 0, whereas 51
   * gives 50 / 50 = 1.
   */
  private static final int LAYOUT_PLAYBACKHEADER = 50;

  /**
   * First id of the second block, served by internalGetViewDataBinding1. It is also the only
   * layout whose binding is built from a View array, so it is the only one the array overload of
   * getDataBinder can return.
   */
  private static final int LAYOUT_PLAYBACKLANDSCAPECONTROL = 51;

  private static final int LAYOUT_SEARCHLAYOUTTOOLBAR = 52;

  private static final int LAYOUT_TOOLBARIMAGE = 53;

  private static final int LAYOUT_TOOLBARIMAGENEW = 54;

  /**
   * Highest internal id, equal to the capacity 55 given to both lookup collections. Adding a
   * layout takes a new constant, a put in each of the two static tables, and a case in the switch
   * method that (id - 1) / 50 selects.
   */
  private static final int LAYOUT_TOOLBARTEXTNEW = 55;

  /**
   * Keyed by R.layout resource id, valued by the internal ids above, and sized to hold all 55
   * entries without growing. It is only read after class initialization.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each resource id is put once, so no entry overwrites another; a repeated key would keep only
    // the last internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.activity_debug_params, LAYOUT_ACTIVITYDEBUGPARAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.activity_family_search, LAYOUT_ACTIVITYFAMILYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.activity_friends_list, LAYOUT_ACTIVITYFRIENDSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.activity_hit_record, LAYOUT_ACTIVITYHITRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.activity_mic_setting, LAYOUT_ACTIVITYMICSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.activity_push_lock_screen, LAYOUT_ACTIVITYPUSHLOCKSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.activity_topic_home_layout, LAYOUT_ACTIVITYTOPICHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.activity_topic_layout, LAYOUT_ACTIVITYTOPICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.common_refresh_list, LAYOUT_COMMONREFRESHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fans_refresh_list, LAYOUT_FANSREFRESHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_browser, LAYOUT_FRAGMENTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_live_playback, LAYOUT_FRAGMENTLIVEPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_live_room_gift, LAYOUT_FRAGMENTLIVEROOMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_live_room_save, LAYOUT_FRAGMENTLIVEROOMSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_live_room_sing, LAYOUT_FRAGMENTLIVEROOMSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_local_playback, LAYOUT_FRAGMENTLOCALPLAYBACK);
    // fragment_play_history is put here with 24 even though its constant is declared after those
    // for 25 to 27. The order of puts has no effect on lookups, because SparseIntArray keeps its
    // keys sorted itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_play_history, LAYOUT_FRAGMENTPLAYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_playback, LAYOUT_FRAGMENTPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_playback_chorus, LAYOUT_FRAGMENTPLAYBACKCHORUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_playback_comment, LAYOUT_FRAGMENTPLAYBACKCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_recent_chat, LAYOUT_FRAGMENTRECENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_search_main, LAYOUT_FRAGMENTSEARCHMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_search_result_main, LAYOUT_FRAGMENTSEARCHRESULTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_sing_main_new, LAYOUT_FRAGMENTSINGMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_sing_preview_new, LAYOUT_FRAGMENTSINGPREVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_sing_preview_voice, LAYOUT_FRAGMENTSINGPREVIEWVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_sing_publish_family, LAYOUT_FRAGMENTSINGPUBLISHFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_sing_publish_new, LAYOUT_FRAGMENTSINGPUBLISHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_sing_publish_permission, LAYOUT_FRAGMENTSINGPUBLISHPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_sing_publish_permission_new, LAYOUT_FRAGMENTSINGPUBLISHPERMISSIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.fragment_song_home, LAYOUT_FRAGMENTSONGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.layout_playback_bottom_chorus, LAYOUT_LAYOUTPLAYBACKBOTTOMCHORUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.layout_playback_bottom_chorus_me, LAYOUT_LAYOUTPLAYBACKBOTTOMCHORUSME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.layout_playback_bottom_me, LAYOUT_LAYOUTPLAYBACKBOTTOMME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.layout_playback_bottom_other, LAYOUT_LAYOUTPLAYBACKBOTTOMOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.layout_playback_bottom_other_video, LAYOUT_LAYOUTPLAYBACKBOTTOMOTHERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.layout_playback_bottom_video_book, LAYOUT_LAYOUTPLAYBACKBOTTOMVIDEOBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.layout_playback_limit_share, LAYOUT_LAYOUTPLAYBACKLIMITSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.layout_playback_limit_share_me, LAYOUT_LAYOUTPLAYBACKLIMITSHAREME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.layout_record_normal_lyric_container, LAYOUT_LAYOUTRECORDNORMALLYRICCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.layout_record_ugc_lyric_container, LAYOUT_LAYOUTRECORDUGCLYRICCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.layout_score_stub_new, LAYOUT_LAYOUTSCORESTUBNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.playback_header, LAYOUT_PLAYBACKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.playback_landscape_control, LAYOUT_PLAYBACKLANDSCAPECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.search_layout_toolbar, LAYOUT_SEARCHLAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.toolbar_image, LAYOUT_TOOLBARIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.toolbar_image_new, LAYOUT_TOOLBARIMAGENEW);
    // Last of 55 puts; after it the table holds one resource id for each internal id declared
    // above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telmezo.android.renvolix.R.layout.toolbar_text_new, LAYOUT_TOOLBARTEXTNEW);
  }

  /**
   * Handles internal ids 1 to 50. Each case compares the root view's tag to the exact string
   * layout/<name>_0 and constructs that layout's binding from the single root view. A different
   * tag throws IllegalArgumentException naming the layout and the tag received. An id outside
   * 1..50 matches no case and falls through to null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: for activity_debug_params, getDataBinder finds internal id 1 and computes (1 - 1)
      // / 50 = 0, so the call lands in this case.
      case  LAYOUT_ACTIVITYDEBUGPARAMS: {
        // Calling equals on the literal means a null tag cannot raise NullPointerException here,
        // although getDataBinder already rejects null tags before calling in.
        if ("layout/activity_debug_params_0".equals(tag)) {
          return new ActivityDebugParamsBindingImpl(component, view);
        }
        // Reached for a tag belonging to another layout or for a non-String tag. String
        // concatenation prints the received object through its toString.
        throw new IllegalArgumentException("The tag for activity_debug_params is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYSEARCH: {
        if ("layout/activity_family_search_0".equals(tag)) {
          return new ActivityFamilySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDSLIST: {
        if ("layout/activity_friends_list_0".equals(tag)) {
          return new ActivityFriendsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friends_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORY: {
        if ("layout/activity_history_0".equals(tag)) {
          return new ActivityHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHITRECORD: {
        if ("layout/activity_hit_record_0".equals(tag)) {
          return new ActivityHitRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hit_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMICSETTING: {
        if ("layout/activity_mic_setting_0".equals(tag)) {
          return new ActivityMicSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mic_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUSHLOCKSCREEN: {
        if ("layout/activity_push_lock_screen_0".equals(tag)) {
          return new ActivityPushLockScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_lock_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPICHOMELAYOUT: {
        if ("layout/activity_topic_home_layout_0".equals(tag)) {
          return new ActivityTopicHomeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPICLAYOUT: {
        if ("layout/activity_topic_layout_0".equals(tag)) {
          return new ActivityTopicLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_layout is invalid. Received: " + tag);
      }
      // Like every case here, the expected tag string embeds the layout name exactly, so renaming
      // a layout means changing this string, the constant and both table entries together.
      case  LAYOUT_COMMONREFRESHLIST: {
        if ("layout/common_refresh_list_0".equals(tag)) {
          return new CommonRefreshListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_refresh_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FANSREFRESHLIST: {
        if ("layout/fans_refresh_list_0".equals(tag)) {
          return new FansRefreshListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fans_refresh_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBROWSER: {
        if ("layout/fragment_browser_0".equals(tag)) {
          return new FragmentBrowserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVER: {
        if ("layout/fragment_discover_0".equals(tag)) {
          return new FragmentDiscoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEPLAYBACK: {
        if ("layout/fragment_live_playback_0".equals(tag)) {
          return new FragmentLivePlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEROOMGIFT: {
        if ("layout/fragment_live_room_gift_0".equals(tag)) {
          return new FragmentLiveRoomGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_room_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEROOMSAVE: {
        if ("layout/fragment_live_room_save_0".equals(tag)) {
          return new FragmentLiveRoomSaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_room_save is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEROOMSING: {
        if ("layout/fragment_live_room_sing_0".equals(tag)) {
          return new FragmentLiveRoomSingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_room_sing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALPLAYBACK: {
        if ("layout/fragment_local_playback_0".equals(tag)) {
          return new FragmentLocalPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYHISTORY: {
        if ("layout/fragment_play_history_0".equals(tag)) {
          return new FragmentPlayHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYBACK: {
        if ("layout/fragment_playback_0".equals(tag)) {
          return new FragmentPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYBACKCHORUS: {
        if ("layout/fragment_playback_chorus_0".equals(tag)) {
          return new FragmentPlaybackChorusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_playback_chorus is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYBACKCOMMENT: {
        if ("layout/fragment_playback_comment_0".equals(tag)) {
          return new FragmentPlaybackCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_playback_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECENTCHAT: {
        if ("layout/fragment_recent_chat_0".equals(tag)) {
          return new FragmentRecentChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recent_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHMAIN: {
        if ("layout/fragment_search_main_0".equals(tag)) {
          return new FragmentSearchMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHRESULTMAIN: {
        if ("layout/fragment_search_result_main_0".equals(tag)) {
          return new FragmentSearchResultMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINGMAINNEW: {
        if ("layout/fragment_sing_main_new_0".equals(tag)) {
          return new FragmentSingMainNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sing_main_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINGPREVIEWNEW: {
        if ("layout/fragment_sing_preview_new_0".equals(tag)) {
          return new FragmentSingPreviewNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sing_preview_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINGPREVIEWVOICE: {
        if ("layout/fragment_sing_preview_voice_0".equals(tag)) {
          return new FragmentSingPreviewVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sing_preview_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINGPUBLISHFAMILY: {
        if ("layout/fragment_sing_publish_family_0".equals(tag)) {
          return new FragmentSingPublishFamilyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sing_publish_family is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINGPUBLISHNEW: {
        if ("layout/fragment_sing_publish_new_0".equals(tag)) {
          return new FragmentSingPublishNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sing_publish_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINGPUBLISHPERMISSION: {
        if ("layout/fragment_sing_publish_permission_0".equals(tag)) {
          return new FragmentSingPublishPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sing_publish_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINGPUBLISHPERMISSIONNEW: {
        if ("layout/fragment_sing_publish_permission_new_0".equals(tag)) {
          return new FragmentSingPublishPermissionNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sing_publish_permission_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSONGHOME: {
        if ("layout/fragment_song_home_0".equals(tag)) {
          return new FragmentSongHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_song_home is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYBACKBOTTOMCHORUS: {
        if ("layout/layout_playback_bottom_chorus_0".equals(tag)) {
          return new LayoutPlaybackBottomChorusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_playback_bottom_chorus is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYBACKBOTTOMCHORUSME: {
        if ("layout/layout_playback_bottom_chorus_me_0".equals(tag)) {
          return new LayoutPlaybackBottomChorusMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_playback_bottom_chorus_me is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYBACKBOTTOMME: {
        if ("layout/layout_playback_bottom_me_0".equals(tag)) {
          return new LayoutPlaybackBottomMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_playback_bottom_me is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYBACKBOTTOMOTHER: {
        if ("layout/layout_playback_bottom_other_0".equals(tag)) {
          return new LayoutPlaybackBottomOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_playback_bottom_other is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYBACKBOTTOMOTHERVIDEO: {
        if ("layout/layout_playback_bottom_other_video_0".equals(tag)) {
          return new LayoutPlaybackBottomOtherVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_playback_bottom_other_video is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYBACKBOTTOMVIDEOBOOK: {
        if ("layout/layout_playback_bottom_video_book_0".equals(tag)) {
          return new LayoutPlaybackBottomVideoBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_playback_bottom_video_book is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYBACKLIMITSHARE: {
        if ("layout/layout_playback_limit_share_0".equals(tag)) {
          return new LayoutPlaybackLimitShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_playback_limit_share is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYBACKLIMITSHAREME: {
        if ("layout/layout_playback_limit_share_me_0".equals(tag)) {
          return new LayoutPlaybackLimitShareMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_playback_limit_share_me is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRECORDNORMALLYRICCONTAINER: {
        if ("layout/layout_record_normal_lyric_container_0".equals(tag)) {
          return new LayoutRecordNormalLyricContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_record_normal_lyric_container is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRECORDUGCLYRICCONTAINER: {
        if ("layout/layout_record_ugc_lyric_container_0".equals(tag)) {
          return new LayoutRecordUgcLyricContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_record_ugc_lyric_container is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCORESTUBNEW: {
        if ("layout/layout_score_stub_new_0".equals(tag)) {
          return new LayoutScoreStubNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_score_stub_new is invalid. Received: " + tag);
      }
      // Internal id 50, the last case in this method; ids from 51 on are routed to
      // internalGetViewDataBinding1 instead.
      case  LAYOUT_PLAYBACKHEADER: {
        if ("layout/playback_header_0".equals(tag)) {
          return new PlaybackHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playback_header is invalid. Received: " + tag);
      }
    }
    // Every id from 1 to 50 has a case above, so getDataBinder never reaches this line for a
    // registered layout. Only ids outside that range, such as 51 to 55, would fall through to
    // null.
    return null;
  }

  /**
   * Handles internal ids 51 to 55, with the same tag check and exception as
   * internalGetViewDataBinding0. Any other id returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // The binding for playback_landscape_control takes a View array. A single root view is
      // wrapped in a one-element array, so one constructor serves both getDataBinder overloads.
      case  LAYOUT_PLAYBACKLANDSCAPECONTROL: {
        if ("layout/playback_landscape_control_0".equals(tag)) {
          return new PlaybackLandscapeControlBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for playback_landscape_control is invalid. Received: " + tag);
      }
      // Ids 52 to 55 take the single root view directly, like every layout in the first block.
      case  LAYOUT_SEARCHLAYOUTTOOLBAR: {
        if ("layout/search_layout_toolbar_0".equals(tag)) {
          return new SearchLayoutToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_layout_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARIMAGE: {
        if ("layout/toolbar_image_0".equals(tag)) {
          return new ToolbarImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_image is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARIMAGENEW: {
        if ("layout/toolbar_image_new_0".equals(tag)) {
          return new ToolbarImageNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_image_new is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARTEXTNEW: {
        if ("layout/toolbar_text_new_0".equals(tag)) {
          return new ToolbarTextNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_text_new is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51..55, which getDataBinder does not route to this method.
    return null;
  }

  /**
   * Builds a fresh list on every call, holding three new mapper instances from libraries on the
   * classpath; the capacity 3 equals the number of adds. The data binding runtime adds these
   * mappers alongside this one, so layouts from those libraries can be bound as well.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reads the BrIdNameLookup holder, whose static table is built on this first access. Ids 0 to 10
   * return a name; any other id returns null, which is what SparseArray.get gives for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNameLookup.brIdNames.get(localId);
  }

  /**
   * Returns the binding for one root view inflated from layoutId, or null when layoutId is not
   * registered here. It throws RuntimeException when the view has no tag and
   * IllegalArgumentException when the tag belongs to another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // This starting value is replaced on the next line; only the looked-up internal id is used
    // afterwards.
    int internalId = layoutId;
    // SparseIntArray.get yields 0 for any resource id that was not put in the static block.
    internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Returning null instead of throwing tells the caller that this mapper has no binding for the
    // layout.
    if (internalId <= 0) {
      return null;
    }
    // The tag check comes after the lookup, so an unregistered layout returns null even when its
    // view is untagged, while a registered layout without a tag is an error. getTag is read again
    // when it is passed below.
    if(view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Integer division splits ids into blocks of 50: 1..50 go to block 0 and 51..55 to block 1.
    // Example: toolbar_image has id 53, and (53 - 1) / 50 = 1.
    switch((internalId - 1) / 50) {
      case 0: {
        return internalGetViewDataBinding0(component, view, internalId, view.getTag());
      }
      case 1: {
        return internalGetViewDataBinding1(component, view, internalId, view.getTag());
      }
    }
    // Every registered id falls in block 0 or 1, so this line is not reached for them; Java still
    // requires a return after the switch.
    return null;
  }

  /**
   * Turns a root-view tag back into its R.layout id through the LayoutIdLookup holder, which is
   * initialized on the first call. A null or unregistered tag returns 0, the same value that marks
   * an absent layout elsewhere in this class.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing tag, and the ternary avoids unboxing that null, which
    // would throw NullPointerException.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for bindings built from several root views. Null or empty arrays and unregistered
   * layouts return null. Among registered layouts only playback_landscape_control produces a
   * binding; every other id returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    int internalId = layoutId;
    // Checked before views[0] is read below, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId <= 0) {
      return null;
    }
    // Only the first view's tag is checked for null. It is also the only tag compared in the
    // switch below, because index_1 stays 0.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Uses the same block split as the single-view overload. Block 0 holds no layout bound from a
    // view array, so it returns null at once.
    switch((internalId - 1) / 50) {
      case 0: {
        return null;
      }
      case 1: {
        // Stays 0, so views[index_1 + 0] below always reads views[0].
        int index_1 = 0;
        switch(internalId) {
          case LAYOUT_PLAYBACKLANDSCAPECONTROL: {
            if ("layout/playback_landscape_control_0".equals(views[index_1 + 0].getTag())) {
              // The whole array is passed to the binding, unlike the single-view path, which wraps
              // its one view.
              return new PlaybackLandscapeControlBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for playback_landscape_control is invalid. Received: " + views[index_1 + 0].getTag());
          }
        }
        // Ids 52 to 55 fall through to here. Their bindings take one view and are built only by
        // the single-view overload.
        return null;
      }
    }
    return null;
  }

  /**
   * Holder class whose table is built only when convertBrIdToString first reads it, under Java's
   * lazy class initialization; loading the outer class does not fill it.
   */
  private static class BrIdNameLookup {

    /**
     * Eleven names for ids 0 to 10, and the capacity matches that count.
     */
    static final SparseArray<String> brIdNames = new SparseArray<>(11);

    static {
      // Id 0 maps to _all, the name the data binding library uses for a change that affects every
      // property.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "familySearchVM");
      brIdNames.put(2, "listener");
      brIdNames.put(3, "searchVM");
      brIdNames.put(4, "splash");
      brIdNames.put(5, "svm");
      brIdNames.put(6, "toolbarvm");
      brIdNames.put(7, "topicViewModel");
      // viewModel and viewmodel are separate names with ids 8 and 9. Lookups go by id, so the
      // difference in case never causes a collision.
      brIdNames.put(8, "viewModel");
      brIdNames.put(9, "viewmodel");
      brIdNames.put(10, "vm");
    }
  }

  /**
   * Holder for the map from tags to layout ids, initialized on the first getLayoutId call. Its
   * keys are the same layout/<name>_0 strings the switch methods compare against, so getLayoutId
   * and getDataBinder agree on every tag.
   */
  private static class LayoutIdLookup {

    /**
     * 55 entries, one for each internal id, with the initial capacity set to that count.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(55);

    static {
      // Values are the R.layout ids that also key INTERNAL_LAYOUT_ID_LOOKUP. A tag can therefore
      // be turned into a layout id here, and that layout id into an internal id there.
      layoutIds.put("layout/activity_debug_params_0", com.telmezo.android.renvolix.R.layout.activity_debug_params);
      layoutIds.put("layout/activity_edit_profile_0", com.telmezo.android.renvolix.R.layout.activity_edit_profile);
      layoutIds.put("layout/activity_family_search_0", com.telmezo.android.renvolix.R.layout.activity_family_search);
      layoutIds.put("layout/activity_feedback_0", com.telmezo.android.renvolix.R.layout.activity_feedback);
      layoutIds.put("layout/activity_friends_list_0", com.telmezo.android.renvolix.R.layout.activity_friends_list);
      layoutIds.put("layout/activity_history_0", com.telmezo.android.renvolix.R.layout.activity_history);
      layoutIds.put("layout/activity_hit_record_0", com.telmezo.android.renvolix.R.layout.activity_hit_record);
      layoutIds.put("layout/activity_mic_setting_0", com.telmezo.android.renvolix.R.layout.activity_mic_setting);
      layoutIds.put("layout/activity_push_lock_screen_0", com.telmezo.android.renvolix.R.layout.activity_push_lock_screen);
      layoutIds.put("layout/activity_setting_0", com.telmezo.android.renvolix.R.layout.activity_setting);
      layoutIds.put("layout/activity_splash_0", com.telmezo.android.renvolix.R.layout.activity_splash);
      layoutIds.put("layout/activity_topic_home_layout_0", com.telmezo.android.renvolix.R.layout.activity_topic_home_layout);
      layoutIds.put("layout/activity_topic_layout_0", com.telmezo.android.renvolix.R.layout.activity_topic_layout);
      layoutIds.put("layout/common_refresh_list_0", com.telmezo.android.renvolix.R.layout.common_refresh_list);
      layoutIds.put("layout/fans_refresh_list_0", com.telmezo.android.renvolix.R.layout.fans_refresh_list);
      layoutIds.put("layout/fragment_browser_0", com.telmezo.android.renvolix.R.layout.fragment_browser);
      layoutIds.put("layout/fragment_discover_0", com.telmezo.android.renvolix.R.layout.fragment_discover);
      layoutIds.put("layout/fragment_feedback_0", com.telmezo.android.renvolix.R.layout.fragment_feedback);
      layoutIds.put("layout/fragment_live_playback_0", com.telmezo.android.renvolix.R.layout.fragment_live_playback);
      layoutIds.put("layout/fragment_live_room_gift_0", com.telmezo.android.renvolix.R.layout.fragment_live_room_gift);
      layoutIds.put("layout/fragment_live_room_save_0", com.telmezo.android.renvolix.R.layout.fragment_live_room_save);
      layoutIds.put("layout/fragment_live_room_sing_0", com.telmezo.android.renvolix.R.layout.fragment_live_room_sing);
      layoutIds.put("layout/fragment_local_playback_0", com.telmezo.android.renvolix.R.layout.fragment_local_playback);
      layoutIds.put("layout/fragment_play_history_0", com.telmezo.android.renvolix.R.layout.fragment_play_history);
      layoutIds.put("layout/fragment_playback_0", com.telmezo.android.renvolix.R.layout.fragment_playback);
      layoutIds.put("layout/fragment_playback_chorus_0", com.telmezo.android.renvolix.R.layout.fragment_playback_chorus);
      layoutIds.put("layout/fragment_playback_comment_0", com.telmezo.android.renvolix.R.layout.fragment_playback_comment);
      layoutIds.put("layout/fragment_recent_chat_0", com.telmezo.android.renvolix.R.layout.fragment_recent_chat);
      layoutIds.put("layout/fragment_search_main_0", com.telmezo.android.renvolix.R.layout.fragment_search_main);
      layoutIds.put("layout/fragment_search_result_main_0", com.telmezo.android.renvolix.R.layout.fragment_search_result_main);
      layoutIds.put("layout/fragment_sing_main_new_0", com.telmezo.android.renvolix.R.layout.fragment_sing_main_new);
      layoutIds.put("layout/fragment_sing_preview_new_0", com.telmezo.android.renvolix.R.layout.fragment_sing_preview_new);
      layoutIds.put("layout/fragment_sing_preview_voice_0", com.telmezo.android.renvolix.R.layout.fragment_sing_preview_voice);
      layoutIds.put("layout/fragment_sing_publish_family_0", com.telmezo.android.renvolix.R.layout.fragment_sing_publish_family);
      layoutIds.put("layout/fragment_sing_publish_new_0", com.telmezo.android.renvolix.R.layout.fragment_sing_publish_new);
      layoutIds.put("layout/fragment_sing_publish_permission_0", com.telmezo.android.renvolix.R.layout.fragment_sing_publish_permission);
      layoutIds.put("layout/fragment_sing_publish_permission_new_0", com.telmezo.android.renvolix.R.layout.fragment_sing_publish_permission_new);
      layoutIds.put("layout/fragment_song_home_0", com.telmezo.android.renvolix.R.layout.fragment_song_home);
      layoutIds.put("layout/layout_playback_bottom_chorus_0", com.telmezo.android.renvolix.R.layout.layout_playback_bottom_chorus);
      layoutIds.put("layout/layout_playback_bottom_chorus_me_0", com.telmezo.android.renvolix.R.layout.layout_playback_bottom_chorus_me);
      layoutIds.put("layout/layout_playback_bottom_me_0", com.telmezo.android.renvolix.R.layout.layout_playback_bottom_me);
      layoutIds.put("layout/layout_playback_bottom_other_0", com.telmezo.android.renvolix.R.layout.layout_playback_bottom_other);
      layoutIds.put("layout/layout_playback_bottom_other_video_0", com.telmezo.android.renvolix.R.layout.layout_playback_bottom_other_video);
      layoutIds.put("layout/layout_playback_bottom_video_book_0", com.telmezo.android.renvolix.R.layout.layout_playback_bottom_video_book);
      layoutIds.put("layout/layout_playback_limit_share_0", com.telmezo.android.renvolix.R.layout.layout_playback_limit_share);
      layoutIds.put("layout/layout_playback_limit_share_me_0", com.telmezo.android.renvolix.R.layout.layout_playback_limit_share_me);
      layoutIds.put("layout/layout_record_normal_lyric_container_0", com.telmezo.android.renvolix.R.layout.layout_record_normal_lyric_container);
      layoutIds.put("layout/layout_record_ugc_lyric_container_0", com.telmezo.android.renvolix.R.layout.layout_record_ugc_lyric_container);
      layoutIds.put("layout/layout_score_stub_new_0", com.telmezo.android.renvolix.R.layout.layout_score_stub_new);
      layoutIds.put("layout/playback_header_0", com.telmezo.android.renvolix.R.layout.playback_header);
      layoutIds.put("layout/playback_landscape_control_0", com.telmezo.android.renvolix.R.layout.playback_landscape_control);
      layoutIds.put("layout/search_layout_toolbar_0", com.telmezo.android.renvolix.R.layout.search_layout_toolbar);
      layoutIds.put("layout/toolbar_image_0", com.telmezo.android.renvolix.R.layout.toolbar_image);
      layoutIds.put("layout/toolbar_image_new_0", com.telmezo.android.renvolix.R.layout.toolbar_image_new);
      // Last entry; the map now holds as many tags as INTERNAL_LAYOUT_ID_LOOKUP holds layout ids.
      layoutIds.put("layout/toolbar_text_new_0", com.telmezo.android.renvolix.R.layout.toolbar_text_new);
    }
  }
}
