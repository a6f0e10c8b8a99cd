/*
 * Binds the activity_song_load layout to typed view references, so callers reach its views through
 * fields instead of repeated lookups. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind looks up each required child by ID in a fixed order and passes them
 * all to the private constructor, so every instance has all of its fields set. The first lookup
 * that finds nothing stops the sequence and throws with the resource name of the missing ID. The
 * root is itself the load container, so getRoot and loadContainer return the same
 * ConstraintLayout, and instances hold only final references with no other state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.song.load.SongDragTouchRecyclerListView;
import com.telmezo.android.renvolix.section.song.load.SongLoadStatusWidget;
import com.telmezo.android.renvolix.section.song.load.SongLoadTipView;
import com.telmezo.android.renvolix.widget.MyMarqueeView;
import com.telmezo.basic.view.EdgeTransparentView;
import com.telmezo.comfortwidget.widget.CftTextButton;

/**
 * Each field is final and set once by the constructor, so a binding never changes which views it
 * points to after bind returns.
 */
public final class ActivitySongLoadBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adHolderContainer;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final View adviewHolder;

  /**
   * A ViewStub holds no content until it is inflated, and its inflate() then replaces it in the
   * hierarchy. This field, like hqGuideStub, songLoadHeaderChrousStub and
   * songLoadHeaderLoungeStub, keeps pointing at the detached stub, not the view it produced.
   */
  @NonNull
  public final ViewStub chorusSelectContainerStub;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout firstRechargeGuide;

  @NonNull
  public final ImageView firstRechargeGuideBg;

  @NonNull
  public final TextView firstRechargeGuideCountDownEnd;

  @NonNull
  public final TextView firstRechargeGuideCountDownHour;

  @NonNull
  public final TextView firstRechargeGuideCountDownMinute;

  @NonNull
  public final ImageView firstRechargeGuideCountDownMinuteLeft;

  @NonNull
  public final TextView firstRechargeGuideCountDownSecond;

  @NonNull
  public final ImageView firstRechargeGuideCountDownSecondLeft;

  @NonNull
  public final ImageView firstRechargeGuidePriceIcon;

  @NonNull
  public final TextView firstRechargeGuidePriceInfo;

  @NonNull
  public final TextView firstRechargeGuidePriceOriginal;

  @NonNull
  public final ImageView firstRechargeGuideTag;

  @NonNull
  public final TextView firstRechargeGuideTitle;

  /**
   * A ConstraintLayout Layer helper that refers to other views by ID; transforms applied to it
   * move those views together.
   */
  @NonNull
  public final Layer groupRecordMode;

  /**
   * A ConstraintLayout Group helper whose visibility is applied to every view it references, so
   * setting a referenced view's visibility directly can be overridden by the group.
   */
  @NonNull
  public final Group groupSongSing;

  @NonNull
  public final TextView guideBtn;

  @NonNull
  public final ImageView hqBgView;

  @NonNull
  public final ViewStub hqGuideStub;

  /**
   * Same object as rootView: bind takes it from the root rather than by ID lookup, so it can never
   * trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout loadContainer;

  @NonNull
  public final EdgeTransparentView loadViewLyricEdge;

  @NonNull
  public final TextView loadingHintText;

  @NonNull
  public final TextView recordModeAudio;

  @NonNull
  public final TextView recordModeVideo;

  @NonNull
  public final ViewStub songLoadHeaderChrousStub;

  @NonNull
  public final ConstraintLayout songLoadHeaderContainer;

  @NonNull
  public final ViewStub songLoadHeaderLoungeStub;

  @NonNull
  public final SongLoadTipView songLoadHeaderSolo;

  @NonNull
  public final CftTextButton songLoadMemberLimitTag;

  @NonNull
  public final ConstraintLayout songLoadModeContainer;

  @NonNull
  public final SongLoadStatusWidget songLoadStatusBtn;

  @NonNull
  public final TextView songLrcReset;

  @NonNull
  public final SongDragTouchRecyclerListView songLyricRv;

  @NonNull
  public final TextView songSingChorus;

  @NonNull
  public final TextView songSingClips;

  @NonNull
  public final TextView songSingKtv;

  @NonNull
  public final TextView songSingSolo;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView textHqSwitch;

  @NonNull
  public final TextView textHqTips;

  @NonNull
  public final MyMarqueeView textLoadStatusTips;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; it only copies references and does no lookup of its own.
   */
  private ActivitySongLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adHolderContainer, @NonNull ImageView adIcon, @NonNull View adviewHolder,
      @NonNull ViewStub chorusSelectContainerStub, @NonNull ImageView closeBtn,
      @NonNull ConstraintLayout firstRechargeGuide, @NonNull ImageView firstRechargeGuideBg,
      @NonNull TextView firstRechargeGuideCountDownEnd,
      @NonNull TextView firstRechargeGuideCountDownHour,
      @NonNull TextView firstRechargeGuideCountDownMinute,
      @NonNull ImageView firstRechargeGuideCountDownMinuteLeft,
      @NonNull TextView firstRechargeGuideCountDownSecond,
      @NonNull ImageView firstRechargeGuideCountDownSecondLeft,
      @NonNull ImageView firstRechargeGuidePriceIcon, @NonNull TextView firstRechargeGuidePriceInfo,
      @NonNull TextView firstRechargeGuidePriceOriginal,
      @NonNull ImageView firstRechargeGuideTag, @NonNull TextView firstRechargeGuideTitle,
      @NonNull Layer groupRecordMode, @NonNull Group groupSongSing, @NonNull TextView guideBtn,
      @NonNull ImageView hqBgView, @NonNull ViewStub hqGuideStub,
      @NonNull ConstraintLayout loadContainer, @NonNull EdgeTransparentView loadViewLyricEdge,
      @NonNull TextView loadingHintText, @NonNull TextView recordModeAudio,
      @NonNull TextView recordModeVideo, @NonNull ViewStub songLoadHeaderChrousStub,
      @NonNull ConstraintLayout songLoadHeaderContainer,
      @NonNull ViewStub songLoadHeaderLoungeStub, @NonNull SongLoadTipView songLoadHeaderSolo,
      @NonNull CftTextButton songLoadMemberLimitTag,
      @NonNull ConstraintLayout songLoadModeContainer, @NonNull SongLoadStatusWidget songLoadStatusBtn,
      @NonNull TextView songLrcReset, @NonNull SongDragTouchRecyclerListView songLyricRv,
      @NonNull TextView songSingChorus, @NonNull TextView songSingClips,
      @NonNull TextView songSingKtv, @NonNull TextView songSingSolo, @NonNull TextView songTitle,
      @NonNull View statusBarView, @NonNull TextView textHqSwitch, @NonNull TextView textHqTips,
      @NonNull MyMarqueeView textLoadStatusTips) {
    this.rootView = rootView;
    this.adHolderContainer = adHolderContainer;
    this.adIcon = adIcon;
    this.adviewHolder = adviewHolder;
    this.chorusSelectContainerStub = chorusSelectContainerStub;
    this.closeBtn = closeBtn;
    this.firstRechargeGuide = firstRechargeGuide;
    this.firstRechargeGuideBg = firstRechargeGuideBg;
    this.firstRechargeGuideCountDownEnd = firstRechargeGuideCountDownEnd;
    this.firstRechargeGuideCountDownHour = firstRechargeGuideCountDownHour;
    this.firstRechargeGuideCountDownMinute = firstRechargeGuideCountDownMinute;
    this.firstRechargeGuideCountDownMinuteLeft = firstRechargeGuideCountDownMinuteLeft;
    this.firstRechargeGuideCountDownSecond = firstRechargeGuideCountDownSecond;
    this.firstRechargeGuideCountDownSecondLeft = firstRechargeGuideCountDownSecondLeft;
    this.firstRechargeGuidePriceIcon = firstRechargeGuidePriceIcon;
    this.firstRechargeGuidePriceInfo = firstRechargeGuidePriceInfo;
    this.firstRechargeGuidePriceOriginal = firstRechargeGuidePriceOriginal;
    this.firstRechargeGuideTag = firstRechargeGuideTag;
    this.firstRechargeGuideTitle = firstRechargeGuideTitle;
    this.groupRecordMode = groupRecordMode;
    this.groupSongSing = groupSongSing;
    this.guideBtn = guideBtn;
    this.hqBgView = hqBgView;
    this.hqGuideStub = hqGuideStub;
    this.loadContainer = loadContainer;
    this.loadViewLyricEdge = loadViewLyricEdge;
    this.loadingHintText = loadingHintText;
    this.recordModeAudio = recordModeAudio;
    this.recordModeVideo = recordModeVideo;
    this.songLoadHeaderChrousStub = songLoadHeaderChrousStub;
    this.songLoadHeaderContainer = songLoadHeaderContainer;
    this.songLoadHeaderLoungeStub = songLoadHeaderLoungeStub;
    this.songLoadHeaderSolo = songLoadHeaderSolo;
    this.songLoadMemberLimitTag = songLoadMemberLimitTag;
    this.songLoadModeContainer = songLoadModeContainer;
    this.songLoadStatusBtn = songLoadStatusBtn;
    this.songLrcReset = songLrcReset;
    this.songLyricRv = songLyricRv;
    this.songSingChorus = songSingChorus;
    this.songSingClips = songSingClips;
    this.songSingKtv = songSingKtv;
    this.songSingSolo = songSingSolo;
    this.songTitle = songTitle;
    this.statusBarView = statusBarView;
    this.textHqSwitch = textHqSwitch;
    this.textHqTips = textHqTips;
    this.textLoadStatusTips = textLoadStatusTips;
  }

  /**
   * Returns the view to pass to setContentView or add to a container; it is the same instance as
   * loadContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivitySongLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that parent without adding it yet.
    View root = inflater.inflate(R.layout.activity_song_load, parent, false);
    // When attaching, parent must be non-null, because addView is called on it directly and a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root has been added, so a missing ID throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Expects a tree from activity_song_load, or one with the same IDs and view types. Each lookup
   * result is assigned to its declared type, so a view of a different class under a matching ID
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivitySongLoadBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being looked up, so after a break it names exactly the view
    // that was not found.
    int id;
    // Labeled block: any null result breaks out of it to the error path below, and only the return
    // at its end leaves it normally. Lookups run in the listed order, so only the first missing ID
    // is reported. For example, if ad_holder_container exists but ad_icon does not, the break
    // happens with id equal to R.id.ad_icon and the message ends in that resource's name.
    missingId: {
      id = R.id.ad_holder_container;
      // findChildViewById searches the root's descendants but not the root itself, and finds
      // nothing when the root is not a ViewGroup. In that case this first lookup already breaks to
      // the error path.
      FrameLayout adHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (adHolderContainer == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adview_holder;
      View adviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adviewHolder == null) {
        break missingId;
      }

      id = R.id.chorus_select_container_stub;
      ViewStub chorusSelectContainerStub = ViewBindings.findChildViewById(rootView, id);
      if (chorusSelectContainerStub == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.first_recharge_guide;
      ConstraintLayout firstRechargeGuide = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeGuide == null) {
        break missingId;
      }

      id = R.id.first_recharge_guide_bg;
      ImageView firstRechargeGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeGuideBg == null) {
        break missingId;
      }

      id = R.id.first_recharge_guide_count_down_end;
      TextView firstRechargeGuideCountDownEnd = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeGuideCountDownEnd == null) {
        break missingId;
      }

      id = R.id.first_recharge_guide_count_down_hour;
      TextView firstRechargeGuideCountDownHour = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeGuideCountDownHour == null) {
        break missingId;
      }

      id = R.id.first_recharge_guide_count_down_minute;
      TextView firstRechargeGuideCountDownMinute = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeGuideCountDownMinute == null) {
        break missingId;
      }

      id = R.id.first_recharge_guide_count_down_minute_left;
      ImageView firstRechargeGuideCountDownMinuteLeft = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeGuideCountDownMinuteLeft == null) {
        break missingId;
      }

      id = R.id.first_recharge_guide_count_down_second;
      TextView firstRechargeGuideCountDownSecond = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeGuideCountDownSecond == null) {
        break missingId;
      }

      id = R.id.first_recharge_guide_count_down_second_left;
      ImageView firstRechargeGuideCountDownSecondLeft = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeGuideCountDownSecondLeft == null) {
        break missingId;
      }

      id = R.id.first_recharge_guide_price_icon;
      ImageView firstRechargeGuidePriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeGuidePriceIcon == null) {
        break missingId;
      }

      id = R.id.first_recharge_guide_price_info;
      TextView firstRechargeGuidePriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeGuidePriceInfo == null) {
        break missingId;
      }

      id = R.id.first_recharge_guide_price_original;
      TextView firstRechargeGuidePriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeGuidePriceOriginal == null) {
        break missingId;
      }

      id = R.id.first_recharge_guide_tag;
      ImageView firstRechargeGuideTag = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeGuideTag == null) {
        break missingId;
      }

      id = R.id.first_recharge_guide_title;
      TextView firstRechargeGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeGuideTitle == null) {
        break missingId;
      }

      id = R.id.group_record_mode;
      Layer groupRecordMode = ViewBindings.findChildViewById(rootView, id);
      if (groupRecordMode == null) {
        break missingId;
      }

      id = R.id.group_song_sing;
      Group groupSongSing = ViewBindings.findChildViewById(rootView, id);
      if (groupSongSing == null) {
        break missingId;
      }

      id = R.id.guide_btn;
      TextView guideBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideBtn == null) {
        break missingId;
      }

      id = R.id.hq_bg_view;
      ImageView hqBgView = ViewBindings.findChildViewById(rootView, id);
      if (hqBgView == null) {
        break missingId;
      }

      // Stub lookups assume the stubs have not been inflated before bind; an inflated stub has
      // left the hierarchy, so its ID no longer finds it.
      id = R.id.hq_guide_stub;
      ViewStub hqGuideStub = ViewBindings.findChildViewById(rootView, id);
      if (hqGuideStub == null) {
        break missingId;
      }

      // The root is the load container, so it is cast here rather than searched for. If the root
      // is not a ConstraintLayout, the cast throws ClassCastException and bind stops at this
      // point.
      ConstraintLayout loadContainer = (ConstraintLayout) rootView;

      id = R.id.load_view_lyric_edge;
      EdgeTransparentView loadViewLyricEdge = ViewBindings.findChildViewById(rootView, id);
      if (loadViewLyricEdge == null) {
        break missingId;
      }

      id = R.id.loading_hint_text;
      TextView loadingHintText = ViewBindings.findChildViewById(rootView, id);
      if (loadingHintText == null) {
        break missingId;
      }

      id = R.id.record_mode_audio;
      TextView recordModeAudio = ViewBindings.findChildViewById(rootView, id);
      if (recordModeAudio == null) {
        break missingId;
      }

      id = R.id.record_mode_video;
      TextView recordModeVideo = ViewBindings.findChildViewById(rootView, id);
      if (recordModeVideo == null) {
        break missingId;
      }

      id = R.id.song_load_header_chrous_stub;
      ViewStub songLoadHeaderChrousStub = ViewBindings.findChildViewById(rootView, id);
      if (songLoadHeaderChrousStub == null) {
        break missingId;
      }

      id = R.id.song_load_header_container;
      ConstraintLayout songLoadHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (songLoadHeaderContainer == null) {
        break missingId;
      }

      id = R.id.song_load_header_lounge_stub;
      ViewStub songLoadHeaderLoungeStub = ViewBindings.findChildViewById(rootView, id);
      if (songLoadHeaderLoungeStub == null) {
        break missingId;
      }

      id = R.id.song_load_header_solo;
      SongLoadTipView songLoadHeaderSolo = ViewBindings.findChildViewById(rootView, id);
      if (songLoadHeaderSolo == null) {
        break missingId;
      }

      id = R.id.song_load_member_limit_tag;
      CftTextButton songLoadMemberLimitTag = ViewBindings.findChildViewById(rootView, id);
      if (songLoadMemberLimitTag == null) {
        break missingId;
      }

      id = R.id.song_load_mode_container;
      ConstraintLayout songLoadModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (songLoadModeContainer == null) {
        break missingId;
      }

      id = R.id.song_load_status_btn;
      SongLoadStatusWidget songLoadStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (songLoadStatusBtn == null) {
        break missingId;
      }

      id = R.id.song_lrc_reset;
      TextView songLrcReset = ViewBindings.findChildViewById(rootView, id);
      if (songLrcReset == null) {
        break missingId;
      }

      id = R.id.song_lyric_rv;
      SongDragTouchRecyclerListView songLyricRv = ViewBindings.findChildViewById(rootView, id);
      if (songLyricRv == null) {
        break missingId;
      }

      id = R.id.song_sing_chorus;
      TextView songSingChorus = ViewBindings.findChildViewById(rootView, id);
      if (songSingChorus == null) {
        break missingId;
      }

      id = R.id.song_sing_clips;
      TextView songSingClips = ViewBindings.findChildViewById(rootView, id);
      if (songSingClips == null) {
        break missingId;
      }

      id = R.id.song_sing_ktv;
      TextView songSingKtv = ViewBindings.findChildViewById(rootView, id);
      if (songSingKtv == null) {
        break missingId;
      }

      id = R.id.song_sing_solo;
      TextView songSingSolo = ViewBindings.findChildViewById(rootView, id);
      if (songSingSolo == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.text_hq_switch;
      TextView textHqSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textHqSwitch == null) {
        break missingId;
      }

      id = R.id.text_hq_tips;
      TextView textHqTips = ViewBindings.findChildViewById(rootView, id);
      if (textHqTips == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every looked-up view was found.
      id = R.id.text_load_status_tips;
      MyMarqueeView textLoadStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (textLoadStatusTips == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as loadContainer, so both fields hold the same
      // object.
      return new ActivitySongLoadBinding((ConstraintLayout) rootView, adHolderContainer, adIcon,
          adviewHolder, chorusSelectContainerStub, closeBtn, firstRechargeGuide,
          firstRechargeGuideBg, firstRechargeGuideCountDownEnd, firstRechargeGuideCountDownHour,
          firstRechargeGuideCountDownMinute, firstRechargeGuideCountDownMinuteLeft,
          firstRechargeGuideCountDownSecond, firstRechargeGuideCountDownSecondLeft,
          firstRechargeGuidePriceIcon, firstRechargeGuidePriceInfo,
          firstRechargeGuidePriceOriginal, firstRechargeGuideTag, firstRechargeGuideTitle,
          groupRecordMode, groupSongSing, guideBtn, hqBgView, hqGuideStub, loadContainer,
          loadViewLyricEdge, loadingHintText, recordModeAudio, recordModeVideo,
          songLoadHeaderChrousStub, songLoadHeaderContainer, songLoadHeaderLoungeStub,
          songLoadHeaderSolo, songLoadMemberLimitTag, songLoadModeContainer, songLoadStatusBtn,
          songLrcReset, songLyricRv, songSingChorus, songSingClips, songSingKtv, songSingSolo,
          songTitle, statusBarView, textHqSwitch, textHqTips, textLoadStatusTips);
    }
    // Reached only through a break. getResourceName turns the numeric ID into the form
    // package:id/name, for example package:id/ad_icon, and throws Resources.NotFoundException if
    // the ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception means a required non-null field could not be filled; no partially filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
