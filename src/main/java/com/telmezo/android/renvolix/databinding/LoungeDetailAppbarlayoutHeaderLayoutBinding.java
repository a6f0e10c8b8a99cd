/*
 * Holds typed references to the child views of the lounge_detail_appbarlayout_header_layout
 * layout, so callers can reach each view through a field instead of looking it up by id. Control
 * runs from either inflate overload, which builds the view tree, into bind, which resolves each
 * required child by id and passes them to the private constructor. bind fails with an exception if
 * any child is absent, so an instance exists only when every field holds a view. The class stores
 * the views and nothing else: it sets no text, listeners or adapters, and it keeps no state beyond
 * these final references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.ktv.box.KtvBoxLevelNewView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SimpleGradientTextView;
import com.telmezo.basic.view.HintBubbleView;

public final class LoungeDetailAppbarlayoutHeaderLayoutBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot; bind casts the view it is given to ConstraintLayout
   * before storing it here, so a layout whose top element is another class fails with
   * ClassCastException at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LottieAnimationView, so bind infers that type for the anim_singing lookup; a view
   * of another class under that id makes the assignment in bind throw ClassCastException rather
   * than store a mistyped view.
   */
  @NonNull
  public final LottieAnimationView animSinging;

  @NonNull
  public final ConstraintLayout clLevelBenefitContainer;

  @NonNull
  public final ConstraintLayout clRoomLevel;

  @NonNull
  public final ConstraintLayout clRoomLevelNew;

  @NonNull
  public final ImageView dialogIvTag;

  @NonNull
  public final TextView dialogShowTag;

  @NonNull
  public final TextView dialogTvTagSet;

  /**
   * Typed as plain View, so bind accepts any class under
   * divider_level_benefit_level_reward_props_new; only its id must be present, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View dividerLevelBenefitLevelRewardPropsNew;

  @NonNull
  public final View dividerMember;

  @NonNull
  public final View dividerSinger;

  /**
   * A ConstraintLayout Group is found by id like any other child; bind treats it as required, so a
   * layout without group_pro_owner_identify fails even though the views it may reference are bound
   * separately.
   */
  @NonNull
  public final Group groupProOwnerIdentify;

  /**
   * HintBubbleView is a project view class; this binding only stores the instance, and both hbcv
   * fields must be present for bind to succeed.
   */
  @NonNull
  public final HintBubbleView hbcvLevelBenefitLevelRewardBoxContainerNew;

  @NonNull
  public final HintBubbleView hbcvLevelBenefitLevelRewardContainerNew;

  @NonNull
  public final ImageView ivAddMember;

  @NonNull
  public final ImageView ivAddSinger;

  @NonNull
  public final ImageView ivLevelBenefitBoxIconNew;

  @NonNull
  public final ImageView ivLevelBenefitIconNew;

  @NonNull
  public final ImageView ivLevelBenefitRule;

  @NonNull
  public final ImageView ivLevelIcon;

  @NonNull
  public final ImageView ivMemberMoreIcon;

  /**
   * Three fields share the RoundCornerImageView type: ivOwnerIcon, ivProfileBg and
   * proOwnerIdentifyIcon; the layout must declare that class, or a subclass of it, for each of
   * these ids.
   */
  @NonNull
  public final RoundCornerImageView ivOwnerIcon;

  @NonNull
  public final RoundCornerImageView ivProfileBg;

  @NonNull
  public final ImageView ivSingingAnimate;

  /**
   * A second Group, bound by the id level_benefit_new; like groupProOwnerIdentify it is a
   * separate, required child.
   */
  @NonNull
  public final Group levelBenefitNew;

  @NonNull
  public final View levelNewBg;

  /**
   * Declared with the project type KtvBoxLevelNewView, so bind's lookup of level_new_view must
   * find an instance of that class.
   */
  @NonNull
  public final KtvBoxLevelNewView levelNewView;

  @NonNull
  public final View listBg;

  @NonNull
  public final TextView proOwnerIdentifyApplyingContent;

  @NonNull
  public final View proOwnerIdentifyBg;

  @NonNull
  public final TextView proOwnerIdentifyContent;

  @NonNull
  public final TextView proOwnerIdentifyDivider;

  @NonNull
  public final RoundCornerImageView proOwnerIdentifyIcon;

  /**
   * Typed as SimpleGradientTextView rather than TextView, so callers reach that class's own
   * members without casting; the id must map to that class.
   */
  @NonNull
  public final SimpleGradientTextView proOwnerIdentifyTitle;

  /**
   * A ProgressBar reference; this class sets no maximum or progress value, so its range is
   * whatever the layout XML or later callers give it.
   */
  @NonNull
  public final ProgressBar progressLevelScore;

  @NonNull
  public final TextView roomLevelNewIntegralDetail;

  /**
   * Every RecyclerView field is bound without an adapter or layout manager, so the code that owns
   * this binding must attach both before these lists can show items.
   */
  @NonNull
  public final RecyclerView roomLevelNewIntegralRecycler;

  @NonNull
  public final TextView roomLevelNewIntegralSubInfo;

  @NonNull
  public final TextView roomLevelNewIntegralToday;

  @NonNull
  public final RecyclerView rvLevelBenefit;

  @NonNull
  public final RecyclerView rvLevelBenefitLevelRewardBoxNew;

  @NonNull
  public final RecyclerView rvLevelBenefitLevelRewardLevelNew;

  @NonNull
  public final RecyclerView rvLevelBenefitLevelRewardPropsNew;

  @NonNull
  public final RecyclerView rvLoungeMember;

  @NonNull
  public final RecyclerView rvLoungeSinger;

  /**
   * Plain View, so any view class with id top_view_holder is accepted.
   */
  @NonNull
  public final View topViewHolder;

  @NonNull
  public final TextView tvBenefitTitle;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelBenefitLevelRewardBoxNew;

  @NonNull
  public final TextView tvLevelBenefitLevelRewardNew;

  @NonNull
  public final TextView tvLevelBenefitLevelRewardPropsNew;

  @NonNull
  public final TextView tvLevelBenefitRulerNew;

  @NonNull
  public final TextView tvLevelBenefitTitleNew;

  @NonNull
  public final TextView tvLevelBenefitTitleTagNew;

  @NonNull
  public final TextView tvLevelScoreDesc;

  @NonNull
  public final TextView tvLevelScoreProgress;

  @NonNull
  public final TextView tvLoungeName;

  @NonNull
  public final TextView tvLoungeState;

  /**
   * tvMemberCount and tvMemberCount2 are distinct views found under tv_member_count and
   * tv_member_count_2; writing to one does not affect the other.
   */
  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvMemberCount2;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvMembersAll;

  @NonNull
  public final TextView tvMembersDesc;

  @NonNull
  public final TextView tvMembersNum;

  @NonNull
  public final TextView tvSingerTitle;

  /**
   * Bound like every other field and required, so tv_singers_empty must exist in the layout even
   * when the code that uses this binding keeps it hidden.
   */
  @NonNull
  public final TextView tvSingersEmpty;

  @NonNull
  public final TextView tvSingersNum;

  @NonNull
  public final View vLevelBenefitBgNew;

  @NonNull
  public final View vLevelBenefitBoxBgNew;

  /**
   * The last field, matching the last lookup in bind; every public field here is final and is set
   * only once, in the constructor.
   */
  @NonNull
  public final View vOwnerIconMask;

  private LoungeDetailAppbarlayoutHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animSinging,
      @NonNull ConstraintLayout clLevelBenefitContainer, @NonNull ConstraintLayout clRoomLevel,
      @NonNull ConstraintLayout clRoomLevelNew, @NonNull ImageView dialogIvTag,
      @NonNull TextView dialogShowTag, @NonNull TextView dialogTvTagSet,
      @NonNull View dividerLevelBenefitLevelRewardPropsNew, @NonNull View dividerMember,
      @NonNull View dividerSinger, @NonNull Group groupProOwnerIdentify,
      @NonNull HintBubbleView hbcvLevelBenefitLevelRewardBoxContainerNew,
      @NonNull HintBubbleView hbcvLevelBenefitLevelRewardContainerNew,
      @NonNull ImageView ivAddMember, @NonNull ImageView ivAddSinger,
      @NonNull ImageView ivLevelBenefitBoxIconNew, @NonNull ImageView ivLevelBenefitIconNew,
      @NonNull ImageView ivLevelBenefitRule, @NonNull ImageView ivLevelIcon,
      @NonNull ImageView ivMemberMoreIcon, @NonNull RoundCornerImageView ivOwnerIcon,
      @NonNull RoundCornerImageView ivProfileBg, @NonNull ImageView ivSingingAnimate,
      @NonNull Group levelBenefitNew, @NonNull View levelNewBg,
      @NonNull KtvBoxLevelNewView levelNewView, @NonNull View listBg,
      @NonNull TextView proOwnerIdentifyApplyingContent, @NonNull View proOwnerIdentifyBg,
      @NonNull TextView proOwnerIdentifyContent, @NonNull TextView proOwnerIdentifyDivider,
      @NonNull RoundCornerImageView proOwnerIdentifyIcon,
      @NonNull SimpleGradientTextView proOwnerIdentifyTitle,
      @NonNull ProgressBar progressLevelScore, @NonNull TextView roomLevelNewIntegralDetail,
      @NonNull RecyclerView roomLevelNewIntegralRecycler,
      @NonNull TextView roomLevelNewIntegralSubInfo, @NonNull TextView roomLevelNewIntegralToday,
      @NonNull RecyclerView rvLevelBenefit,
      @NonNull RecyclerView rvLevelBenefitLevelRewardBoxNew,
      @NonNull RecyclerView rvLevelBenefitLevelRewardLevelNew,
      @NonNull RecyclerView rvLevelBenefitLevelRewardPropsNew, @NonNull RecyclerView rvLoungeMember,
      @NonNull RecyclerView rvLoungeSinger, @NonNull View topViewHolder,
      @NonNull TextView tvBenefitTitle, @NonNull TextView tvLevel,
      @NonNull TextView tvLevelBenefitLevelRewardBoxNew,
      @NonNull TextView tvLevelBenefitLevelRewardNew,
      @NonNull TextView tvLevelBenefitLevelRewardPropsNew,
      @NonNull TextView tvLevelBenefitRulerNew, @NonNull TextView tvLevelBenefitTitleNew,
      @NonNull TextView tvLevelBenefitTitleTagNew, @NonNull TextView tvLevelScoreDesc,
      @NonNull TextView tvLevelScoreProgress, @NonNull TextView tvLoungeName,
      @NonNull TextView tvLoungeState, @NonNull TextView tvMemberCount,
      @NonNull TextView tvMemberCount2, @NonNull TextView tvMemberTitle,
      @NonNull TextView tvMembersAll, @NonNull TextView tvMembersDesc,
      @NonNull TextView tvMembersNum, @NonNull TextView tvSingerTitle,
      @NonNull TextView tvSingersEmpty, @NonNull TextView tvSingersNum,
      @NonNull View vLevelBenefitBgNew, @NonNull View vLevelBenefitBoxBgNew,
      @NonNull View vOwnerIconMask) {
    // Many parameters share a type, such as the long run of TextViews, so the argument order in
    // bind's call must match this list exactly; a reordered argument compiles and silently puts
    // one view into another field.
    this.rootView = rootView;
    this.animSinging = animSinging;
    this.clLevelBenefitContainer = clLevelBenefitContainer;
    this.clRoomLevel = clRoomLevel;
    this.clRoomLevelNew = clRoomLevelNew;
    this.dialogIvTag = dialogIvTag;
    this.dialogShowTag = dialogShowTag;
    this.dialogTvTagSet = dialogTvTagSet;
    this.dividerLevelBenefitLevelRewardPropsNew = dividerLevelBenefitLevelRewardPropsNew;
    this.dividerMember = dividerMember;
    this.dividerSinger = dividerSinger;
    this.groupProOwnerIdentify = groupProOwnerIdentify;
    this.hbcvLevelBenefitLevelRewardBoxContainerNew = hbcvLevelBenefitLevelRewardBoxContainerNew;
    this.hbcvLevelBenefitLevelRewardContainerNew = hbcvLevelBenefitLevelRewardContainerNew;
    this.ivAddMember = ivAddMember;
    this.ivAddSinger = ivAddSinger;
    this.ivLevelBenefitBoxIconNew = ivLevelBenefitBoxIconNew;
    this.ivLevelBenefitIconNew = ivLevelBenefitIconNew;
    this.ivLevelBenefitRule = ivLevelBenefitRule;
    this.ivLevelIcon = ivLevelIcon;
    this.ivMemberMoreIcon = ivMemberMoreIcon;
    this.ivOwnerIcon = ivOwnerIcon;
    this.ivProfileBg = ivProfileBg;
    this.ivSingingAnimate = ivSingingAnimate;
    this.levelBenefitNew = levelBenefitNew;
    this.levelNewBg = levelNewBg;
    this.levelNewView = levelNewView;
    this.listBg = listBg;
    this.proOwnerIdentifyApplyingContent = proOwnerIdentifyApplyingContent;
    this.proOwnerIdentifyBg = proOwnerIdentifyBg;
    this.proOwnerIdentifyContent = proOwnerIdentifyContent;
    this.proOwnerIdentifyDivider = proOwnerIdentifyDivider;
    this.proOwnerIdentifyIcon = proOwnerIdentifyIcon;
    this.proOwnerIdentifyTitle = proOwnerIdentifyTitle;
    this.progressLevelScore = progressLevelScore;
    this.roomLevelNewIntegralDetail = roomLevelNewIntegralDetail;
    this.roomLevelNewIntegralRecycler = roomLevelNewIntegralRecycler;
    this.roomLevelNewIntegralSubInfo = roomLevelNewIntegralSubInfo;
    this.roomLevelNewIntegralToday = roomLevelNewIntegralToday;
    this.rvLevelBenefit = rvLevelBenefit;
    this.rvLevelBenefitLevelRewardBoxNew = rvLevelBenefitLevelRewardBoxNew;
    this.rvLevelBenefitLevelRewardLevelNew = rvLevelBenefitLevelRewardLevelNew;
    this.rvLevelBenefitLevelRewardPropsNew = rvLevelBenefitLevelRewardPropsNew;
    this.rvLoungeMember = rvLoungeMember;
    this.rvLoungeSinger = rvLoungeSinger;
    this.topViewHolder = topViewHolder;
    this.tvBenefitTitle = tvBenefitTitle;
    this.tvLevel = tvLevel;
    this.tvLevelBenefitLevelRewardBoxNew = tvLevelBenefitLevelRewardBoxNew;
    this.tvLevelBenefitLevelRewardNew = tvLevelBenefitLevelRewardNew;
    this.tvLevelBenefitLevelRewardPropsNew = tvLevelBenefitLevelRewardPropsNew;
    this.tvLevelBenefitRulerNew = tvLevelBenefitRulerNew;
    this.tvLevelBenefitTitleNew = tvLevelBenefitTitleNew;
    this.tvLevelBenefitTitleTagNew = tvLevelBenefitTitleTagNew;
    this.tvLevelScoreDesc = tvLevelScoreDesc;
    this.tvLevelScoreProgress = tvLevelScoreProgress;
    this.tvLoungeName = tvLoungeName;
    this.tvLoungeState = tvLoungeState;
    this.tvMemberCount = tvMemberCount;
    this.tvMemberCount2 = tvMemberCount2;
    this.tvMemberTitle = tvMemberTitle;
    this.tvMembersAll = tvMembersAll;
    this.tvMembersDesc = tvMembersDesc;
    this.tvMembersNum = tvMembersNum;
    this.tvSingerTitle = tvSingerTitle;
    this.tvSingersEmpty = tvSingersEmpty;
    this.tvSingersNum = tvSingersNum;
    this.vLevelBenefitBgNew = vLevelBenefitBgNew;
    this.vLevelBenefitBoxBgNew = vLevelBenefitBoxBgNew;
    this.vOwnerIconMask = vOwnerIconMask;
  }

  /**
   * Returns the same ConstraintLayout on every call: the view bind was given, so after the
   * three-argument inflate with attachToParent true it is the child just added to parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflater has no parent to build the root's
   * LayoutParams from; they stay unset until the caller adds the root to a container, which then
   * supplies its own defaults.
   */
  @NonNull
  public static LoungeDetailAppbarlayoutHeaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungeDetailAppbarlayoutHeaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build LayoutParams for the root from the parent's type,
    // while attach is kept false so the call returns the inflated root rather than the parent,
    // which bind needs as its argument.
    View root = inflater.inflate(R.layout.lounge_detail_appbarlayout_header_layout, parent, false);
    // Attaching here, after inflation, keeps the same root and LayoutParams that attaching inside
    // inflate would have given, while still leaving the root in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw; when attachToParent was true, the root stays added to
    // parent even though no binding comes back.
    return bind(root);
  }

  /**
   * Works on a view that is already inflated: rootView must be a ConstraintLayout and must contain
   * every required id below it, and ViewBindings.findChildViewById checks rootView's children, not
   * rootView itself. Lookups run in a fixed order, and the first miss ends the search.
   */
  @NonNull
  public static LoungeDetailAppbarlayoutHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // The labeled block lets any failed lookup jump past the return to the exception code below.
    // The block ends either in that return or in a break, never by running to its end.
    missingId: {
      // id is set before each lookup so that, when the lookup fails and the block is left, the
      // failing view's id is already in id for the message.
      id = R.id.anim_singing;
      // findChildViewById is generic, so the declared type of the local picks the cast; a view of
      // the wrong class under this id throws ClassCastException here, not the missing-view
      // exception.
      LottieAnimationView animSinging = ViewBindings.findChildViewById(rootView, id);
      // Each lookup is checked at once, so later lookups never run after a miss. For example, if
      // list_bg and tv_level are both absent, list_bg comes first, id holds R.id.list_bg, the
      // message names only list_bg, and the tv_level lookup never runs.
      if (animSinging == null) {
        break missingId;
      }

      id = R.id.cl_level_benefit_container;
      ConstraintLayout clLevelBenefitContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLevelBenefitContainer == null) {
        break missingId;
      }

      id = R.id.cl_room_level;
      ConstraintLayout clRoomLevel = ViewBindings.findChildViewById(rootView, id);
      if (clRoomLevel == null) {
        break missingId;
      }

      id = R.id.cl_room_level_new;
      ConstraintLayout clRoomLevelNew = ViewBindings.findChildViewById(rootView, id);
      if (clRoomLevelNew == null) {
        break missingId;
      }

      id = R.id.dialog_ivTag;
      ImageView dialogIvTag = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvTag == null) {
        break missingId;
      }

      id = R.id.dialog_showTag;
      TextView dialogShowTag = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowTag == null) {
        break missingId;
      }

      id = R.id.dialog_tvTagSet;
      TextView dialogTvTagSet = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTagSet == null) {
        break missingId;
      }

      id = R.id.divider_level_benefit_level_reward_props_new;
      View dividerLevelBenefitLevelRewardPropsNew = ViewBindings.findChildViewById(rootView, id);
      if (dividerLevelBenefitLevelRewardPropsNew == null) {
        break missingId;
      }

      id = R.id.divider_member;
      View dividerMember = ViewBindings.findChildViewById(rootView, id);
      if (dividerMember == null) {
        break missingId;
      }

      id = R.id.divider_singer;
      View dividerSinger = ViewBindings.findChildViewById(rootView, id);
      if (dividerSinger == null) {
        break missingId;
      }

      // A Group is looked up and checked the same way as a visible widget; its absence aborts the
      // bind just as any other missing id does.
      id = R.id.group_pro_owner_identify;
      Group groupProOwnerIdentify = ViewBindings.findChildViewById(rootView, id);
      if (groupProOwnerIdentify == null) {
        break missingId;
      }

      id = R.id.hbcv_level_benefit_level_reward_box_container_new;
      HintBubbleView hbcvLevelBenefitLevelRewardBoxContainerNew = ViewBindings.findChildViewById(rootView, id);
      if (hbcvLevelBenefitLevelRewardBoxContainerNew == null) {
        break missingId;
      }

      id = R.id.hbcv_level_benefit_level_reward_container_new;
      HintBubbleView hbcvLevelBenefitLevelRewardContainerNew = ViewBindings.findChildViewById(rootView, id);
      if (hbcvLevelBenefitLevelRewardContainerNew == null) {
        break missingId;
      }

      id = R.id.iv_add_member;
      ImageView ivAddMember = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMember == null) {
        break missingId;
      }

      id = R.id.iv_add_singer;
      ImageView ivAddSinger = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSinger == null) {
        break missingId;
      }

      id = R.id.iv_level_benefit_box_icon_new;
      ImageView ivLevelBenefitBoxIconNew = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBenefitBoxIconNew == null) {
        break missingId;
      }

      id = R.id.iv_level_benefit_icon_new;
      ImageView ivLevelBenefitIconNew = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBenefitIconNew == null) {
        break missingId;
      }

      id = R.id.iv_level_benefit_rule;
      ImageView ivLevelBenefitRule = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBenefitRule == null) {
        break missingId;
      }

      id = R.id.iv_level_icon;
      ImageView ivLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelIcon == null) {
        break missingId;
      }

      id = R.id.iv_member_more_icon;
      ImageView ivMemberMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberMoreIcon == null) {
        break missingId;
      }

      id = R.id.iv_owner_icon;
      RoundCornerImageView ivOwnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerIcon == null) {
        break missingId;
      }

      id = R.id.iv_profile_bg;
      RoundCornerImageView ivProfileBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBg == null) {
        break missingId;
      }

      id = R.id.iv_singing_animate;
      ImageView ivSingingAnimate = ViewBindings.findChildViewById(rootView, id);
      if (ivSingingAnimate == null) {
        break missingId;
      }

      id = R.id.level_benefit_new;
      Group levelBenefitNew = ViewBindings.findChildViewById(rootView, id);
      if (levelBenefitNew == null) {
        break missingId;
      }

      id = R.id.level_new_bg;
      View levelNewBg = ViewBindings.findChildViewById(rootView, id);
      if (levelNewBg == null) {
        break missingId;
      }

      // The inferred type here is KtvBoxLevelNewView, so the layout must declare that class for
      // level_new_view or the assignment throws.
      id = R.id.level_new_view;
      KtvBoxLevelNewView levelNewView = ViewBindings.findChildViewById(rootView, id);
      if (levelNewView == null) {
        break missingId;
      }

      id = R.id.list_bg;
      View listBg = ViewBindings.findChildViewById(rootView, id);
      if (listBg == null) {
        break missingId;
      }

      id = R.id.pro_owner_identify_applying_content;
      TextView proOwnerIdentifyApplyingContent = ViewBindings.findChildViewById(rootView, id);
      if (proOwnerIdentifyApplyingContent == null) {
        break missingId;
      }

      id = R.id.pro_owner_identify_bg;
      View proOwnerIdentifyBg = ViewBindings.findChildViewById(rootView, id);
      if (proOwnerIdentifyBg == null) {
        break missingId;
      }

      id = R.id.pro_owner_identify_content;
      TextView proOwnerIdentifyContent = ViewBindings.findChildViewById(rootView, id);
      if (proOwnerIdentifyContent == null) {
        break missingId;
      }

      id = R.id.pro_owner_identify_divider;
      TextView proOwnerIdentifyDivider = ViewBindings.findChildViewById(rootView, id);
      if (proOwnerIdentifyDivider == null) {
        break missingId;
      }

      id = R.id.pro_owner_identify_icon;
      RoundCornerImageView proOwnerIdentifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (proOwnerIdentifyIcon == null) {
        break missingId;
      }

      id = R.id.pro_owner_identify_title;
      SimpleGradientTextView proOwnerIdentifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (proOwnerIdentifyTitle == null) {
        break missingId;
      }

      // The progress bar must exist under progress_level_score; a layout that drops it for a
      // text-only display would fail the whole bind.
      id = R.id.progress_level_score;
      ProgressBar progressLevelScore = ViewBindings.findChildViewById(rootView, id);
      if (progressLevelScore == null) {
        break missingId;
      }

      id = R.id.room_level_new_integral_detail;
      TextView roomLevelNewIntegralDetail = ViewBindings.findChildViewById(rootView, id);
      if (roomLevelNewIntegralDetail == null) {
        break missingId;
      }

      id = R.id.room_level_new_integral_recycler;
      RecyclerView roomLevelNewIntegralRecycler = ViewBindings.findChildViewById(rootView, id);
      if (roomLevelNewIntegralRecycler == null) {
        break missingId;
      }

      id = R.id.room_level_new_integral_sub_info;
      TextView roomLevelNewIntegralSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (roomLevelNewIntegralSubInfo == null) {
        break missingId;
      }

      id = R.id.room_level_new_integral_today;
      TextView roomLevelNewIntegralToday = ViewBindings.findChildViewById(rootView, id);
      if (roomLevelNewIntegralToday == null) {
        break missingId;
      }

      id = R.id.rv_level_benefit;
      RecyclerView rvLevelBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvLevelBenefit == null) {
        break missingId;
      }

      id = R.id.rv_level_benefit_level_reward_box_new;
      RecyclerView rvLevelBenefitLevelRewardBoxNew = ViewBindings.findChildViewById(rootView, id);
      if (rvLevelBenefitLevelRewardBoxNew == null) {
        break missingId;
      }

      id = R.id.rv_level_benefit_level_reward_level_new;
      RecyclerView rvLevelBenefitLevelRewardLevelNew = ViewBindings.findChildViewById(rootView, id);
      if (rvLevelBenefitLevelRewardLevelNew == null) {
        break missingId;
      }

      id = R.id.rv_level_benefit_level_reward_props_new;
      RecyclerView rvLevelBenefitLevelRewardPropsNew = ViewBindings.findChildViewById(rootView, id);
      if (rvLevelBenefitLevelRewardPropsNew == null) {
        break missingId;
      }

      id = R.id.rv_lounge_member;
      RecyclerView rvLoungeMember = ViewBindings.findChildViewById(rootView, id);
      if (rvLoungeMember == null) {
        break missingId;
      }

      id = R.id.rv_lounge_singer;
      RecyclerView rvLoungeSinger = ViewBindings.findChildViewById(rootView, id);
      if (rvLoungeSinger == null) {
        break missingId;
      }

      id = R.id.top_view_holder;
      View topViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (topViewHolder == null) {
        break missingId;
      }

      id = R.id.tv_benefit_title;
      TextView tvBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitTitle == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_benefit_level_reward_box_new;
      TextView tvLevelBenefitLevelRewardBoxNew = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelBenefitLevelRewardBoxNew == null) {
        break missingId;
      }

      id = R.id.tv_level_benefit_level_reward_new;
      TextView tvLevelBenefitLevelRewardNew = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelBenefitLevelRewardNew == null) {
        break missingId;
      }

      id = R.id.tv_level_benefit_level_reward_props_new;
      TextView tvLevelBenefitLevelRewardPropsNew = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelBenefitLevelRewardPropsNew == null) {
        break missingId;
      }

      id = R.id.tv_level_benefit_ruler_new;
      TextView tvLevelBenefitRulerNew = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelBenefitRulerNew == null) {
        break missingId;
      }

      id = R.id.tv_level_benefit_title_new;
      TextView tvLevelBenefitTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelBenefitTitleNew == null) {
        break missingId;
      }

      id = R.id.tv_level_benefit_title_tag_new;
      TextView tvLevelBenefitTitleTagNew = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelBenefitTitleTagNew == null) {
        break missingId;
      }

      id = R.id.tv_level_score_desc;
      TextView tvLevelScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelScoreDesc == null) {
        break missingId;
      }

      id = R.id.tv_level_score_progress;
      TextView tvLevelScoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelScoreProgress == null) {
        break missingId;
      }

      id = R.id.tv_lounge_name;
      TextView tvLoungeName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoungeName == null) {
        break missingId;
      }

      id = R.id.tv_lounge_state;
      TextView tvLoungeState = ViewBindings.findChildViewById(rootView, id);
      if (tvLoungeState == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      // A separate id from tv_member_count above; both lookups must succeed, so neither view can
      // be dropped from the layout on its own.
      id = R.id.tv_member_count_2;
      TextView tvMemberCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount2 == null) {
        break missingId;
      }

      id = R.id.tv_member_title;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tv_members_all;
      TextView tvMembersAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersAll == null) {
        break missingId;
      }

      id = R.id.tv_members_desc;
      TextView tvMembersDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersDesc == null) {
        break missingId;
      }

      id = R.id.tv_members_num;
      TextView tvMembersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersNum == null) {
        break missingId;
      }

      id = R.id.tv_singer_title;
      TextView tvSingerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerTitle == null) {
        break missingId;
      }

      id = R.id.tv_singers_empty;
      TextView tvSingersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSingersEmpty == null) {
        break missingId;
      }

      id = R.id.tv_singers_num;
      TextView tvSingersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSingersNum == null) {
        break missingId;
      }

      id = R.id.v_level_benefit_bg_new;
      View vLevelBenefitBgNew = ViewBindings.findChildViewById(rootView, id);
      if (vLevelBenefitBgNew == null) {
        break missingId;
      }

      id = R.id.v_level_benefit_box_bg_new;
      View vLevelBenefitBoxBgNew = ViewBindings.findChildViewById(rootView, id);
      if (vLevelBenefitBoxBgNew == null) {
        break missingId;
      }

      // The final lookup; reaching the return below means every earlier check passed and every
      // local holds a non-null view.
      id = R.id.v_owner_icon_mask;
      View vOwnerIconMask = ViewBindings.findChildViewById(rootView, id);
      if (vOwnerIconMask == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups, so a root of the wrong class is
      // reported as ClassCastException only when every child was found.
      return new LoungeDetailAppbarlayoutHeaderLayoutBinding((ConstraintLayout) rootView,
          animSinging, clLevelBenefitContainer, clRoomLevel, clRoomLevelNew, dialogIvTag,
          dialogShowTag, dialogTvTagSet, dividerLevelBenefitLevelRewardPropsNew, dividerMember,
          dividerSinger, groupProOwnerIdentify, hbcvLevelBenefitLevelRewardBoxContainerNew,
          hbcvLevelBenefitLevelRewardContainerNew, ivAddMember, ivAddSinger,
          ivLevelBenefitBoxIconNew, ivLevelBenefitIconNew, ivLevelBenefitRule, ivLevelIcon,
          ivMemberMoreIcon, ivOwnerIcon, ivProfileBg, ivSingingAnimate, levelBenefitNew, levelNewBg,
          levelNewView, listBg, proOwnerIdentifyApplyingContent, proOwnerIdentifyBg,
          proOwnerIdentifyContent, proOwnerIdentifyDivider, proOwnerIdentifyIcon,
          proOwnerIdentifyTitle, progressLevelScore, roomLevelNewIntegralDetail,
          roomLevelNewIntegralRecycler, roomLevelNewIntegralSubInfo, roomLevelNewIntegralToday,
          rvLevelBenefit, rvLevelBenefitLevelRewardBoxNew, rvLevelBenefitLevelRewardLevelNew,
          rvLevelBenefitLevelRewardPropsNew, rvLoungeMember, rvLoungeSinger, topViewHolder,
          tvBenefitTitle, tvLevel, tvLevelBenefitLevelRewardBoxNew,
          tvLevelBenefitLevelRewardNew, tvLevelBenefitLevelRewardPropsNew,
          tvLevelBenefitRulerNew, tvLevelBenefitTitleNew, tvLevelBenefitTitleTagNew,
          tvLevelScoreDesc, tvLevelScoreProgress, tvLoungeName, tvLoungeState, tvMemberCount,
          tvMemberCount2, tvMemberTitle, tvMembersAll, tvMembersDesc, tvMembersNum,
          tvSingerTitle, tvSingersEmpty, tvSingersNum, vLevelBenefitBgNew, vLevelBenefitBoxBgNew,
          vOwnerIconMask);
    }
    // Reached only through a break, so id holds the failing view's id. getResourceName gives the
    // full name in the form package:type/entry, for example one ending in ":id/tv_level" when
    // tv_level was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so both inflate overloads also throw, and no caller can
    // receive a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
