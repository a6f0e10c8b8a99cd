/*
 * Holds typed references to the views of the fragment_video_live_info layout so callers can reach
 * them without their own id lookups. An instance comes from inflate, which inflates the layout,
 * optionally adds it to a parent and then calls bind, or from bind directly on a view that is
 * already inflated. bind looks each required id up below the root in a fixed order and throws on
 * the first one it cannot find, so a returned instance never holds a null field. The root must be
 * a ConstraintLayout and is exposed both through getRoot() and as rootContainer. Every field is
 * final and set once in the private constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraSwitch;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * The constructor is private, so bind is the only way an instance is made, and bind creates one
 * only after every lookup has succeeded.
 */
public final class FragmentVideoLiveInfoBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot(); it is the very same object stored in
   * rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed only as View, like this one, give callers no subclass methods without a cast of
   * their own.
   */
  @NonNull
  public final View clickHolder;

  @NonNull
  public final TextView iconVideoLiveBeauty;

  @NonNull
  public final TextView iconVideoLiveEffect;

  @NonNull
  public final TextView iconVideoLiveFilter;

  @NonNull
  public final TextView iconVideoLiveStickers;

  @NonNull
  public final Space liveInfoHighlightFillSpace;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references
   * in the layout, so setting visibility here shows or hides those views together rather than one
   * by one.
   */
  @NonNull
  public final Group liveInfoHighlightGroup;

  @NonNull
  public final ImageView liveInfoHighlightHelp;

  @NonNull
  public final KaraSwitch liveInfoHighlightSwitch;

  @NonNull
  public final TextView liveInfoHighlightText;

  @NonNull
  public final View liveInfoInputBg;

  @NonNull
  public final LinearLayout llChangeRange;

  /**
   * Not found by lookup: bind casts the root view itself into this field, so it and rootView are
   * one object.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final Space spaceHolder0;

  @NonNull
  public final Space spaceHolder1;

  @NonNull
  public final View splitLine0;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarVideoLiveCameraReverse;

  @NonNull
  public final TextView toolbarVideoLiveEditDone;

  @NonNull
  public final TextView toolbarVideoLiveMirrorImage;

  @NonNull
  public final TextView toolbarVideoLiveShare;

  @NonNull
  public final TextView tvPublicRange;

  @NonNull
  public final NestedScrollView videoInfoContainer;

  @NonNull
  public final View videoLiveBottomBg;

  @NonNull
  public final RoundCornerImageView videoLiveCover;

  @NonNull
  public final TextView videoLiveCoverAuditQuality;

  @NonNull
  public final View videoLiveCoverBg;

  @NonNull
  public final TextView videoLiveCoverText;

  @NonNull
  public final TextView videoLiveCreate;

  @NonNull
  public final TextView videoLiveDescCount;

  @NonNull
  public final EditText videoLiveDescEdit;

  /**
   * Holds the ViewStub itself; ViewStub.inflate() swaps the stub out of the hierarchy and returns
   * the new view, so this field keeps pointing at the detached stub and the inflated view must be
   * taken from that return value.
   */
  @NonNull
  public final ViewStub videoLiveDescGuideHintStub;

  @NonNull
  public final TextView videoLiveNameCount;

  @NonNull
  public final EditText videoLiveNameEdit;

  @NonNull
  public final LinearLayout videoLivePushContainer;

  @NonNull
  public final ImageView videoLivePushIcon;

  /**
   * Same ViewStub rule as videoLiveDescGuideHintStub: the inflated view comes from
   * ViewStub.inflate(), not from this field.
   */
  @NonNull
  public final ViewStub videoLiveTitleGuideHintStub;

  private FragmentVideoLiveInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View clickHolder,
      @NonNull TextView iconVideoLiveBeauty, @NonNull TextView iconVideoLiveEffect,
      @NonNull TextView iconVideoLiveFilter, @NonNull TextView iconVideoLiveStickers,
      @NonNull Space liveInfoHighlightFillSpace, @NonNull Group liveInfoHighlightGroup,
      @NonNull ImageView liveInfoHighlightHelp, @NonNull KaraSwitch liveInfoHighlightSwitch,
      @NonNull TextView liveInfoHighlightText, @NonNull View liveInfoInputBg,
      @NonNull LinearLayout llChangeRange, @NonNull ConstraintLayout rootContainer,
      @NonNull Space spaceHolder0, @NonNull Space spaceHolder1, @NonNull View splitLine0,
      @NonNull View statusBarView, @NonNull ImageView toolbarBack,
      @NonNull ConstraintLayout toolbarContainer, @NonNull TextView toolbarTitle,
      @NonNull TextView toolbarVideoLiveCameraReverse, @NonNull TextView toolbarVideoLiveEditDone,
      @NonNull TextView toolbarVideoLiveMirrorImage, @NonNull TextView toolbarVideoLiveShare,
      @NonNull TextView tvPublicRange, @NonNull NestedScrollView videoInfoContainer,
      @NonNull View videoLiveBottomBg, @NonNull RoundCornerImageView videoLiveCover,
      @NonNull TextView videoLiveCoverAuditQuality, @NonNull View videoLiveCoverBg,
      @NonNull TextView videoLiveCoverText, @NonNull TextView videoLiveCreate,
      @NonNull TextView videoLiveDescCount, @NonNull EditText videoLiveDescEdit,
      @NonNull ViewStub videoLiveDescGuideHintStub, @NonNull TextView videoLiveNameCount,
      @NonNull EditText videoLiveNameEdit, @NonNull LinearLayout videoLivePushContainer,
      @NonNull ImageView videoLivePushIcon, @NonNull ViewStub videoLiveTitleGuideHintStub) {
    this.rootView = rootView;
    this.clickHolder = clickHolder;
    this.iconVideoLiveBeauty = iconVideoLiveBeauty;
    this.iconVideoLiveEffect = iconVideoLiveEffect;
    this.iconVideoLiveFilter = iconVideoLiveFilter;
    this.iconVideoLiveStickers = iconVideoLiveStickers;
    this.liveInfoHighlightFillSpace = liveInfoHighlightFillSpace;
    this.liveInfoHighlightGroup = liveInfoHighlightGroup;
    this.liveInfoHighlightHelp = liveInfoHighlightHelp;
    this.liveInfoHighlightSwitch = liveInfoHighlightSwitch;
    this.liveInfoHighlightText = liveInfoHighlightText;
    this.liveInfoInputBg = liveInfoInputBg;
    this.llChangeRange = llChangeRange;
    this.rootContainer = rootContainer;
    this.spaceHolder0 = spaceHolder0;
    this.spaceHolder1 = spaceHolder1;
    this.splitLine0 = splitLine0;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
    this.toolbarVideoLiveCameraReverse = toolbarVideoLiveCameraReverse;
    this.toolbarVideoLiveEditDone = toolbarVideoLiveEditDone;
    this.toolbarVideoLiveMirrorImage = toolbarVideoLiveMirrorImage;
    this.toolbarVideoLiveShare = toolbarVideoLiveShare;
    this.tvPublicRange = tvPublicRange;
    this.videoInfoContainer = videoInfoContainer;
    this.videoLiveBottomBg = videoLiveBottomBg;
    this.videoLiveCover = videoLiveCover;
    this.videoLiveCoverAuditQuality = videoLiveCoverAuditQuality;
    this.videoLiveCoverBg = videoLiveCoverBg;
    this.videoLiveCoverText = videoLiveCoverText;
    this.videoLiveCreate = videoLiveCreate;
    this.videoLiveDescCount = videoLiveDescCount;
    this.videoLiveDescEdit = videoLiveDescEdit;
    this.videoLiveDescGuideHintStub = videoLiveDescGuideHintStub;
    this.videoLiveNameCount = videoLiveNameCount;
    this.videoLiveNameEdit = videoLiveNameEdit;
    this.videoLivePushContainer = videoLivePushContainer;
    this.videoLivePushIcon = videoLivePushIcon;
    this.videoLiveTitleGuideHintStub = videoLiveTitleGuideHintStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoLiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater ignores the root element's layout params and the view
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoLiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false so that it returns the layout root rather
    // than parent; a given parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.fragment_video_live_info, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly; true
    // with null ends in a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required id is missing the exception comes with the view
    // already left inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVideoLiveInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported by name.
    int id;
    // Labelled block: any failed lookup breaks to the code after the block and skips the
    // constructor, and only when every lookup succeeds does the return inside the block run.
    missingId: {
      id = R.id.click_holder;
      // ViewBindings.findChildViewById searches the views below rootView, never rootView itself,
      // and returns null instead of throwing when no view carries the id.
      View clickHolder = ViewBindings.findChildViewById(rootView, id);
      if (clickHolder == null) {
        break missingId;
      }

      // The order of lookups only decides which id is reported when several are missing; with both
      // toolbar_back and video_live_cover absent, the message names toolbar_back because it is
      // checked first.
      id = R.id.icon_video_live_beauty;
      TextView iconVideoLiveBeauty = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoLiveBeauty == null) {
        break missingId;
      }

      id = R.id.icon_video_live_effect;
      TextView iconVideoLiveEffect = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoLiveEffect == null) {
        break missingId;
      }

      id = R.id.icon_video_live_filter;
      TextView iconVideoLiveFilter = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoLiveFilter == null) {
        break missingId;
      }

      id = R.id.icon_video_live_stickers;
      TextView iconVideoLiveStickers = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoLiveStickers == null) {
        break missingId;
      }

      id = R.id.live_info_highlight_fill_space;
      Space liveInfoHighlightFillSpace = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoHighlightFillSpace == null) {
        break missingId;
      }

      id = R.id.live_info_highlight_group;
      Group liveInfoHighlightGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoHighlightGroup == null) {
        break missingId;
      }

      id = R.id.live_info_highlight_help;
      ImageView liveInfoHighlightHelp = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoHighlightHelp == null) {
        break missingId;
      }

      id = R.id.live_info_highlight_switch;
      // findChildViewById is generic, so the cast to the declared type happens on this assignment;
      // a view with this id but of another class throws ClassCastException here, not the
      // missing-view exception.
      KaraSwitch liveInfoHighlightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoHighlightSwitch == null) {
        break missingId;
      }

      id = R.id.live_info_highlight_text;
      TextView liveInfoHighlightText = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoHighlightText == null) {
        break missingId;
      }

      id = R.id.live_info_input_bg;
      View liveInfoInputBg = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoInputBg == null) {
        break missingId;
      }

      id = R.id.ll_change_range;
      LinearLayout llChangeRange = ViewBindings.findChildViewById(rootView, id);
      if (llChangeRange == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById does not return rootView
      // itself; a root that is not a ConstraintLayout throws ClassCastException at this point,
      // before the remaining ids are even checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.space_holder_0;
      Space spaceHolder0 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder0 == null) {
        break missingId;
      }

      id = R.id.space_holder_1;
      Space spaceHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder1 == null) {
        break missingId;
      }

      id = R.id.split_line_0;
      View splitLine0 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine0 == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_video_live_camera_reverse;
      TextView toolbarVideoLiveCameraReverse = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVideoLiveCameraReverse == null) {
        break missingId;
      }

      id = R.id.toolbar_video_live_edit_done;
      TextView toolbarVideoLiveEditDone = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVideoLiveEditDone == null) {
        break missingId;
      }

      id = R.id.toolbar_video_live_mirror_image;
      TextView toolbarVideoLiveMirrorImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVideoLiveMirrorImage == null) {
        break missingId;
      }

      id = R.id.toolbar_video_live_share;
      TextView toolbarVideoLiveShare = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVideoLiveShare == null) {
        break missingId;
      }

      id = R.id.tv_public_range;
      TextView tvPublicRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicRange == null) {
        break missingId;
      }

      id = R.id.video_info_container;
      NestedScrollView videoInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoContainer == null) {
        break missingId;
      }

      id = R.id.video_live_bottom_bg;
      View videoLiveBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveBottomBg == null) {
        break missingId;
      }

      id = R.id.video_live_cover;
      RoundCornerImageView videoLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveCover == null) {
        break missingId;
      }

      id = R.id.video_live_cover_audit_quality;
      TextView videoLiveCoverAuditQuality = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveCoverAuditQuality == null) {
        break missingId;
      }

      id = R.id.video_live_cover_bg;
      View videoLiveCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveCoverBg == null) {
        break missingId;
      }

      id = R.id.video_live_cover_text;
      TextView videoLiveCoverText = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveCoverText == null) {
        break missingId;
      }

      id = R.id.video_live_create;
      TextView videoLiveCreate = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveCreate == null) {
        break missingId;
      }

      id = R.id.video_live_desc_count;
      TextView videoLiveDescCount = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveDescCount == null) {
        break missingId;
      }

      id = R.id.video_live_desc_edit;
      EditText videoLiveDescEdit = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveDescEdit == null) {
        break missingId;
      }

      id = R.id.video_live_desc_guide_hint_stub;
      // The declared type is ViewStub, so this lookup succeeds only while a ViewStub still carries
      // this id when bind runs; any other view class here fails the cast.
      ViewStub videoLiveDescGuideHintStub = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveDescGuideHintStub == null) {
        break missingId;
      }

      id = R.id.video_live_name_count;
      TextView videoLiveNameCount = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveNameCount == null) {
        break missingId;
      }

      id = R.id.video_live_name_edit;
      EditText videoLiveNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveNameEdit == null) {
        break missingId;
      }

      id = R.id.video_live_push_container;
      LinearLayout videoLivePushContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoLivePushContainer == null) {
        break missingId;
      }

      id = R.id.video_live_push_icon;
      ImageView videoLivePushIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoLivePushIcon == null) {
        break missingId;
      }

      id = R.id.video_live_title_guide_hint_stub;
      ViewStub videoLiveTitleGuideHintStub = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveTitleGuideHintStub == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, since the same cast already succeeded when
      // rootContainer was set.
      return new FragmentVideoLiveInfoBinding((ConstraintLayout) rootView, clickHolder,
          iconVideoLiveBeauty, iconVideoLiveEffect, iconVideoLiveFilter, iconVideoLiveStickers,
          liveInfoHighlightFillSpace, liveInfoHighlightGroup, liveInfoHighlightHelp,
          liveInfoHighlightSwitch, liveInfoHighlightText, liveInfoInputBg, llChangeRange,
          rootContainer, spaceHolder0, spaceHolder1, splitLine0, statusBarView, toolbarBack,
          toolbarContainer, toolbarTitle, toolbarVideoLiveCameraReverse, toolbarVideoLiveEditDone,
          toolbarVideoLiveMirrorImage, toolbarVideoLiveShare, tvPublicRange, videoInfoContainer,
          videoLiveBottomBg, videoLiveCover, videoLiveCoverAuditQuality, videoLiveCoverBg,
          videoLiveCoverText, videoLiveCreate, videoLiveDescCount, videoLiveDescEdit,
          videoLiveDescGuideHintStub, videoLiveNameCount, videoLiveNameEdit, videoLivePushContainer,
          videoLivePushIcon, videoLiveTitleGuideHintStub);
    }
    // id still holds the resource id of the lookup that failed, so the message names that view,
    // for example "Missing required view with ID: com.telmezo.android.renvolix:id/click_holder".
    String missingId = rootView.getResources().getResourceName(id);
    // Failure never returns a partly filled binding: the caller gets this exception and no
    // instance exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
