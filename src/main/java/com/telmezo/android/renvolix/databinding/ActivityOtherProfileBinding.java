/*
 * Binds the activity_other_profile layout to typed references. inflate turns the layout resource
 * into a view tree, bind walks a fixed list of ids over that tree, and the private constructor
 * stores each found view in a final public field. Callers either use an inflate overload or call
 * bind on a tree they already hold; getRoot then returns the top view, which must be a
 * DragMainContainer. Every listed id is mandatory, so a binding exists only when all lookups
 * succeed, and the first id that finds nothing aborts binding with a NullPointerException naming
 * it. The object holds view references and nothing else, so once it is built its members can be
 * used in any order.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.me.widget.IntimacyAvatarWidget;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.DragMainContainer;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.RoundRelativeLayout;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;
import com.telmezo.android.renvolix.widget.VoiceGreetItemView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds one final reference per required view of the layout, plus the root. Instances come only
 * from bind, directly or through inflate, because the constructor is private. Each field is
 * assigned once there and never changes, so a binding stays tied to the one view tree it was built
 * from. Inflating the layout again needs a new binding.
 */
public final class ActivityOtherProfileBinding implements ViewBinding {
  /**
   * Backing value for getRoot. It is the same object that bind received and that rootContainer
   * also holds. It is typed as DragMainContainer because bind casts the root to that class before
   * building the binding.
   */
  @NonNull
  private final DragMainContainer rootView;

  /**
   * Like every public view field here, this is non-null by construction. bind returns nothing
   * until the lookup for each field has succeeded, so code holding a binding needs no null checks
   * on these fields.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Space avatarSpace;

  @NonNull
  public final ImageView bgCoverIv;

  /**
   * Held as plain View, so the lookup accepts any view class that carries bottom_button_base. The
   * same holds for profileButtonContainerBlurView, statusBarView, titlebarBg and viewHeader.
   * Narrowing one of these field types would make the assignment in bind require that class.
   */
  @NonNull
  public final View bottomButtonBase;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Pages come from an adapter at run time and are not children when bind runs, so views inside
   * the pages are never part of this binding.
   */
  @NonNull
  public final ViewPager2 bottomViewpager;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnPersonalityCover;

  @NonNull
  public final CftConstraintLayout clIntimacyEnter;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * An ordinary view already in the tree when bind runs, unlike the lazy stubProfileCommodity and
   * stubProfileKolAuth.
   */
  @NonNull
  public final FrameLayout flProfileCommodity;

  @NonNull
  public final FrameLayout flProfileKolAuth;

  @NonNull
  public final IntimacyAvatarWidget intimacyAvatarWidget;

  @NonNull
  public final TextView itemProfileAvatarLiveTxt;

  @NonNull
  public final LottieAnimationView itemProfileAvatarLottie;

  @NonNull
  public final RelativeLayout itemProfileBarLayout;

  @NonNull
  public final LinearLayout itemProfileBlack;

  @NonNull
  public final ImageView itemProfileBlackIc;

  @NonNull
  public final TextView itemProfileBlackText;

  @NonNull
  public final ConstraintLayout itemProfileBottomContainer;

  @NonNull
  public final TextView itemProfileConstellation;

  @NonNull
  public final TextView itemProfileDesc;

  @NonNull
  public final ImageView itemProfileDescimg;

  @NonNull
  public final TextView itemProfileEdit;

  @NonNull
  public final TextView itemProfileFansCount;

  @NonNull
  public final RelativeLayout itemProfileFansLayout;

  @NonNull
  public final TextView itemProfileFollowCount;

  @NonNull
  public final RelativeLayout itemProfileFollowLayout;

  @NonNull
  public final ImageView itemProfileFollowRecommend;

  @NonNull
  public final ImageView itemProfileGender;

  @NonNull
  public final TextView itemProfileGiftCount;

  @NonNull
  public final RelativeLayout itemProfileGiftLayout;

  @NonNull
  public final FrameLayout itemProfileHeaderContainer;

