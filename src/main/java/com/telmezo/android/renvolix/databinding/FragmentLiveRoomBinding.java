/*
 * Binds the fragment_live_room layout to typed, non-null fields, so callers reach its views
 * without their own findViewById calls. Callers either use one of the two inflate overloads or
 * call bind on a tree that is already inflated. Both inflate overloads end in bind, which looks up
 * each required view once, wraps six child views in their own binding classes, and hands the
 * results to the private constructor. Every field is final and fixed at bind time, and getRoot
 * exposes the top view. A required view that cannot be found stops construction with an exception
 * that names its resource.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.pet.KtvPetView;
import com.telmezo.android.renvolix.liveroom.social.structure.view.SocialAccumulateGiftView;
import com.telmezo.android.renvolix.liveroom.social.structure.view.SocialQuickGiftView;
import com.telmezo.android.renvolix.liveroom.social.structure.view.SocialSeriesGiftView;
import com.telmezo.android.renvolix.liveroom.view.KtvBoxView;
import com.telmezo.android.renvolix.liveroom.widget.FujiMountainView;
import com.telmezo.android.renvolix.liveroom.widget.LiveRoomDanmuWidget;
import com.telmezo.android.renvolix.liveroom.widget.LiveRoomPkProgressView;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.DragMainContainer;
import com.telmezo.android.renvolix.widget.InterceptTouchEventFrameLayout;
import com.telmezo.android.renvolix.widget.LiveRoomSingControlView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Holds one reference per required view. The fields are final and set only by the private
 * constructor, so a binding never changes after bind returns. Views inflated later from a ViewStub
 * are therefore not reflected in it.
 */
