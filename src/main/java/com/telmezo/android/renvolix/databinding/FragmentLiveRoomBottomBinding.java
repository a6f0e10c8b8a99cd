/*
 * Holds typed references to the views of the fragment_live_room_bottom layout, so the fragment
 * reads them as fields instead of calling findViewById. Callers either inflate the layout through
 * one of the two inflate overloads, both of which end in bind, or pass an already inflated
 * hierarchy straight to bind. bind looks each ID up under the root in a fixed order, stops at the
 * first one it cannot find and throws with that ID's resource name, so a returned binding has
 * every field filled. The root is an InterceptTouchEventConstraintLayout and is exposed both
 * through getRoot and as liveRoomBottomRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget;
import com.telmezo.android.renvolix.widget.IconTextButton;
import com.telmezo.android.renvolix.widget.InterceptTouchEventConstraintLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.karabanner.Banner;
import com.telmezo.karabanner.indicator.CircleIndicator;

/**
 * Immutable once built: all fields are final and set only by the private constructor, which only
 * bind calls, so instances exist only for hierarchies that passed every lookup.
 */
public final class FragmentLiveRoomBottomBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object as liveRoomBottomRoot, because
   * bind casts the passed root into both.
   */
  @NonNull
  private final InterceptTouchEventConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final CircleIndicator bannerIndicator;

  @NonNull
  public final Banner bannerPager;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ConstraintLayout bottomToolbars;

  @NonNull
  public final Guideline guidelineKtv;

  @NonNull
  public final RoundCornerImageView imgGiftBtn;

  @NonNull
  public final Barrier ktvBottomBarrier;

  /**
   * Not looked up like the other views: bind casts the root itself into this field, so a root of
   * another type fails with ClassCastException rather than the missing-ID exception.
   */
  @NonNull
  public final InterceptTouchEventConstraintLayout liveRoomBottomRoot;

  @NonNull
  public final TextView liveRoomCommentBtn;

  @NonNull
  public final IconTextButton liveRoomGameCl;

  @NonNull
  public final IconTextButton liveRoomGiftBtnTv;

  @NonNull
  public final IconTextButton liveRoomMoreBtnTv;

  @NonNull
  public final IconTextButton liveRoomMoreOptionTv;

  @NonNull
  public final IconTextButton liveRoomMultiMicRequestBtnTv;

  @NonNull
  public final TextView liveRoomNewMsg;

  @NonNull
  public final IconTextButton liveRoomSingTv;

  @NonNull
  public final Space messageAnchor;

  @NonNull
  public final FrameLayout moodEffectGlowStick;

  @NonNull
  public final ImageView playWayControlBottom;

  @NonNull
  public final LiveQuickCommentWidget quickCommentWidget;

  @NonNull
  public final LottieAnimationView singAnimate;

  @NonNull
  public final FrameLayout singAnimateContainer;

  /**
   * This and the following ViewStub fields reference the placeholder stubs, not the views they
   * expand to; ViewStub.inflate replaces the stub in the tree and returns the new view, so after
   * inflation these fields still point at the detached stub and the inflated content must be taken
   * from that return value.
   */
  @NonNull
  public final ViewStub socialSubTypeMicTip;

  @NonNull
  public final ViewStub socialSwitchGameTip;

  @NonNull
  public final ViewStub stubChat;

  @NonNull
  public final ViewStub stubLiveRoomBoxRewardTip;

  @NonNull
  public final ViewStub stubLiveRoomDiamondTip;

  @NonNull
  public final ViewStub stubLiveRoomMicOnTip;

  @NonNull
  public final ViewStub stubLiveRoomOwnerAgreeMicOnTip;

  @NonNull
  public final ViewStub stubLiveRoomOwnerInviteTip;

  @NonNull
  public final ViewStub stubLiveRoomShareTip;

  @NonNull
  public final ViewStub stubLiveRoomSingTip;

  @NonNull
  public final ViewStub stubNewGiftTip;

  /**
   * Private so that bind is the only way in; it only stores its arguments and checks none of them,
   * relying on bind to have rejected nulls first.
   */
  private FragmentLiveRoomBottomBinding(
      @NonNull InterceptTouchEventConstraintLayout rootView,
      @NonNull ConstraintLayout bannerContainer, @NonNull CircleIndicator bannerIndicator,
      @NonNull Banner bannerPager, @NonNull Barrier barrier1,
      @NonNull ConstraintLayout bottomToolbars, @NonNull Guideline guidelineKtv,
      @NonNull RoundCornerImageView imgGiftBtn, @NonNull Barrier ktvBottomBarrier,
      @NonNull InterceptTouchEventConstraintLayout liveRoomBottomRoot,
      @NonNull TextView liveRoomCommentBtn, @NonNull IconTextButton liveRoomGameCl,
      @NonNull IconTextButton liveRoomGiftBtnTv, @NonNull IconTextButton liveRoomMoreBtnTv,
      @NonNull IconTextButton liveRoomMoreOptionTv,
      @NonNull IconTextButton liveRoomMultiMicRequestBtnTv, @NonNull TextView liveRoomNewMsg,
      @NonNull IconTextButton liveRoomSingTv, @NonNull Space messageAnchor,
      @NonNull FrameLayout moodEffectGlowStick, @NonNull ImageView playWayControlBottom,
      @NonNull LiveQuickCommentWidget quickCommentWidget, @NonNull LottieAnimationView singAnimate,
      @NonNull FrameLayout singAnimateContainer, @NonNull ViewStub socialSubTypeMicTip,
      @NonNull ViewStub socialSwitchGameTip, @NonNull ViewStub stubChat,
      @NonNull ViewStub stubLiveRoomBoxRewardTip, @NonNull ViewStub stubLiveRoomDiamondTip,
      @NonNull ViewStub stubLiveRoomMicOnTip, @NonNull ViewStub stubLiveRoomOwnerAgreeMicOnTip,
      @NonNull ViewStub stubLiveRoomOwnerInviteTip, @NonNull ViewStub stubLiveRoomShareTip,
      @NonNull ViewStub stubLiveRoomSingTip, @NonNull ViewStub stubNewGiftTip) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerIndicator = bannerIndicator;
    this.bannerPager = bannerPager;
    this.barrier1 = barrier1;
    this.bottomToolbars = bottomToolbars;
    this.guidelineKtv = guidelineKtv;
    this.imgGiftBtn = imgGiftBtn;
    this.ktvBottomBarrier = ktvBottomBarrier;
    this.liveRoomBottomRoot = liveRoomBottomRoot;
    this.liveRoomCommentBtn = liveRoomCommentBtn;
    this.liveRoomGameCl = liveRoomGameCl;
    this.liveRoomGiftBtnTv = liveRoomGiftBtnTv;
    this.liveRoomMoreBtnTv = liveRoomMoreBtnTv;
    this.liveRoomMoreOptionTv = liveRoomMoreOptionTv;
    this.liveRoomMultiMicRequestBtnTv = liveRoomMultiMicRequestBtnTv;
    this.liveRoomNewMsg = liveRoomNewMsg;
    this.liveRoomSingTv = liveRoomSingTv;
    this.messageAnchor = messageAnchor;
    this.moodEffectGlowStick = moodEffectGlowStick;
    this.playWayControlBottom = playWayControlBottom;
    this.quickCommentWidget = quickCommentWidget;
    this.singAnimate = singAnimate;
    this.singAnimateContainer = singAnimateContainer;
    this.socialSubTypeMicTip = socialSubTypeMicTip;
    this.socialSwitchGameTip = socialSwitchGameTip;
    this.stubChat = stubChat;
    this.stubLiveRoomBoxRewardTip = stubLiveRoomBoxRewardTip;
    this.stubLiveRoomDiamondTip = stubLiveRoomDiamondTip;
    this.stubLiveRoomMicOnTip = stubLiveRoomMicOnTip;
    this.stubLiveRoomOwnerAgreeMicOnTip = stubLiveRoomOwnerAgreeMicOnTip;
    this.stubLiveRoomOwnerInviteTip = stubLiveRoomOwnerInviteTip;
    this.stubLiveRoomShareTip = stubLiveRoomShareTip;
    this.stubLiveRoomSingTip = stubLiveRoomSingTip;
    this.stubNewGiftTip = stubNewGiftTip;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to InterceptTouchEventConstraintLayout, so
   * callers can use the root's own methods without casting.
   */
  @Override
  @NonNull
  public InterceptTouchEventConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes have no parent to build LayoutParams
   * from and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentLiveRoomBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRoomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams suited to
    // parent from the root's layout_* attributes while leaving attachment to the next step; bind
    // then runs on the root whether or not it was attached.
    View root = inflater.inflate(R.layout.fragment_live_room_bottom, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; a null parent here throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRoomBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out to the throw after the
    // block, while success returns from inside it, so the code after the block runs only on
    // failure.
    missingId: {
      // id is set before each lookup so that, at a break, it still holds the ID that was not
      // found; the throw after the block reads it.
      id = R.id.bannerContainer;
      // ViewBindings.findChildViewById searches rootView's children and their subtrees, not
      // rootView itself; a null result means the ID is absent below the root.
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Worked case: if bannerContainer is found but bannerIndicator is not, id is left at
      // R.id.bannerIndicator, the block is left here, and the exception names that resource; later
      // IDs are never checked, so only the first missing one is reported.
      id = R.id.bannerIndicator;
      CircleIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.bannerPager;
      Banner bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.bottomToolbars;
      ConstraintLayout bottomToolbars = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbars == null) {
        break missingId;
      }

      id = R.id.guideline_ktv;
      Guideline guidelineKtv = ViewBindings.findChildViewById(rootView, id);
      if (guidelineKtv == null) {
        break missingId;
      }

      id = R.id.img_gift_btn;
      RoundCornerImageView imgGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftBtn == null) {
        break missingId;
      }

      id = R.id.ktv_bottom_barrier;
      Barrier ktvBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ktvBottomBarrier == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below
      // rootView. This step cannot break the block and leaves id at the previous lookup's value,
      // so it is never the ID reported.
      InterceptTouchEventConstraintLayout liveRoomBottomRoot = (InterceptTouchEventConstraintLayout) rootView;

      id = R.id.liveRoomCommentBtn;
      TextView liveRoomCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomCommentBtn == null) {
        break missingId;
      }

      id = R.id.liveRoomGameCl;
      IconTextButton liveRoomGameCl = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomGameCl == null) {
        break missingId;
      }

      id = R.id.liveRoomGiftBtnTv;
      IconTextButton liveRoomGiftBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomGiftBtnTv == null) {
        break missingId;
      }

      id = R.id.liveRoomMoreBtnTv;
      IconTextButton liveRoomMoreBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomMoreBtnTv == null) {
        break missingId;
      }

      id = R.id.liveRoomMoreOptionTv;
      IconTextButton liveRoomMoreOptionTv = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomMoreOptionTv == null) {
        break missingId;
      }

      id = R.id.liveRoomMultiMicRequestBtnTv;
      IconTextButton liveRoomMultiMicRequestBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomMultiMicRequestBtnTv == null) {
        break missingId;
      }

      id = R.id.liveRoomNewMsg;
      TextView liveRoomNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomNewMsg == null) {
        break missingId;
      }

      id = R.id.liveRoomSingTv;
      IconTextButton liveRoomSingTv = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomSingTv == null) {
        break missingId;
      }

      id = R.id.messageAnchor;
      Space messageAnchor = ViewBindings.findChildViewById(rootView, id);
      if (messageAnchor == null) {
        break missingId;
      }

      id = R.id.mood_effect_glow_stick;
      FrameLayout moodEffectGlowStick = ViewBindings.findChildViewById(rootView, id);
      if (moodEffectGlowStick == null) {
        break missingId;
      }

      id = R.id.play_way_control_bottom;
      ImageView playWayControlBottom = ViewBindings.findChildViewById(rootView, id);
      if (playWayControlBottom == null) {
        break missingId;
      }

      id = R.id.quickCommentWidget;
      LiveQuickCommentWidget quickCommentWidget = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentWidget == null) {
        break missingId;
      }

      id = R.id.singAnimate;
      LottieAnimationView singAnimate = ViewBindings.findChildViewById(rootView, id);
      if (singAnimate == null) {
        break missingId;
      }

      id = R.id.singAnimateContainer;
      FrameLayout singAnimateContainer = ViewBindings.findChildViewById(rootView, id);
      if (singAnimateContainer == null) {
        break missingId;
      }

      // From here on the lookups expect the ViewStubs still in place; in a hierarchy where a stub
      // has already been inflated it may no longer be found, which makes bind throw.
      id = R.id.social_sub_type_mic_tip;
      ViewStub socialSubTypeMicTip = ViewBindings.findChildViewById(rootView, id);
      if (socialSubTypeMicTip == null) {
        break missingId;
      }

      id = R.id.social_switch_game_tip;
      ViewStub socialSwitchGameTip = ViewBindings.findChildViewById(rootView, id);
      if (socialSwitchGameTip == null) {
        break missingId;
      }

      id = R.id.stub_chat;
      ViewStub stubChat = ViewBindings.findChildViewById(rootView, id);
      if (stubChat == null) {
        break missingId;
      }

      id = R.id.stub_live_room_box_reward_tip;
      ViewStub stubLiveRoomBoxRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (stubLiveRoomBoxRewardTip == null) {
        break missingId;
      }

      id = R.id.stub_live_room_diamond_tip;
      ViewStub stubLiveRoomDiamondTip = ViewBindings.findChildViewById(rootView, id);
      if (stubLiveRoomDiamondTip == null) {
        break missingId;
      }

      id = R.id.stub_live_room_mic_on_tip;
      ViewStub stubLiveRoomMicOnTip = ViewBindings.findChildViewById(rootView, id);
      if (stubLiveRoomMicOnTip == null) {
        break missingId;
      }

      id = R.id.stub_live_room_owner_agree_mic_on_tip;
      ViewStub stubLiveRoomOwnerAgreeMicOnTip = ViewBindings.findChildViewById(rootView, id);
      if (stubLiveRoomOwnerAgreeMicOnTip == null) {
        break missingId;
      }

      id = R.id.stub_live_room_owner_invite_tip;
      ViewStub stubLiveRoomOwnerInviteTip = ViewBindings.findChildViewById(rootView, id);
      if (stubLiveRoomOwnerInviteTip == null) {
        break missingId;
      }

      id = R.id.stub_live_room_share_tip;
      ViewStub stubLiveRoomShareTip = ViewBindings.findChildViewById(rootView, id);
      if (stubLiveRoomShareTip == null) {
        break missingId;
      }

      id = R.id.stub_live_room_sing_tip;
      ViewStub stubLiveRoomSingTip = ViewBindings.findChildViewById(rootView, id);
      if (stubLiveRoomSingTip == null) {
        break missingId;
      }

      id = R.id.stub_new_gift_tip;
      ViewStub stubNewGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (stubNewGiftTip == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast a second time for the private
      // rootView field, so it and liveRoomBottomRoot are the same object. Argument order must
      // match the constructor's parameter list exactly, as many neighbouring parameters share a
      // type and a swap would still compile.
      return new FragmentLiveRoomBottomBinding((InterceptTouchEventConstraintLayout) rootView,
          bannerContainer, bannerIndicator, bannerPager, barrier1, bottomToolbars, guidelineKtv,
          imgGiftBtn, ktvBottomBarrier, liveRoomBottomRoot, liveRoomCommentBtn, liveRoomGameCl,
          liveRoomGiftBtnTv, liveRoomMoreBtnTv, liveRoomMoreOptionTv, liveRoomMultiMicRequestBtnTv,
          liveRoomNewMsg, liveRoomSingTv, messageAnchor, moodEffectGlowStick, playWayControlBottom,
          quickCommentWidget, singAnimate, singAnimateContainer, socialSubTypeMicTip,
          socialSwitchGameTip, stubChat, stubLiveRoomBoxRewardTip, stubLiveRoomDiamondTip,
          stubLiveRoomMicOnTip, stubLiveRoomOwnerAgreeMicOnTip, stubLiveRoomOwnerInviteTip,
          stubLiveRoomShareTip, stubLiveRoomSingTip, stubNewGiftTip);
    }
    // Turns the numeric ID left by the failed lookup into its full package:type/entry resource
    // name, which is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this NullPointerException with the resource name, never as a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