  @NonNull
  public final AvatarView itemProfileHeaderFirst;

  @NonNull
  public final TextView itemProfileId;

  @NonNull
  public final LinearLayout itemProfileIdLayout;

  @NonNull
  public final TextView itemProfileIdStart;

  /**
   * Only the RecyclerView itself is bound. Its rows come from whatever adapter the caller sets, so
   * views inside those rows cannot be reached through this binding.
   */
  @NonNull
  public final RecyclerView itemProfileLabelContainer;

  @NonNull
  public final LinearLayout itemProfileLeftLayout;

  @NonNull
  public final LinearLayout itemProfileRightLayout;

  @NonNull
  public final LinearLayout itemProfileSet;

  @NonNull
  public final ImageView itemProfileSetIc;

  @NonNull
  public final TextView itemProfileSetSetting;

  @NonNull
  public final TextView itemProfileSetting;

  @NonNull
  public final ImageView itemProfileSettingIc;

  @NonNull
  public final LinearLayout itemProfileShare;

  @NonNull
  public final ImageView itemProfileShareIc;

  @NonNull
  public final TextView itemProfileShareText;

  @NonNull
  public final TextView itemProfileUsername;

  /**
   * A different view class from itemProfileUsername above. Both ids are required, so a layout that
   * keeps only one of them fails binding.
   */
  @NonNull
  public final UserMarkWidgetViewGroup itemProfileUsername2;

  @NonNull
  public final LinearLayout itemUserInfoContainer;

  @NonNull
  public final ImageView ivIntimacy01;

  @NonNull
  public final FrameLayout logoutContainer;

  @NonNull
  public final FrameLayout mainNotificationContainer;

  @NonNull
  public final MagicIndicator mineMagicIndicator;

  @NonNull
  public final View profileButtonContainerBlurView;

  @NonNull
  public final RoundRelativeLayout profileButtonContainerFl;

  @NonNull
  public final RoundCornerImageView profileCoverBackground;

  @NonNull
  public final RelativeLayout profileCoverBackgroundContainer;

  @NonNull
  public final RelativeLayout rlIndicator;

  /**
   * Same object as rootView and as getRoot's result. It is set from a cast in bind rather than
   * from an id lookup, because the child search used there never matches the root itself.
   */
  @NonNull
  public final DragMainContainer rootContainer;

  @NonNull
  public final View statusBarView;

  /**
   * Each ViewStub field refers to the stub as it was at bind time. Inflating a stub replaces it in
   * its parent with the inflated layout, but the field keeps pointing at the detached stub. Take
   * the inflated content from the return value of inflate, or look it up again. A stub can be
   * inflated only once.
   */
  @NonNull
  public final ViewStub stubFollowTip;

  @NonNull
  public final ViewStub stubProfileCommodity;

  @NonNull
  public final ViewStub stubProfileCpRank;

  @NonNull
  public final ViewStub stubProfileDailyFollowGuideContent;

  @NonNull
  public final ViewStub stubProfileGameRoom;

  @NonNull
  public final ViewStub stubProfileKolAuth;

  @NonNull
  public final ViewStub stubProfileKtvRoom;

  @NonNull
  public final ViewStub stubProfileLiveRoom;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final View titlebarBg;

  @NonNull
  public final TextView tvIntimacy;