public final class FragmentLiveRoomBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind casts the root view to DragMainContainer, so
   * a layout whose top element has another type fails with ClassCastException rather than with the
   * missing-view exception.
   */
  @NonNull
  private final DragMainContainer rootView;

  @NonNull
  public final RelativeLayout animateContainer;

  @NonNull
  public final ImageView animateQuitRoom;

  @NonNull
  public final ImageView audioLiveBg;

  @NonNull
  public final View audioLiveBgBlack;

  @NonNull
  public final FrameLayout avatarGestureContainer;

  @NonNull
  public final ImageView avatarHeadSetCloseIv;

  @NonNull
  public final ImageView avatarHeadSetIv;

  @NonNull
  public final LinearLayoutCompat avatarHeadSetTip;

  @NonNull
  public final FrameLayout avatarInteractContainer;

  @NonNull
  public final FrameLayout avatarViewContainer;

  @NonNull
  public final KtvBoxView box;

  @NonNull
  public final FrameLayout diamondAnimateContainer;

  @NonNull
  public final TextView diamondTip;

  @NonNull
  public final ConstraintLayout diamondUsers;

  /**
   * Same object as rootView. bind takes it from a cast of the root rather than from a child
   * lookup, so code that uses dragView and code that uses getRoot act on one view.
   */
  @NonNull
  public final DragMainContainer dragView;

  @NonNull
  public final ImageView enterAnimate;

  @NonNull
  public final FrameLayout enterAnimateContainer;

  @NonNull
  public final ImageView enterKtvAnimationBg;

  @NonNull
  public final InterceptTouchEventFrameLayout fgRootContainer;

  @NonNull
  public final FrameLayout flFullScreenGame;

  @NonNull
  public final FujiMountainView fujiMountain;

  /**
   * Bound as a view only; any fragment it hosts is managed through a FragmentManager, not through
   * this binding.
   */
  @NonNull
  public final FragmentContainerView inputGiftContainer;

  @NonNull
  public final TextView jankReducerFloatTv;

  @NonNull
  public final CftConstraintLayout jankReducerFloatView;

  /**
   * A nested binding, not a view. bind finds the view with id ktv_fire_work_together and passes it
   * to FireworkTogetherLayoutBinding.bind, so that layout's inner views are reached through this
   * object's fields.
   */
  @NonNull
  public final FireworkTogetherLayoutBinding ktvFireWorkTogether;

  @NonNull
  public final ImageView ktvMainStageBg;

  @NonNull
  public final KtvPetView ktvPetView;

  @NonNull
  public final KtvScrollLyricViewLayoutBinding ktvScrollLyricViewLayout;

  @NonNull
  public final FrameLayout ktvUserRoot;

  /**
   * Wraps the view found at live_room_container_bottom. The top container below is built the same
   * way, so each half's views are reached through its own nested binding.
   */
  @NonNull
  public final FragmentLiveRoomBottomBinding liveRoomContainerBottom;

  @NonNull
  public final FragmentLiveRoomTopBinding liveRoomContainerTop;

  @NonNull
  public final LiveRoomDanmuWidget liveRoomDanmu;

  /**
   * Stored as a plain reference; nothing in this binding starts, stops or configures playback on
   * it.
   */
  @NonNull
  public final AnimView liveRoomFrame;

  @NonNull
  public final FragmentContainerView liveRoomGiftEffectContainer;

  @NonNull
  public final FrameLayout liveRoomMatchContainer;

  @NonNull
  public final View liveRoomMicSequenceDivider;

  @NonNull
  public final ImageView liveRoomMicSequenceMore;

  /**
   * Bound with no adapter or layout manager attached here, so the caller has to set both before it
   * can show any items. The same holds for the other RecyclerView fields.
   */
  @NonNull
  public final RecyclerView liveRoomMicSequenceRecycler;

  @NonNull
  public final FrameLayout liveRoomMonsterContainer;

  @NonNull
  public final FrameLayout liveRoomOverlayContainer;

  /**
   * A ConstraintLayout helper that draws nothing itself. bind still treats it as required, so
   * removing it from the layout makes bind fail.
   */
  @NonNull
  public final Barrier liveRoomTopBarrier;

  @NonNull
  public final FrameLayout liveRoomTopOverlayContainer;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FrameLayout moodEffectTop;

  /**
   * A Space from androidx.legacy: a view that takes layout room without drawing. It is required
   * like every other view here.
   */
  @NonNull
  public final Space moodEffectTopAnchor;

  @NonNull
  public final FrameLayout sdkContainer;

  @NonNull
  public final SocialSeriesGiftView seriesView;

  @NonNull
  public final LiveRoomSingControlView singControl;

  @NonNull
  public final SocialAccumulateGiftView socialAccumulateView;

  @NonNull
  public final View socialGiftViewSpace;

  /**
   * Nested binding built from the view at social_other_singing. Its inner views are reached
   * through socialOtherSinging, not through fields of this class.
   */
  @NonNull
  public final IncludeKtvSocialOtherSingingBinding socialOtherSinging;

  @NonNull
  public final SocialQuickGiftView socialQuickSendView;

  @NonNull
  public final IncludeKtvSocialHasReservedSongBinding socialReservedSong;

  /**
   * A ViewStub placeholder. After inflate() the stub leaves the hierarchy and its layout takes its
   * place, but this field keeps pointing at the spent stub. Callers must keep the view that
   * inflate() returns, and a second inflate() call on the stub throws IllegalStateException
   * because the stub no longer has a parent. This holds for every ViewStub field here.
   */
  @NonNull
  public final ViewStub stubAvatarModeMicTip;

  @NonNull
  public final ViewStub stubAvatarSingAuto;

  @NonNull
  public final ViewStub stubDownBaseForNormal;

  @NonNull
  public final ViewStub stubHamburger;

  @NonNull
  public final ViewStub stubImmersiveLayer;

  /**
   * Despite the stub prefix, its type is LiveRoomPkProgressView, not ViewStub. It is already in
   * the tree at bind time and has no inflate step.
   */
  @NonNull
  public final LiveRoomPkProgressView stubPkProgress;

  @NonNull
  public final ViewStub stubPkResultContainer;

  @NonNull
  public final ViewStub stubPurchaseCountDownTip;

  @NonNull
  public final ViewStub stubTraffic;

  @NonNull
  public final ViewStub stubTrafficCountDown;

  /**
   * user1, user2 and user3 are three separate AvatarView lookups. Each must exist, and bind fails
   * at the first one absent, checked in that order.
   */
  @NonNull
  public final AvatarView user1;

  @NonNull
  public final AvatarView user2;

  @NonNull
  public final AvatarView user3;

  @NonNull
  public final FrameLayout verticalList;

  @NonNull
  public final FrameLayout verticalUserList;

  @NonNull
  public final RecyclerView verticalUserListContent;

  @NonNull
  public final TextView verticalUserNumber;

  @NonNull
  public final ConstraintLayout verticalUserNumberCl;

  @NonNull
  public final ImageView verticalUserNumberIv;

  /**
   * Private, so bind is the only way to get an instance. It stores its arguments without checks,
   * relying on bind to have rejected nulls. The parameter order must match the argument list at
   * the end of bind exactly: many neighbouring parameters share a type, so a swap would still
   * compile but would wire the wrong views.
   */
  private FragmentLiveRoomBinding(@NonNull DragMainContainer rootView,
      @NonNull RelativeLayout animateContainer, @NonNull ImageView animateQuitRoom,
      @NonNull ImageView audioLiveBg, @NonNull View audioLiveBgBlack,
      @NonNull FrameLayout avatarGestureContainer, @NonNull ImageView avatarHeadSetCloseIv,
      @NonNull ImageView avatarHeadSetIv, @NonNull LinearLayoutCompat avatarHeadSetTip,
      @NonNull FrameLayout avatarInteractContainer, @NonNull FrameLayout avatarViewContainer,
      @NonNull KtvBoxView box, @NonNull FrameLayout diamondAnimateContainer,
      @NonNull TextView diamondTip, @NonNull ConstraintLayout diamondUsers,
      @NonNull DragMainContainer dragView, @NonNull ImageView enterAnimate,
      @NonNull FrameLayout enterAnimateContainer, @NonNull ImageView enterKtvAnimationBg,
      @NonNull InterceptTouchEventFrameLayout fgRootContainer,
      @NonNull FrameLayout flFullScreenGame, @NonNull FujiMountainView fujiMountain,
      @NonNull FragmentContainerView inputGiftContainer, @NonNull TextView jankReducerFloatTv,
      @NonNull CftConstraintLayout jankReducerFloatView,
      @NonNull FireworkTogetherLayoutBinding ktvFireWorkTogether, @NonNull ImageView ktvMainStageBg,
      @NonNull KtvPetView ktvPetView,
      @NonNull KtvScrollLyricViewLayoutBinding ktvScrollLyricViewLayout,
      @NonNull FrameLayout ktvUserRoot,
      @NonNull FragmentLiveRoomBottomBinding liveRoomContainerBottom,
      @NonNull FragmentLiveRoomTopBinding liveRoomContainerTop,
      @NonNull LiveRoomDanmuWidget liveRoomDanmu, @NonNull AnimView liveRoomFrame,
      @NonNull FragmentContainerView liveRoomGiftEffectContainer,
      @NonNull FrameLayout liveRoomMatchContainer, @NonNull View liveRoomMicSequenceDivider,
      @NonNull ImageView liveRoomMicSequenceMore,
      @NonNull RecyclerView liveRoomMicSequenceRecycler,
      @NonNull FrameLayout liveRoomMonsterContainer,
      @NonNull FrameLayout liveRoomOverlayContainer, @NonNull Barrier liveRoomTopBarrier,
      @NonNull FrameLayout liveRoomTopOverlayContainer, @NonNull ConstraintLayout mainContainer,
      @NonNull FrameLayout moodEffectTop, @NonNull Space moodEffectTopAnchor,
      @NonNull FrameLayout sdkContainer, @NonNull SocialSeriesGiftView seriesView,
      @NonNull LiveRoomSingControlView singControl,
      @NonNull SocialAccumulateGiftView socialAccumulateView,
      @NonNull View socialGiftViewSpace,
      @NonNull IncludeKtvSocialOtherSingingBinding socialOtherSinging,
      @NonNull SocialQuickGiftView socialQuickSendView,
      @NonNull IncludeKtvSocialHasReservedSongBinding socialReservedSong,
      @NonNull ViewStub stubAvatarModeMicTip, @NonNull ViewStub stubAvatarSingAuto,
      @NonNull ViewStub stubDownBaseForNormal, @NonNull ViewStub stubHamburger,
      @NonNull ViewStub stubImmersiveLayer, @NonNull LiveRoomPkProgressView stubPkProgress,
      @NonNull ViewStub stubPkResultContainer, @NonNull ViewStub stubPurchaseCountDownTip,
      @NonNull ViewStub stubTraffic, @NonNull ViewStub stubTrafficCountDown,
      @NonNull AvatarView user1, @NonNull AvatarView user2, @NonNull AvatarView user3,
      @NonNull FrameLayout verticalList, @NonNull FrameLayout verticalUserList,
      @NonNull RecyclerView verticalUserListContent, @NonNull TextView verticalUserNumber,
      @NonNull ConstraintLayout verticalUserNumberCl, @NonNull ImageView verticalUserNumberIv) {
    this.rootView = rootView;
    this.animateContainer = animateContainer;
    this.animateQuitRoom = animateQuitRoom;
    this.audioLiveBg = audioLiveBg;
    this.audioLiveBgBlack = audioLiveBgBlack;
    this.avatarGestureContainer = avatarGestureContainer;
    this.avatarHeadSetCloseIv = avatarHeadSetCloseIv;
    this.avatarHeadSetIv = avatarHeadSetIv;
    this.avatarHeadSetTip = avatarHeadSetTip;
    this.avatarInteractContainer = avatarInteractContainer;
    this.avatarViewContainer = avatarViewContainer;
    this.box = box;
    this.diamondAnimateContainer = diamondAnimateContainer;
    this.diamondTip = diamondTip;
    this.diamondUsers = diamondUsers;
    this.dragView = dragView;
    this.enterAnimate = enterAnimate;
    this.enterAnimateContainer = enterAnimateContainer;
    this.enterKtvAnimationBg = enterKtvAnimationBg;
    this.fgRootContainer = fgRootContainer;
    this.flFullScreenGame = flFullScreenGame;
    this.fujiMountain = fujiMountain;
    this.inputGiftContainer = inputGiftContainer;
    this.jankReducerFloatTv = jankReducerFloatTv;
    this.jankReducerFloatView = jankReducerFloatView;
    this.ktvFireWorkTogether = ktvFireWorkTogether;
    this.ktvMainStageBg = ktvMainStageBg;
    this.ktvPetView = ktvPetView;
    this.ktvScrollLyricViewLayout = ktvScrollLyricViewLayout;
    this.ktvUserRoot = ktvUserRoot;
    this.liveRoomContainerBottom = liveRoomContainerBottom;
    this.liveRoomContainerTop = liveRoomContainerTop;
    this.liveRoomDanmu = liveRoomDanmu;
    this.liveRoomFrame = liveRoomFrame;
    this.liveRoomGiftEffectContainer = liveRoomGiftEffectContainer;
    this.liveRoomMatchContainer = liveRoomMatchContainer;
    this.liveRoomMicSequenceDivider = liveRoomMicSequenceDivider;
    this.liveRoomMicSequenceMore = liveRoomMicSequenceMore;
    this.liveRoomMicSequenceRecycler = liveRoomMicSequenceRecycler;
    this.liveRoomMonsterContainer = liveRoomMonsterContainer;
    this.liveRoomOverlayContainer = liveRoomOverlayContainer;
    this.liveRoomTopBarrier = liveRoomTopBarrier;
    this.liveRoomTopOverlayContainer = liveRoomTopOverlayContainer;
    this.mainContainer = mainContainer;
    this.moodEffectTop = moodEffectTop;
    this.moodEffectTopAnchor = moodEffectTopAnchor;
    this.sdkContainer = sdkContainer;
    this.seriesView = seriesView;
    this.singControl = singControl;
    this.socialAccumulateView = socialAccumulateView;
    this.socialGiftViewSpace = socialGiftViewSpace;
    this.socialOtherSinging = socialOtherSinging;
    this.socialQuickSendView = socialQuickSendView;
    this.socialReservedSong = socialReservedSong;
    this.stubAvatarModeMicTip = stubAvatarModeMicTip;
    this.stubAvatarSingAuto = stubAvatarSingAuto;
    this.stubDownBaseForNormal = stubDownBaseForNormal;
    this.stubHamburger = stubHamburger;
    this.stubImmersiveLayer = stubImmersiveLayer;
    this.stubPkProgress = stubPkProgress;
    this.stubPkResultContainer = stubPkResultContainer;
    this.stubPurchaseCountDownTip = stubPurchaseCountDownTip;
    this.stubTraffic = stubTraffic;
    this.stubTrafficCountDown = stubTrafficCountDown;
    this.user1 = user1;
    this.user2 = user2;
    this.user3 = user3;
    this.verticalList = verticalList;
    this.verticalUserList = verticalUserList;
    this.verticalUserListContent = verticalUserListContent;
    this.verticalUserNumber = verticalUserNumber;
    this.verticalUserNumberCl = verticalUserNumberCl;
    this.verticalUserNumberIv = verticalUserNumberIv;
  }

  /**
   * Implements ViewBinding with a covariant DragMainContainer return type, so callers get the
   * concrete type without casting. It is the same view that inflate adds to a parent when asked.
   */
  @Override
  @NonNull
  public DragMainContainer getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: there is no parent, so the root element's layout_ attributes are not
   * turned into LayoutParams. The caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachment is wanted, so the parent is used only to
   * generate LayoutParams for the root. Attaching is then done by addView. This way inflate
   * returns the layout's own top view; with attachToRoot true it would return the parent, and bind
   * would run on the wrong view.
   */
  @NonNull
  public static FragmentLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_room, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: if attachToParent is true and parent is null, this call throws
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    // bind runs after attaching. If a view is missing, the root has already been added to parent
    // when the exception escapes.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. Before each lookup, id is assigned, so
   * when a lookup returns null and breaks out, id still holds the one that failed. The lookups
   * follow the alphabetical order of the ids, which decides which absent view gets reported.
   */
  @NonNull
  public static FragmentLiveRoomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the lookup
    // and its resource name is reported.
    int id;
    // break missingId jumps past the return to the error code, so the block ends only by returning
    // a binding or by breaking. The label shares its name with the String local below; Java allows
    // this because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.animate_container;
      // findChildViewById searches the root's descendants and returns null when nothing matches.
      // Its result is cast to the declared type, so an id found on a view of another class throws
      // ClassCastException here instead of being reported as missing.
      RelativeLayout animateContainer = ViewBindings.findChildViewById(rootView, id);
      if (animateContainer == null) {
        break missingId;
      }

      id = R.id.animate_quit_room;
      ImageView animateQuitRoom = ViewBindings.findChildViewById(rootView, id);
      if (animateQuitRoom == null) {
        break missingId;
      }

      // Example: if animate_container and animate_quit_room are found but audio_live_bg is not, id
      // equals R.id.audio_live_bg at the break. The message then ends with that resource's full
      // name in package:type/entry form, ending in id/audio_live_bg.
      id = R.id.audio_live_bg;
      ImageView audioLiveBg = ViewBindings.findChildViewById(rootView, id);
      if (audioLiveBg == null) {
        break missingId;
      }

      id = R.id.audio_live_bg_black;
      // Declared as plain View, so any view class that carries this id is accepted.
      View audioLiveBgBlack = ViewBindings.findChildViewById(rootView, id);
      if (audioLiveBgBlack == null) {
        break missingId;
      }

      id = R.id.avatar_gesture_container;
      FrameLayout avatarGestureContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarGestureContainer == null) {
        break missingId;
      }

      id = R.id.avatar_head_set_close_iv;
      ImageView avatarHeadSetCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarHeadSetCloseIv == null) {
        break missingId;
      }

      id = R.id.avatar_head_set_iv;
      ImageView avatarHeadSetIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarHeadSetIv == null) {
        break missingId;
      }

      id = R.id.avatar_head_set_tip;
      LinearLayoutCompat avatarHeadSetTip = ViewBindings.findChildViewById(rootView, id);
      if (avatarHeadSetTip == null) {
        break missingId;
      }

      id = R.id.avatar_interact_container;
      FrameLayout avatarInteractContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarInteractContainer == null) {
        break missingId;
      }

      id = R.id.avatar_view_container;
      FrameLayout avatarViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewContainer == null) {
        break missingId;
      }

      id = R.id.box;
      KtvBoxView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.diamond_animate_container;
      FrameLayout diamondAnimateContainer = ViewBindings.findChildViewById(rootView, id);
      if (diamondAnimateContainer == null) {
        break missingId;
      }

      id = R.id.diamond_tip;
      TextView diamondTip = ViewBindings.findChildViewById(rootView, id);
      if (diamondTip == null) {
        break missingId;
      }

      id = R.id.diamond_users;
      ConstraintLayout diamondUsers = ViewBindings.findChildViewById(rootView, id);
      if (diamondUsers == null) {
        break missingId;
      }

      // No lookup here: the search covers only the root's children, so the root itself is obtained
      // by a cast. id still holds diamond_users at this point, which is harmless because this step
      // cannot break out.
      DragMainContainer dragView = (DragMainContainer) rootView;

      id = R.id.enter_animate;
      ImageView enterAnimate = ViewBindings.findChildViewById(rootView, id);
      if (enterAnimate == null) {
        break missingId;
      }

      id = R.id.enter_animate_container;
      FrameLayout enterAnimateContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterAnimateContainer == null) {
        break missingId;
      }

      id = R.id.enter_ktv_animation_bg;
      ImageView enterKtvAnimationBg = ViewBindings.findChildViewById(rootView, id);
      if (enterKtvAnimationBg == null) {
        break missingId;
      }

      id = R.id.fg_root_container;
      InterceptTouchEventFrameLayout fgRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgRootContainer == null) {
        break missingId;
      }

      id = R.id.fl_full_screen_game;
      FrameLayout flFullScreenGame = ViewBindings.findChildViewById(rootView, id);
      if (flFullScreenGame == null) {
        break missingId;
      }

      id = R.id.fuji_mountain;
      FujiMountainView fujiMountain = ViewBindings.findChildViewById(rootView, id);
      if (fujiMountain == null) {
        break missingId;
      }

      id = R.id.input_gift_container;
      FragmentContainerView inputGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputGiftContainer == null) {
        break missingId;
      }

      id = R.id.jank_reducer_float_tv;
      TextView jankReducerFloatTv = ViewBindings.findChildViewById(rootView, id);
      if (jankReducerFloatTv == null) {
        break missingId;
      }

      id = R.id.jank_reducer_float_view;
      CftConstraintLayout jankReducerFloatView = ViewBindings.findChildViewById(rootView, id);
      if (jankReducerFloatView == null) {
        break missingId;
      }

      id = R.id.ktv_fire_work_together;
      // Only the container view is found here; the nested binding reaches into it on the next
      // step.
      View ktvFireWorkTogetherView = ViewBindings.findChildViewById(rootView, id);
      if (ktvFireWorkTogetherView == null) {
        break missingId;
      }
      // Any exception that the nested bind throws propagates straight out of this method. It does
      // not pass through the missingId handler, so its message comes from the nested binding.
      FireworkTogetherLayoutBinding ktvFireWorkTogether = FireworkTogetherLayoutBinding.bind(ktvFireWorkTogetherView);

      id = R.id.ktv_main_stage_bg;
      ImageView ktvMainStageBg = ViewBindings.findChildViewById(rootView, id);
      if (ktvMainStageBg == null) {
        break missingId;
      }

      id = R.id.ktv_pet_view;
      KtvPetView ktvPetView = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetView == null) {
        break missingId;
      }

      id = R.id.ktv_scroll_lyric_view_layout;
      View ktvScrollLyricViewLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (ktvScrollLyricViewLayoutView == null) {
        break missingId;
      }
      // Same pattern as the firework binding: check the container, then let its own binding
      // resolve the inner views.
      KtvScrollLyricViewLayoutBinding ktvScrollLyricViewLayout = KtvScrollLyricViewLayoutBinding.bind(ktvScrollLyricViewLayoutView);

      id = R.id.ktv_user_root;
      FrameLayout ktvUserRoot = ViewBindings.findChildViewById(rootView, id);
      if (ktvUserRoot == null) {
        break missingId;
      }

      id = R.id.live_room_container_bottom;
      View liveRoomContainerBottomView = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomContainerBottomView == null) {
        break missingId;
      }
      // Bottom is bound before top only because the lookups follow id order.
      FragmentLiveRoomBottomBinding liveRoomContainerBottom = FragmentLiveRoomBottomBinding.bind(liveRoomContainerBottomView);

      id = R.id.live_room_container_top;
      View liveRoomContainerTopView = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomContainerTopView == null) {
        break missingId;
      }
      // A failure inside this nested bind leaves the bottom binding already built but unused,
      // since the exception abandons every local.
      FragmentLiveRoomTopBinding liveRoomContainerTop = FragmentLiveRoomTopBinding.bind(liveRoomContainerTopView);

      id = R.id.live_room_danmu;
      LiveRoomDanmuWidget liveRoomDanmu = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomDanmu == null) {
        break missingId;
      }

      id = R.id.live_room_frame;
      // Stored as found; no animation source or playback state is touched during binding.
      AnimView liveRoomFrame = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomFrame == null) {
        break missingId;
      }

      id = R.id.live_room_gift_effect_container;
      FragmentContainerView liveRoomGiftEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomGiftEffectContainer == null) {
        break missingId;
      }

      id = R.id.live_room_match_container;
      FrameLayout liveRoomMatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomMatchContainer == null) {
        break missingId;
      }

      id = R.id.live_room_mic_sequence_divider;
      View liveRoomMicSequenceDivider = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomMicSequenceDivider == null) {
        break missingId;
      }

      id = R.id.live_room_mic_sequence_more;
      ImageView liveRoomMicSequenceMore = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomMicSequenceMore == null) {
        break missingId;
      }

      id = R.id.live_room_mic_sequence_recycler;
      RecyclerView liveRoomMicSequenceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomMicSequenceRecycler == null) {
        break missingId;
      }

      id = R.id.live_room_monster_container;
      FrameLayout liveRoomMonsterContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomMonsterContainer == null) {
        break missingId;
      }

      id = R.id.live_room_overlay_container;
      FrameLayout liveRoomOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomOverlayContainer == null) {
        break missingId;
      }

      id = R.id.live_room_top_barrier;
      Barrier liveRoomTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomTopBarrier == null) {
        break missingId;
      }

      id = R.id.live_room_top_overlay_container;
      FrameLayout liveRoomTopOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomTopOverlayContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mood_effect_top;
      FrameLayout moodEffectTop = ViewBindings.findChildViewById(rootView, id);
      if (moodEffectTop == null) {
        break missingId;
      }

      id = R.id.mood_effect_top_anchor;
      Space moodEffectTopAnchor = ViewBindings.findChildViewById(rootView, id);
      if (moodEffectTopAnchor == null) {
        break missingId;
      }

      id = R.id.sdk_container;
      FrameLayout sdkContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdkContainer == null) {
        break missingId;
      }

      id = R.id.series_view;
      SocialSeriesGiftView seriesView = ViewBindings.findChildViewById(rootView, id);
      if (seriesView == null) {
        break missingId;
      }

      id = R.id.sing_control;
      LiveRoomSingControlView singControl = ViewBindings.findChildViewById(rootView, id);
      if (singControl == null) {
        break missingId;
      }

      id = R.id.social_accumulate_view;
      SocialAccumulateGiftView socialAccumulateView = ViewBindings.findChildViewById(rootView, id);
      if (socialAccumulateView == null) {
        break missingId;
      }

      id = R.id.social_gift_view_space;
      View socialGiftViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (socialGiftViewSpace == null) {
        break missingId;
      }

      id = R.id.social_other_singing;
      View socialOtherSingingView = ViewBindings.findChildViewById(rootView, id);
      if (socialOtherSingingView == null) {
        break missingId;
      }
      // The nested binding is created only after its container check passes, so a null is never
      // passed to it.
      IncludeKtvSocialOtherSingingBinding socialOtherSinging = IncludeKtvSocialOtherSingingBinding.bind(socialOtherSingingView);

      id = R.id.social_quick_send_view;
      SocialQuickGiftView socialQuickSendView = ViewBindings.findChildViewById(rootView, id);
      if (socialQuickSendView == null) {
        break missingId;
      }

      id = R.id.social_reserved_song;
      View socialReservedSongView = ViewBindings.findChildViewById(rootView, id);
      if (socialReservedSongView == null) {
        break missingId;
      }
      // Last of the six nested bindings; the ViewStub lookups that follow return stubs that have
      // not yet been inflated.
      IncludeKtvSocialHasReservedSongBinding socialReservedSong = IncludeKtvSocialHasReservedSongBinding.bind(socialReservedSongView);

      id = R.id.stub_avatar_mode_mic_tip;
      // A stub can be found only before it is inflated. Once inflate() has replaced it, this id is
      // no longer in the tree, and bind on that tree would report it missing.
      ViewStub stubAvatarModeMicTip = ViewBindings.findChildViewById(rootView, id);
      if (stubAvatarModeMicTip == null) {
        break missingId;
      }

      id = R.id.stub_avatar_sing_auto;
      ViewStub stubAvatarSingAuto = ViewBindings.findChildViewById(rootView, id);
      if (stubAvatarSingAuto == null) {
        break missingId;
      }

      id = R.id.stub_down_base_for_normal;
      ViewStub stubDownBaseForNormal = ViewBindings.findChildViewById(rootView, id);
      if (stubDownBaseForNormal == null) {
        break missingId;
      }

      id = R.id.stub_hamburger;
      ViewStub stubHamburger = ViewBindings.findChildViewById(rootView, id);
      if (stubHamburger == null) {
        break missingId;
      }

      id = R.id.stub_immersive_layer;
      ViewStub stubImmersiveLayer = ViewBindings.findChildViewById(rootView, id);
      if (stubImmersiveLayer == null) {
        break missingId;
      }

      id = R.id.stub_pk_progress;
      // Looked up as LiveRoomPkProgressView. If the layout changed this id to a ViewStub, this
      // assignment would throw ClassCastException.
      LiveRoomPkProgressView stubPkProgress = ViewBindings.findChildViewById(rootView, id);
      if (stubPkProgress == null) {
        break missingId;
      }

      id = R.id.stub_pk_result_container;
      ViewStub stubPkResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (stubPkResultContainer == null) {
        break missingId;
      }

      id = R.id.stub_purchase_count_down_tip;
      ViewStub stubPurchaseCountDownTip = ViewBindings.findChildViewById(rootView, id);
      if (stubPurchaseCountDownTip == null) {
        break missingId;
      }

      id = R.id.stub_traffic;
      ViewStub stubTraffic = ViewBindings.findChildViewById(rootView, id);
      if (stubTraffic == null) {
        break missingId;
      }

      id = R.id.stub_traffic_count_down;
      ViewStub stubTrafficCountDown = ViewBindings.findChildViewById(rootView, id);
      if (stubTrafficCountDown == null) {
        break missingId;
      }

      // Three lookups share the AvatarView type. Swapping the user ids in the layout would not
      // fail here; it would only swap which view each field holds.
      id = R.id.user1;
      AvatarView user1 = ViewBindings.findChildViewById(rootView, id);
      if (user1 == null) {
        break missingId;
      }

      id = R.id.user2;
      AvatarView user2 = ViewBindings.findChildViewById(rootView, id);
      if (user2 == null) {
        break missingId;
      }

      id = R.id.user3;
      AvatarView user3 = ViewBindings.findChildViewById(rootView, id);
      if (user3 == null) {
        break missingId;
      }

      id = R.id.vertical_list;
      FrameLayout verticalList = ViewBindings.findChildViewById(rootView, id);
      if (verticalList == null) {
        break missingId;
      }

      id = R.id.vertical_user_list;
      FrameLayout verticalUserList = ViewBindings.findChildViewById(rootView, id);
      if (verticalUserList == null) {
        break missingId;
      }

      id = R.id.vertical_user_list_content;
      RecyclerView verticalUserListContent = ViewBindings.findChildViewById(rootView, id);
      if (verticalUserListContent == null) {
        break missingId;
      }

      id = R.id.vertical_user_number;
      TextView verticalUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (verticalUserNumber == null) {
        break missingId;
      }

      id = R.id.vertical_user_number_cl;
      ConstraintLayout verticalUserNumberCl = ViewBindings.findChildViewById(rootView, id);
      if (verticalUserNumberCl == null) {
        break missingId;
      }

      id = R.id.vertical_user_number_iv;
      ImageView verticalUserNumberIv = ViewBindings.findChildViewById(rootView, id);
      if (verticalUserNumberIv == null) {
        break missingId;
      }

      // Every local here is non-null, which is what lets the constructor skip checks. rootView is
      // cast again for the root field, and dragView carries the earlier cast of the same object.
      return new FragmentLiveRoomBinding((DragMainContainer) rootView, animateContainer,
          animateQuitRoom, audioLiveBg, audioLiveBgBlack, avatarGestureContainer,
          avatarHeadSetCloseIv, avatarHeadSetIv, avatarHeadSetTip, avatarInteractContainer,
          avatarViewContainer, box, diamondAnimateContainer, diamondTip, diamondUsers, dragView,
          enterAnimate, enterAnimateContainer, enterKtvAnimationBg, fgRootContainer,
          flFullScreenGame, fujiMountain, inputGiftContainer, jankReducerFloatTv,
          jankReducerFloatView, ktvFireWorkTogether, ktvMainStageBg, ktvPetView,
          ktvScrollLyricViewLayout, ktvUserRoot, liveRoomContainerBottom, liveRoomContainerTop,
          liveRoomDanmu, liveRoomFrame, liveRoomGiftEffectContainer, liveRoomMatchContainer,
          liveRoomMicSequenceDivider, liveRoomMicSequenceMore, liveRoomMicSequenceRecycler,
          liveRoomMonsterContainer, liveRoomOverlayContainer, liveRoomTopBarrier,
          liveRoomTopOverlayContainer, mainContainer, moodEffectTop, moodEffectTopAnchor,
          sdkContainer, seriesView, singControl, socialAccumulateView, socialGiftViewSpace,
          socialOtherSinging, socialQuickSendView, socialReservedSong, stubAvatarModeMicTip,
          stubAvatarSingAuto, stubDownBaseForNormal, stubHamburger, stubImmersiveLayer, stubPkProgress,
          stubPkResultContainer, stubPurchaseCountDownTip, stubTraffic, stubTrafficCountDown, user1,
          user2, user3, verticalList, verticalUserList, verticalUserListContent, verticalUserNumber,
          verticalUserNumberCl, verticalUserNumberIv);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time instead of leaving a null field to be dereferenced later. The message
    // names the resource, so the layout entry that is missing can be found directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