  /**
   * Held as an ImageView despite its prefix. The lookup in bind assigns it to the same type, so
   * the layout entry with this id must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvIntimacyTag;

  @NonNull
  public final TextView tvProAuth;

  @NonNull
  public final ImageView viewAvatar;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final VoiceGreetItemView voiceGreetItemView;

  /**
   * Only bind calls this, passing the views in the same positional order as this parameter list.
   * Many parameters share a type, so swapping two arguments of the same class still compiles but
   * wires fields to the wrong views. When adding or removing a view, keep the call in bind and
   * this list in step.
   */
  private ActivityOtherProfileBinding(@NonNull DragMainContainer rootView,
      @NonNull AppBarLayout appbar, @NonNull Space avatarSpace, @NonNull ImageView bgCoverIv,
      @NonNull View bottomButtonBase, @NonNull LinearLayout bottomContainer,
      @NonNull ViewPager2 bottomViewpager, @NonNull ImageView btnBack, @NonNull ImageView btnEdit,
      @NonNull ImageView btnPersonalityCover, @NonNull CftConstraintLayout clIntimacyEnter,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout flProfileCommodity,
      @NonNull FrameLayout flProfileKolAuth, @NonNull IntimacyAvatarWidget intimacyAvatarWidget,
      @NonNull TextView itemProfileAvatarLiveTxt, @NonNull LottieAnimationView itemProfileAvatarLottie,
      @NonNull RelativeLayout itemProfileBarLayout, @NonNull LinearLayout itemProfileBlack,
      @NonNull ImageView itemProfileBlackIc, @NonNull TextView itemProfileBlackText,
      @NonNull ConstraintLayout itemProfileBottomContainer,
      @NonNull TextView itemProfileConstellation, @NonNull TextView itemProfileDesc,
      @NonNull ImageView itemProfileDescimg, @NonNull TextView itemProfileEdit,
      @NonNull TextView itemProfileFansCount, @NonNull RelativeLayout itemProfileFansLayout,
      @NonNull TextView itemProfileFollowCount, @NonNull RelativeLayout itemProfileFollowLayout,
      @NonNull ImageView itemProfileFollowRecommend, @NonNull ImageView itemProfileGender,
      @NonNull TextView itemProfileGiftCount, @NonNull RelativeLayout itemProfileGiftLayout,
      @NonNull FrameLayout itemProfileHeaderContainer, @NonNull AvatarView itemProfileHeaderFirst,
      @NonNull TextView itemProfileId, @NonNull LinearLayout itemProfileIdLayout,
      @NonNull TextView itemProfileIdStart, @NonNull RecyclerView itemProfileLabelContainer,
      @NonNull LinearLayout itemProfileLeftLayout, @NonNull LinearLayout itemProfileRightLayout,
      @NonNull LinearLayout itemProfileSet, @NonNull ImageView itemProfileSetIc,
      @NonNull TextView itemProfileSetSetting, @NonNull TextView itemProfileSetting,
      @NonNull ImageView itemProfileSettingIc, @NonNull LinearLayout itemProfileShare,
      @NonNull ImageView itemProfileShareIc, @NonNull TextView itemProfileShareText,
      @NonNull TextView itemProfileUsername, @NonNull UserMarkWidgetViewGroup itemProfileUsername2,
      @NonNull LinearLayout itemUserInfoContainer, @NonNull ImageView ivIntimacy01,
      @NonNull FrameLayout logoutContainer, @NonNull FrameLayout mainNotificationContainer,
      @NonNull MagicIndicator mineMagicIndicator, @NonNull View profileButtonContainerBlurView,
      @NonNull RoundRelativeLayout profileButtonContainerFl,
      @NonNull RoundCornerImageView profileCoverBackground,
      @NonNull RelativeLayout profileCoverBackgroundContainer, @NonNull RelativeLayout rlIndicator,
      @NonNull DragMainContainer rootContainer, @NonNull View statusBarView,
      @NonNull ViewStub stubFollowTip, @NonNull ViewStub stubProfileCommodity,
      @NonNull ViewStub stubProfileCpRank, @NonNull ViewStub stubProfileDailyFollowGuideContent,
      @NonNull ViewStub stubProfileGameRoom, @NonNull ViewStub stubProfileKolAuth,
      @NonNull ViewStub stubProfileKtvRoom, @NonNull ViewStub stubProfileLiveRoom,
      @NonNull ConstraintLayout titleContainer, @NonNull View titlebarBg,
      @NonNull TextView tvIntimacy, @NonNull ImageView tvIntimacyTag, @NonNull TextView tvProAuth,
      @NonNull ImageView viewAvatar, @NonNull View viewHeader,
      @NonNull VoiceGreetItemView voiceGreetItemView) {
    // Plain assignments with no checks. The non-null guarantee comes from bind, which tests each
    // value before this constructor runs.
    this.rootView = rootView;
    this.appbar = appbar;
    this.avatarSpace = avatarSpace;
    this.bgCoverIv = bgCoverIv;
    this.bottomButtonBase = bottomButtonBase;
    this.bottomContainer = bottomContainer;
    this.bottomViewpager = bottomViewpager;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnPersonalityCover = btnPersonalityCover;
    this.clIntimacyEnter = clIntimacyEnter;
    this.coordinatorLayout = coordinatorLayout;
    this.flProfileCommodity = flProfileCommodity;
    this.flProfileKolAuth = flProfileKolAuth;
    this.intimacyAvatarWidget = intimacyAvatarWidget;
    this.itemProfileAvatarLiveTxt = itemProfileAvatarLiveTxt;
    this.itemProfileAvatarLottie = itemProfileAvatarLottie;
    this.itemProfileBarLayout = itemProfileBarLayout;
    this.itemProfileBlack = itemProfileBlack;
    this.itemProfileBlackIc = itemProfileBlackIc;
    this.itemProfileBlackText = itemProfileBlackText;
    this.itemProfileBottomContainer = itemProfileBottomContainer;
    this.itemProfileConstellation = itemProfileConstellation;
    this.itemProfileDesc = itemProfileDesc;
    this.itemProfileDescimg = itemProfileDescimg;
    this.itemProfileEdit = itemProfileEdit;
    this.itemProfileFansCount = itemProfileFansCount;
    this.itemProfileFansLayout = itemProfileFansLayout;
    this.itemProfileFollowCount = itemProfileFollowCount;
    this.itemProfileFollowLayout = itemProfileFollowLayout;
    this.itemProfileFollowRecommend = itemProfileFollowRecommend;
    this.itemProfileGender = itemProfileGender;
    this.itemProfileGiftCount = itemProfileGiftCount;
    this.itemProfileGiftLayout = itemProfileGiftLayout;
    this.itemProfileHeaderContainer = itemProfileHeaderContainer;
    this.itemProfileHeaderFirst = itemProfileHeaderFirst;
    this.itemProfileId = itemProfileId;
    this.itemProfileIdLayout = itemProfileIdLayout;
    this.itemProfileIdStart = itemProfileIdStart;
    this.itemProfileLabelContainer = itemProfileLabelContainer;
    this.itemProfileLeftLayout = itemProfileLeftLayout;
    this.itemProfileRightLayout = itemProfileRightLayout;
    this.itemProfileSet = itemProfileSet;
    this.itemProfileSetIc = itemProfileSetIc;
    this.itemProfileSetSetting = itemProfileSetSetting;
    this.itemProfileSetting = itemProfileSetting;
    this.itemProfileSettingIc = itemProfileSettingIc;
    this.itemProfileShare = itemProfileShare;
    this.itemProfileShareIc = itemProfileShareIc;
    this.itemProfileShareText = itemProfileShareText;
    this.itemProfileUsername = itemProfileUsername;
    this.itemProfileUsername2 = itemProfileUsername2;
    this.itemUserInfoContainer = itemUserInfoContainer;
    this.ivIntimacy01 = ivIntimacy01;
    this.logoutContainer = logoutContainer;
    this.mainNotificationContainer = mainNotificationContainer;
    this.mineMagicIndicator = mineMagicIndicator;
    this.profileButtonContainerBlurView = profileButtonContainerBlurView;
    this.profileButtonContainerFl = profileButtonContainerFl;
    this.profileCoverBackground = profileCoverBackground;
    this.profileCoverBackgroundContainer = profileCoverBackgroundContainer;
    this.rlIndicator = rlIndicator;
    this.rootContainer = rootContainer;
    this.statusBarView = statusBarView;
    this.stubFollowTip = stubFollowTip;
    this.stubProfileCommodity = stubProfileCommodity;
    this.stubProfileCpRank = stubProfileCpRank;
    this.stubProfileDailyFollowGuideContent = stubProfileDailyFollowGuideContent;
    this.stubProfileGameRoom = stubProfileGameRoom;
    this.stubProfileKolAuth = stubProfileKolAuth;
    this.stubProfileKtvRoom = stubProfileKtvRoom;
    this.stubProfileLiveRoom = stubProfileLiveRoom;
    this.titleContainer = titleContainer;
    this.titlebarBg = titlebarBg;
    this.tvIntimacy = tvIntimacy;
    this.tvIntimacyTag = tvIntimacyTag;
    this.tvProAuth = tvProAuth;
    this.viewAvatar = viewAvatar;
    this.viewHeader = viewHeader;
    this.voiceGreetItemView = voiceGreetItemView;
  }

  /**
   * Returns the root stored at construction, which is the view a caller places on screen. It is
   * the same instance on every call.
   */
  @Override
  @NonNull
  public DragMainContainer getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. No layout params from a container are applied and nothing is
   * attached, so the caller must install getRoot() itself.
   */
  @NonNull
  public static ActivityOtherProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false, so it
    // never reaches the addView path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and binds the result. With attachToParent
   * true, parent must be non-null because addView is called on it directly. With false, parent may
   * be null and only supplies layout params.
   */
  @NonNull
  public static ActivityOtherProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is what bind needs. A non-null parent is still used to build the root's layout
    // params from the layout's layout_ attributes. Attaching is then done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_other_profile, parent, false);
    if (attachToParent) {
      // The view is added before binding, so the tree is already attached when bind runs. If bind
      // then throws, the root stays in parent without a binding.
      parent.addView(root);
    }
    // A missing required id surfaces here as the NullPointerException thrown by bind, never as a
    // null return.
    return bind(root);
  }

  /**
   * Builds a binding for a view tree that already exists. It looks up each required id below
   * rootView in a fixed order, stops at the first that is absent, and otherwise passes all found
   * views to the constructor. rootView must be a DragMainContainer, since it is cast to that type.
   * Any other class throws ClassCastException once every lookup before the cast has passed.
   */
  @NonNull
  public static ActivityOtherProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with break,
    // skipping the constructor call. Normal completion of the block never happens, because its
    // last statement returns.
    missingId: {
      // The order of these lookups decides which id the error names. For example, if a layout
      // lacks both btn_back and titlebar_bg, the lookups for appbar through btn_back run and id is
      // left at R.id.btn_back. Only btn_back appears in the message.
      id = R.id.appbar;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. The result is assigned to the declared type, so a view found under this id but of
      // another class fails here with ClassCastException, not with the missing-view error.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.avatar_space;
      // When the layout uses an id more than once, the first match in the search wins and later
      // views with that id are not bound.
      Space avatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (avatarSpace == null) {
        break missingId;
      }

      id = R.id.bg_cover_iv;
      ImageView bgCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverIv == null) {
        break missingId;
      }

      id = R.id.bottom_button_base;
      View bottomButtonBase = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonBase == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_viewpager;
      ViewPager2 bottomViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewpager == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_personality_cover;
      ImageView btnPersonalityCover = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalityCover == null) {
        break missingId;
      }

      id = R.id.cl_intimacy_enter;
      CftConstraintLayout clIntimacyEnter = ViewBindings.findChildViewById(rootView, id);
      if (clIntimacyEnter == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.flProfileCommodity;
      FrameLayout flProfileCommodity = ViewBindings.findChildViewById(rootView, id);
      if (flProfileCommodity == null) {
        break missingId;
      }

      id = R.id.flProfileKolAuth;
      FrameLayout flProfileKolAuth = ViewBindings.findChildViewById(rootView, id);
      if (flProfileKolAuth == null) {
        break missingId;
      }

      id = R.id.intimacyAvatarWidget;
      IntimacyAvatarWidget intimacyAvatarWidget = ViewBindings.findChildViewById(rootView, id);
      if (intimacyAvatarWidget == null) {
        break missingId;
      }

      id = R.id.item_profile_avatar_live_txt;
      TextView itemProfileAvatarLiveTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileAvatarLiveTxt == null) {
        break missingId;
      }

      id = R.id.item_profile_avatar_lottie;
      LottieAnimationView itemProfileAvatarLottie = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileAvatarLottie == null) {
        break missingId;
      }

      id = R.id.item_profile_bar_layout;
      RelativeLayout itemProfileBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileBarLayout == null) {
        break missingId;
      }

      id = R.id.item_profile_black;
      LinearLayout itemProfileBlack = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileBlack == null) {
        break missingId;
      }

      id = R.id.item_profile_black_ic;
      ImageView itemProfileBlackIc = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileBlackIc == null) {
        break missingId;
      }

      id = R.id.item_profile_black_text;
      TextView itemProfileBlackText = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileBlackText == null) {
        break missingId;
      }

      id = R.id.item_profile_bottom_container;
      ConstraintLayout itemProfileBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileBottomContainer == null) {
        break missingId;
      }

      id = R.id.item_profile_constellation;
      TextView itemProfileConstellation = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileConstellation == null) {
        break missingId;
      }

      id = R.id.item_profile_desc;
      TextView itemProfileDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileDesc == null) {
        break missingId;
      }

      id = R.id.item_profile_descimg;
      ImageView itemProfileDescimg = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileDescimg == null) {
        break missingId;
      }

      id = R.id.item_profile_edit;
      TextView itemProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileEdit == null) {
        break missingId;
      }

      id = R.id.item_profile_fans_count;
      TextView itemProfileFansCount = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileFansCount == null) {
        break missingId;
      }

      id = R.id.item_profile_fans_layout;
      RelativeLayout itemProfileFansLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileFansLayout == null) {
        break missingId;
      }

      id = R.id.item_profile_follow_count;
      TextView itemProfileFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileFollowCount == null) {
        break missingId;
      }

      id = R.id.item_profile_follow_layout;
      RelativeLayout itemProfileFollowLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileFollowLayout == null) {
        break missingId;
      }

      id = R.id.item_profile_follow_recommend;
      ImageView itemProfileFollowRecommend = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileFollowRecommend == null) {
        break missingId;
      }

      id = R.id.item_profile_gender;
      ImageView itemProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileGender == null) {
        break missingId;
      }

      id = R.id.item_profile_gift_count;
      TextView itemProfileGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileGiftCount == null) {
        break missingId;
      }

      id = R.id.item_profile_gift_layout;
      RelativeLayout itemProfileGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileGiftLayout == null) {
        break missingId;
      }

      id = R.id.item_profile_header_container;
      FrameLayout itemProfileHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileHeaderContainer == null) {
        break missingId;
      }

      id = R.id.item_profile_header_first;
      AvatarView itemProfileHeaderFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileHeaderFirst == null) {
        break missingId;
      }

      id = R.id.item_profile_id;
      TextView itemProfileId = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileId == null) {
        break missingId;
      }

      id = R.id.item_profile_id_layout;
      LinearLayout itemProfileIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileIdLayout == null) {
        break missingId;
      }

      id = R.id.item_profile_id_start;
      TextView itemProfileIdStart = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileIdStart == null) {
        break missingId;
      }

      id = R.id.item_profile_label_container;
      RecyclerView itemProfileLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileLabelContainer == null) {
        break missingId;
      }

      id = R.id.item_profile_left_layout;
      LinearLayout itemProfileLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileLeftLayout == null) {
        break missingId;
      }

      id = R.id.item_profile_right_layout;
      LinearLayout itemProfileRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileRightLayout == null) {
        break missingId;
      }

      id = R.id.item_profile_set;
      LinearLayout itemProfileSet = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileSet == null) {
        break missingId;
      }

      id = R.id.item_profile_set_ic;
      ImageView itemProfileSetIc = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileSetIc == null) {
        break missingId;
      }

      id = R.id.item_profile_set_setting;
      TextView itemProfileSetSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileSetSetting == null) {
        break missingId;
      }

      id = R.id.item_profile_setting;
      TextView itemProfileSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileSetting == null) {
        break missingId;
      }

      id = R.id.item_profile_setting_ic;
      ImageView itemProfileSettingIc = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileSettingIc == null) {
        break missingId;
      }

      id = R.id.item_profile_share;
      LinearLayout itemProfileShare = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileShare == null) {
        break missingId;
      }

      id = R.id.item_profile_share_ic;
      ImageView itemProfileShareIc = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileShareIc == null) {
        break missingId;
      }

      id = R.id.item_profile_share_text;
      TextView itemProfileShareText = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileShareText == null) {
        break missingId;
      }

      id = R.id.item_profile_username;
      TextView itemProfileUsername = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileUsername == null) {
        break missingId;
      }

      id = R.id.item_profile_username2;
      UserMarkWidgetViewGroup itemProfileUsername2 = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileUsername2 == null) {
        break missingId;
      }

      id = R.id.item_user_info_container;
      LinearLayout itemUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.iv_intimacy_01;
      ImageView ivIntimacy01 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntimacy01 == null) {
        break missingId;
      }

      id = R.id.logout_container;
      FrameLayout logoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoutContainer == null) {
        break missingId;
      }

      id = R.id.mainNotificationContainer;
      FrameLayout mainNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainNotificationContainer == null) {
        break missingId;
      }

      id = R.id.mine_magic_indicator;
      MagicIndicator mineMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mineMagicIndicator == null) {
        break missingId;
      }

      id = R.id.profileButtonContainerBlurView;
      View profileButtonContainerBlurView = ViewBindings.findChildViewById(rootView, id);
      if (profileButtonContainerBlurView == null) {
        break missingId;
      }

      id = R.id.profileButtonContainerFl;
      RoundRelativeLayout profileButtonContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (profileButtonContainerFl == null) {
        break missingId;
      }

      id = R.id.profile_cover_background;
      RoundCornerImageView profileCoverBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileCoverBackground == null) {
        break missingId;
      }

      id = R.id.profile_cover_background_container;
      RelativeLayout profileCoverBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileCoverBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.rl_indicator;
      RelativeLayout rlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicator == null) {
        break missingId;
      }

      // The root is taken by cast instead of being looked up, because the child search only
      // inspects descendants. The cast throws ClassCastException for a root of any other class, so
      // the layout's top element must stay a DragMainContainer.
      DragMainContainer rootContainer = (DragMainContainer) rootView;

      // Lookups resume after the cast in the same order as the field declarations. The cast's
      // position only affects which failure a malformed layout hits first.
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Each stub is found only while it is still in the tree. Inflating a stub removes it from
      // its parent, so calling bind again on the same root afterwards makes this lookup return
      // null, and binding fails naming the stub's id. If the inflated view takes over the same id,
      // the typed assignment fails with ClassCastException instead.
      id = R.id.stub_follow_tip;
      ViewStub stubFollowTip = ViewBindings.findChildViewById(rootView, id);
      if (stubFollowTip == null) {
        break missingId;
      }

      id = R.id.stub_profile_commodity;
      ViewStub stubProfileCommodity = ViewBindings.findChildViewById(rootView, id);
      if (stubProfileCommodity == null) {
        break missingId;
      }

      id = R.id.stub_profile_cp_rank;
      ViewStub stubProfileCpRank = ViewBindings.findChildViewById(rootView, id);
      if (stubProfileCpRank == null) {
        break missingId;
      }

      id = R.id.stub_profile_daily_follow_guide_content;
      ViewStub stubProfileDailyFollowGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (stubProfileDailyFollowGuideContent == null) {
        break missingId;
      }

      id = R.id.stub_profile_game_room;
      ViewStub stubProfileGameRoom = ViewBindings.findChildViewById(rootView, id);
      if (stubProfileGameRoom == null) {
        break missingId;
      }

      id = R.id.stub_profile_kol_auth;
      ViewStub stubProfileKolAuth = ViewBindings.findChildViewById(rootView, id);
      if (stubProfileKolAuth == null) {
        break missingId;
      }

      id = R.id.stub_profile_ktv_room;
      ViewStub stubProfileKtvRoom = ViewBindings.findChildViewById(rootView, id);
      if (stubProfileKtvRoom == null) {
        break missingId;
      }

      id = R.id.stub_profile_live_room;
      ViewStub stubProfileLiveRoom = ViewBindings.findChildViewById(rootView, id);
      if (stubProfileLiveRoom == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_bg;
      View titlebarBg = ViewBindings.findChildViewById(rootView, id);
      if (titlebarBg == null) {
        break missingId;
      }

      id = R.id.tvIntimacy;
      TextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tvIntimacyTag;
      ImageView tvIntimacyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyTag == null) {
        break missingId;
      }

      id = R.id.tvProAuth;
      TextView tvProAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvProAuth == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      ImageView viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.voiceGreetItemView;
      VoiceGreetItemView voiceGreetItemView = ViewBindings.findChildViewById(rootView, id);
      if (voiceGreetItemView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument here is non-null. The root is
      // cast again for the first parameter and is also passed as rootContainer, so both fields
      // hold the same object.
      return new ActivityOtherProfileBinding((DragMainContainer) rootView, appbar, avatarSpace,
          bgCoverIv, bottomButtonBase, bottomContainer, bottomViewpager, btnBack, btnEdit,
          btnPersonalityCover, clIntimacyEnter, coordinatorLayout, flProfileCommodity,
          flProfileKolAuth, intimacyAvatarWidget, itemProfileAvatarLiveTxt,
          itemProfileAvatarLottie, itemProfileBarLayout, itemProfileBlack, itemProfileBlackIc,
          itemProfileBlackText, itemProfileBottomContainer, itemProfileConstellation,
          itemProfileDesc, itemProfileDescimg, itemProfileEdit, itemProfileFansCount,
          itemProfileFansLayout, itemProfileFollowCount, itemProfileFollowLayout,
          itemProfileFollowRecommend, itemProfileGender, itemProfileGiftCount, itemProfileGiftLayout,
          itemProfileHeaderContainer, itemProfileHeaderFirst, itemProfileId, itemProfileIdLayout,
          itemProfileIdStart, itemProfileLabelContainer, itemProfileLeftLayout,
          itemProfileRightLayout, itemProfileSet, itemProfileSetIc, itemProfileSetSetting,
          itemProfileSetting, itemProfileSettingIc, itemProfileShare, itemProfileShareIc,
          itemProfileShareText, itemProfileUsername, itemProfileUsername2, itemUserInfoContainer,
          ivIntimacy01, logoutContainer, mainNotificationContainer, mineMagicIndicator,
          profileButtonContainerBlurView, profileButtonContainerFl, profileCoverBackground,
          profileCoverBackgroundContainer, rlIndicator, rootContainer, statusBarView,
          stubFollowTip, stubProfileCommodity, stubProfileCpRank, stubProfileDailyFollowGuideContent,
          stubProfileGameRoom, stubProfileKolAuth, stubProfileKtvRoom, stubProfileLiveRoom,
          titleContainer, titlebarBg, tvIntimacy, tvIntimacyTag, tvProAuth, viewAvatar, viewHeader,
          voiceGreetItemView);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing appbar is reported as
    // "com.telmezo.android.renvolix:id/appbar". Only the first missing id in lookup order is
    // named. Fixing it can expose the next one on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with missing
    // fields. When execution arrives here, id still holds the value that stopped the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
