/*
 * Holds typed references to the views of the fragment_mine layout, so callers can reach them
 * without repeated findViewById calls. Either inflate overload inflates that layout and hands its
 * root to bind. bind looks up each required child by resource ID in a fixed order and stops at the
 * first one that is absent; otherwise it passes every found view to the private constructor, which
 * stores each in a public final field. The root must be a DragMainContainer, and getRoot and the
 * rootContainer field return that same object. Views are found once, at bind time, so the fields
 * keep pointing at the views that existed then.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.DragMainContainer;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding, whose one method is getRoot. Instances come only from the static inflate
 * and bind methods, because the constructor is private.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The view that bind received, cast to DragMainContainer, kept private and exposed through
   * getRoot. It is the same object as the public rootContainer field, so the two can be used
   * interchangeably.
   */
  @NonNull
  private final DragMainContainer rootView;

  /**
   * Like every public field below, this is final and set once in the constructor from bind's
   * lookups. None is null once bind returns, because bind throws before construction if any lookup
   * fails.
   */
  @NonNull
  public final TextView accountCardDesc;

  @NonNull
  public final ImageView accountCardLogo;

  @NonNull
  public final TextView accountCardTitle;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout appbarInnerContainer;

  /**
   * A Space draws nothing and only takes up room in the layout, so changing its size or visibility
   * moves the views placed against it.
   */
  @NonNull
  public final Space authenticationSpace;

  @NonNull
  public final RoundCornerImageView bannerSaleImage;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * This class gives the ViewPager2 no adapter. It shows no pages until the caller sets one.
   */
  @NonNull
  public final ViewPager2 bottomViewpager;

  /**
   * Bound only as a plain View, so only View methods are available without a cast. The layout may
   * declare any View subclass under this ID and the lookup still succeeds.
   */
  @NonNull
  public final View enterPanelGapline;

  @NonNull
  public final View goldencoinEnterPanel;

  /**
   * A ConstraintLayout Group draws nothing of its own. Changing its visibility applies to every
   * view it references, so visibility set through this field can override visibility set directly
   * on those views.
   */
  @NonNull
  public final Group groupProfileId;

  @NonNull
  public final ImageView intimateActiveTag;

  @NonNull
  public final ConstraintLayout itemMemberEnter;

  @NonNull
  public final LinearLayout itemProfileBarLayout;

  @NonNull
  public final LinearLayout itemProfileBelowAvatarContainer;

  @NonNull
  public final TextView itemProfileConstellation;

  @NonNull
  public final TextView itemProfileDesc;

  @NonNull
  public final RelativeLayout itemProfileDescContainer;

  @NonNull
  public final ImageView itemProfileDescimg;

  @NonNull
  public final TextView itemProfileEdit;

  @NonNull
  public final ImageView itemProfileEditIc;

  @NonNull
  public final LinearLayout itemProfileEditLayout;

  @NonNull
  public final TextView itemProfileFansCount;

  @NonNull
  public final RelativeLayout itemProfileFansLayout;

  @NonNull
  public final TextView itemProfileFansText;

  @NonNull
  public final TextView itemProfileFollowCount;

  @NonNull
  public final RelativeLayout itemProfileFollowLayout;

  @NonNull
  public final TextView itemProfileFollowText;

  @NonNull
  public final TextView itemProfileGame;

  @NonNull
  public final ImageView itemProfileGender;

  @NonNull
  public final TextView itemProfileGiftCount;

  @NonNull
  public final RelativeLayout itemProfileGiftLayout;

  @NonNull
  public final TextView itemProfileGiftText;

  @NonNull
  public final TextView itemProfileId;

  @NonNull
  public final TextView itemProfileIdStart;

  @NonNull
  public final TextView itemProfileJump;

  /**
   * This class sets neither a layout manager nor an adapter on the RecyclerView. Until the caller
   * provides both, it lays out no items.
   */
  @NonNull
  public final RecyclerView itemProfileLabelContainer;

  @NonNull
  public final TextView itemProfileLounge;

  @NonNull
  public final TextView itemProfilePersonalAuthentication;

  @NonNull
  public final TextView itemProfilePlayHistory;

  @NonNull
  public final TextView itemProfileSetting;

  @NonNull
  public final ImageView itemProfileSettingIc;

  @NonNull
  public final RelativeLayout itemProfileSettingLayout;

  /**
   * A HorizontalScrollView accepts only one direct child, so content added at runtime has to go
   * inside that child rather than into this view.
   */
  @NonNull
  public final HorizontalScrollView itemProfileSongLayout;

  @NonNull
  public final View itemProfileSongTop;

  @NonNull
  public final View itemProfileTaskCenterPoint;

  @NonNull
  public final ImageView itemProfileTopBackground;

  @NonNull
  public final RelativeLayout itemProfileTopContainer;

  @NonNull
  public final TextView itemProfileUsername;

  @NonNull
  public final UserMarkWidgetViewGroup itemProfileUsername2;

  @NonNull
  public final View itemTopView;

  @NonNull
  public final ConstraintLayout itemUserInfoContainer;

  @NonNull
  public final CoordinatorLayout mineCoordinatorLayout;

  @NonNull
  public final TextView mineIvCashGuide;

  /**
   * Declared here among the fields, but passed as the second-to-last constructor argument. Its
   * position in the constructor, not here, decides where bind must supply it.
   */
  @NonNull
  public final ImageView mineIvEntryGoldencoin;

  @NonNull
  public final ImageView mineIvEntryGoldencoinInline;

  /**
   * bind only stores this reference; nothing in this class configures the indicator or connects it
   * to bottomViewpager.
   */
  @NonNull
  public final MagicIndicator mineMagicIndicator;

  @NonNull
  public final ConstraintLayout paidRemainTagView;

  @NonNull
  public final TextView paidRemainTagViewCenter;

  @NonNull
  public final ImageView paidRemainTagViewLeft;

  @NonNull
  public final TextView paidRemainTagViewRight;

  @NonNull
  public final RelativeLayout profileFriend;

  @NonNull
  public final TextView profileFriendBottomTxt;

  @NonNull
  public final RoundCornerImageView profileFriendCenterIcon;

  @NonNull
  public final View profileFriendDot;

  @NonNull
  public final ImageView profileFriendImg;

  @NonNull
  public final RoundCornerImageView profileFriendLeftIcon;

  @NonNull
  public final RelativeLayout profileFriendNewContainer;

  @NonNull
  public final TextView profileFriendNewCount;

  @NonNull
  public final TextView profileFriendTxt;

  @NonNull
  public final AvatarView realProfileAvatar;

  @NonNull
  public final RelativeLayout rlMiddle;

  /**
   * Not found by ID like the others: bind fills it by casting the root itself, so it is the same
   * object as rootView and as the value getRoot returns.
   */
  @NonNull
  public final DragMainContainer rootContainer;

  @NonNull
  public final Space silverSpace;

  @NonNull
  public final View statusBarView;

  /**
   * ViewStub.inflate can be called only once, because the stub then removes itself from its
   * parent. After that, this field still points at the detached stub, and the inflated content has
   * to be taken from the view that inflate returns.
   */
  @NonNull
  public final ViewStub stubEasyLoginGuideBind;

  @NonNull
  public final ViewStub stubMineKolAuth;

  @NonNull
  public final ViewStub stubMinePersonalAuthenticationMedalChangeHint;

  @NonNull
  public final ViewStub stubMineUploadManager;

  @NonNull
  public final TextView taskCenter;

  @NonNull
  public final TextView tvProAuth;

  @NonNull
  public final TextView tvSilverTag;

  @NonNull
  public final TextView vPersonalAuthenticationPoint;

  @NonNull
  public final ImageView viewAvatar;

  @NonNull
  public final View viewBlackMask;

  @NonNull
  public final View viewMemberBg;

  @NonNull
  public final TextView vipCardDesc;

  @NonNull
  public final ImageView vipCardLogo;

  @NonNull
  public final TextView vipCardTitle;

  @NonNull
  public final View vipEnterPanel;

  /**
   * Stores each argument unchanged in the field of the same name. Parameters are positional and
   * many share the type TextView, so bind's argument list must follow this order exactly. Swapping
   * two TextView arguments, for example vipCardDesc and vipCardTitle, still compiles, but each
   * field then holds the other's view.
   */
  private FragmentMineBinding(@NonNull DragMainContainer rootView, @NonNull TextView accountCardDesc,
      @NonNull ImageView accountCardLogo, @NonNull TextView accountCardTitle,
      @NonNull AppBarLayout appbar, @NonNull RelativeLayout appbarInnerContainer,
      @NonNull Space authenticationSpace, @NonNull RoundCornerImageView bannerSaleImage,
      @NonNull LinearLayout bottomContainer, @NonNull ViewPager2 bottomViewpager,
      @NonNull View enterPanelGapline, @NonNull View goldencoinEnterPanel,
      @NonNull Group groupProfileId, @NonNull ImageView intimateActiveTag,
      @NonNull ConstraintLayout itemMemberEnter, @NonNull LinearLayout itemProfileBarLayout,
      @NonNull LinearLayout itemProfileBelowAvatarContainer,
      @NonNull TextView itemProfileConstellation, @NonNull TextView itemProfileDesc,
      @NonNull RelativeLayout itemProfileDescContainer, @NonNull ImageView itemProfileDescimg,
      @NonNull TextView itemProfileEdit, @NonNull ImageView itemProfileEditIc,
      @NonNull LinearLayout itemProfileEditLayout, @NonNull TextView itemProfileFansCount,
      @NonNull RelativeLayout itemProfileFansLayout, @NonNull TextView itemProfileFansText,
      @NonNull TextView itemProfileFollowCount, @NonNull RelativeLayout itemProfileFollowLayout,
      @NonNull TextView itemProfileFollowText, @NonNull TextView itemProfileGame,
      @NonNull ImageView itemProfileGender, @NonNull TextView itemProfileGiftCount,
      @NonNull RelativeLayout itemProfileGiftLayout, @NonNull TextView itemProfileGiftText,
      @NonNull TextView itemProfileId, @NonNull TextView itemProfileIdStart,
      @NonNull TextView itemProfileJump, @NonNull RecyclerView itemProfileLabelContainer,
      @NonNull TextView itemProfileLounge, @NonNull TextView itemProfilePersonalAuthentication,
      @NonNull TextView itemProfilePlayHistory, @NonNull TextView itemProfileSetting,
      @NonNull ImageView itemProfileSettingIc, @NonNull RelativeLayout itemProfileSettingLayout,
      @NonNull HorizontalScrollView itemProfileSongLayout, @NonNull View itemProfileSongTop,
      @NonNull View itemProfileTaskCenterPoint, @NonNull ImageView itemProfileTopBackground,
      @NonNull RelativeLayout itemProfileTopContainer, @NonNull TextView itemProfileUsername,
      @NonNull UserMarkWidgetViewGroup itemProfileUsername2, @NonNull View itemTopView,
      @NonNull ConstraintLayout itemUserInfoContainer,
      @NonNull CoordinatorLayout mineCoordinatorLayout, @NonNull TextView mineIvCashGuide,
      @NonNull MagicIndicator mineMagicIndicator, @NonNull ConstraintLayout paidRemainTagView,
      @NonNull TextView paidRemainTagViewCenter, @NonNull ImageView paidRemainTagViewLeft,
      @NonNull TextView paidRemainTagViewRight, @NonNull RelativeLayout profileFriend,
      @NonNull TextView profileFriendBottomTxt,
      @NonNull RoundCornerImageView profileFriendCenterIcon, @NonNull View profileFriendDot,
      @NonNull ImageView profileFriendImg, @NonNull RoundCornerImageView profileFriendLeftIcon,
      @NonNull RelativeLayout profileFriendNewContainer, @NonNull TextView profileFriendNewCount,
      @NonNull TextView profileFriendTxt, @NonNull AvatarView realProfileAvatar,
      @NonNull RelativeLayout rlMiddle, @NonNull DragMainContainer rootContainer,
      @NonNull Space silverSpace, @NonNull View statusBarView,
      @NonNull ViewStub stubEasyLoginGuideBind, @NonNull ViewStub stubMineKolAuth,
      @NonNull ViewStub stubMinePersonalAuthenticationMedalChangeHint,
      @NonNull ViewStub stubMineUploadManager, @NonNull TextView taskCenter,
      @NonNull TextView tvProAuth, @NonNull TextView tvSilverTag,
      @NonNull TextView vPersonalAuthenticationPoint, @NonNull ImageView viewAvatar,
      @NonNull View viewBlackMask, @NonNull View viewMemberBg, @NonNull TextView vipCardDesc,
      @NonNull ImageView vipCardLogo, @NonNull TextView vipCardTitle,
      @NonNull View vipEnterPanel, @NonNull ImageView mineIvEntryGoldencoin,
      @NonNull ImageView mineIvEntryGoldencoinInline) {
    // No null checks are made here, because bind only reaches the constructor after every lookup
    // has returned a view.
    this.rootView = rootView;
    this.accountCardDesc = accountCardDesc;
    this.accountCardLogo = accountCardLogo;
    this.accountCardTitle = accountCardTitle;
    this.appbar = appbar;
    this.appbarInnerContainer = appbarInnerContainer;
    this.authenticationSpace = authenticationSpace;
    this.bannerSaleImage = bannerSaleImage;
    this.bottomContainer = bottomContainer;
    this.bottomViewpager = bottomViewpager;
    this.enterPanelGapline = enterPanelGapline;
    this.goldencoinEnterPanel = goldencoinEnterPanel;
    this.groupProfileId = groupProfileId;
    this.intimateActiveTag = intimateActiveTag;
    this.itemMemberEnter = itemMemberEnter;
    this.itemProfileBarLayout = itemProfileBarLayout;
    this.itemProfileBelowAvatarContainer = itemProfileBelowAvatarContainer;
    this.itemProfileConstellation = itemProfileConstellation;
    this.itemProfileDesc = itemProfileDesc;
    this.itemProfileDescContainer = itemProfileDescContainer;
    this.itemProfileDescimg = itemProfileDescimg;
    this.itemProfileEdit = itemProfileEdit;
    this.itemProfileEditIc = itemProfileEditIc;
    this.itemProfileEditLayout = itemProfileEditLayout;
    this.itemProfileFansCount = itemProfileFansCount;
    this.itemProfileFansLayout = itemProfileFansLayout;
    this.itemProfileFansText = itemProfileFansText;
    this.itemProfileFollowCount = itemProfileFollowCount;
    this.itemProfileFollowLayout = itemProfileFollowLayout;
    this.itemProfileFollowText = itemProfileFollowText;
    this.itemProfileGame = itemProfileGame;
    this.itemProfileGender = itemProfileGender;
    this.itemProfileGiftCount = itemProfileGiftCount;
    this.itemProfileGiftLayout = itemProfileGiftLayout;
    this.itemProfileGiftText = itemProfileGiftText;
    this.itemProfileId = itemProfileId;
    this.itemProfileIdStart = itemProfileIdStart;
    this.itemProfileJump = itemProfileJump;
    this.itemProfileLabelContainer = itemProfileLabelContainer;
    this.itemProfileLounge = itemProfileLounge;
    this.itemProfilePersonalAuthentication = itemProfilePersonalAuthentication;
    this.itemProfilePlayHistory = itemProfilePlayHistory;
    this.itemProfileSetting = itemProfileSetting;
    this.itemProfileSettingIc = itemProfileSettingIc;
    this.itemProfileSettingLayout = itemProfileSettingLayout;
    this.itemProfileSongLayout = itemProfileSongLayout;
    this.itemProfileSongTop = itemProfileSongTop;
    this.itemProfileTaskCenterPoint = itemProfileTaskCenterPoint;
    this.itemProfileTopBackground = itemProfileTopBackground;
    this.itemProfileTopContainer = itemProfileTopContainer;
    this.itemProfileUsername = itemProfileUsername;
    this.itemProfileUsername2 = itemProfileUsername2;
    this.itemTopView = itemTopView;
    this.itemUserInfoContainer = itemUserInfoContainer;
    this.mineCoordinatorLayout = mineCoordinatorLayout;
    this.mineIvCashGuide = mineIvCashGuide;
    this.mineMagicIndicator = mineMagicIndicator;
    this.paidRemainTagView = paidRemainTagView;
    this.paidRemainTagViewCenter = paidRemainTagViewCenter;
    this.paidRemainTagViewLeft = paidRemainTagViewLeft;
    this.paidRemainTagViewRight = paidRemainTagViewRight;
    this.profileFriend = profileFriend;
    this.profileFriendBottomTxt = profileFriendBottomTxt;
    this.profileFriendCenterIcon = profileFriendCenterIcon;
    this.profileFriendDot = profileFriendDot;
    this.profileFriendImg = profileFriendImg;
    this.profileFriendLeftIcon = profileFriendLeftIcon;
    this.profileFriendNewContainer = profileFriendNewContainer;
    this.profileFriendNewCount = profileFriendNewCount;
    this.profileFriendTxt = profileFriendTxt;
    this.realProfileAvatar = realProfileAvatar;
    this.rlMiddle = rlMiddle;
    // The same reference as rootView two fields up; bind passes the root once as rootView and once
    // as rootContainer.
    this.rootContainer = rootContainer;
    this.silverSpace = silverSpace;
    this.statusBarView = statusBarView;
    this.stubEasyLoginGuideBind = stubEasyLoginGuideBind;
    this.stubMineKolAuth = stubMineKolAuth;
    this.stubMinePersonalAuthenticationMedalChangeHint = stubMinePersonalAuthenticationMedalChangeHint;
    this.stubMineUploadManager = stubMineUploadManager;
    this.taskCenter = taskCenter;
    this.tvProAuth = tvProAuth;
    this.tvSilverTag = tvSilverTag;
    this.vPersonalAuthenticationPoint = vPersonalAuthenticationPoint;
    this.viewAvatar = viewAvatar;
    this.viewBlackMask = viewBlackMask;
    this.viewMemberBg = viewMemberBg;
    this.vipCardDesc = vipCardDesc;
    this.vipCardLogo = vipCardLogo;
    this.vipCardTitle = vipCardTitle;
    this.vipEnterPanel = vipEnterPanel;
    // These two come last in the parameter list, although their fields are declared next to
    // mineIvCashGuide. bind also passes them last, which keeps the positions matched.
    this.mineIvEntryGoldencoin = mineIvEntryGoldencoin;
    this.mineIvEntryGoldencoinInline = mineIvEntryGoldencoinInline;
  }

  /**
   * Returns the same DragMainContainer that bind received. When the binding came from inflate with
   * attachToParent false, this root has no parent yet, and the caller must attach it, for example
   * by returning it from a fragment's onCreateView.
   */
  @Override
  @NonNull
  public DragMainContainer getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, the inflater builds no
   * LayoutParams from the root element's layout_ attributes, and the root is left detached for the
   * caller to place.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and, when attachToParent is true, adds the root
   * itself. Passing parent still lets the inflater build LayoutParams for the root from it.
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent. bind needs this,
    // because it casts what it receives to DragMainContainer, and parent would not be that root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // addView with no index appends the root after the parent's existing children, using the
      // LayoutParams produced during inflation.
      parent.addView(root);
    }
    // Any failure to find a required view surfaces from bind after the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_mine hierarchy, of type DragMainContainer. On success
   * every field is filled; on the first missing child a NullPointerException names that ID. The
   * lookups do not depend on each other, so their order only decides which absent ID is reported
   * when several are missing. A root of another type that has all the children up to rl_middle
   * fails at the cast with ClassCastException instead.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: break missingId jumps past the return to the error code below. The block ends
    // in a return, so the error code is reached only through a break.
    missingId: {
      // Example: if account_card_desc is absent, the break two lines down leaves id equal to
      // R.id.account_card_desc. No later view is searched, so the exception names only this first
      // missing view, even if others are absent too.
      id = R.id.account_card_desc;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has the ID. The result is assigned to the declared
      // type, so a view of a different class under this ID fails with ClassCastException rather
      // than the missing-ID error.
      TextView accountCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountCardDesc == null) {
        break missingId;
      }

      id = R.id.account_card_logo;
      ImageView accountCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountCardLogo == null) {
        break missingId;
      }

      id = R.id.account_card_title;
      TextView accountCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountCardTitle == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbar_inner_container;
      RelativeLayout appbarInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (appbarInnerContainer == null) {
        break missingId;
      }

      id = R.id.authentication_space;
      Space authenticationSpace = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSpace == null) {
        break missingId;
      }

      id = R.id.banner_sale_image;
      RoundCornerImageView bannerSaleImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerSaleImage == null) {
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

      id = R.id.enter_panel_gapline;
      View enterPanelGapline = ViewBindings.findChildViewById(rootView, id);
      if (enterPanelGapline == null) {
        break missingId;
      }

      id = R.id.goldencoin_enter_panel;
      View goldencoinEnterPanel = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinEnterPanel == null) {
        break missingId;
      }

      // A Group is itself a View in the hierarchy, so it is found the same way as the visible
      // views around it, even though it draws nothing.
      id = R.id.group_profile_id;
      Group groupProfileId = ViewBindings.findChildViewById(rootView, id);
      if (groupProfileId == null) {
        break missingId;
      }

      id = R.id.intimate_active_tag;
      ImageView intimateActiveTag = ViewBindings.findChildViewById(rootView, id);
      if (intimateActiveTag == null) {
        break missingId;
      }

      id = R.id.item_member_enter;
      ConstraintLayout itemMemberEnter = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberEnter == null) {
        break missingId;
      }

      id = R.id.item_profile_bar_layout;
      LinearLayout itemProfileBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileBarLayout == null) {
        break missingId;
      }

      id = R.id.item_profile_below_avatar_container;
      LinearLayout itemProfileBelowAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileBelowAvatarContainer == null) {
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

      id = R.id.item_profile_desc_container;
      RelativeLayout itemProfileDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileDescContainer == null) {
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

      id = R.id.item_profile_edit_ic;
      ImageView itemProfileEditIc = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileEditIc == null) {
        break missingId;
      }

      id = R.id.item_profile_edit_layout;
      LinearLayout itemProfileEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileEditLayout == null) {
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

      id = R.id.item_profile_fans_text;
      TextView itemProfileFansText = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileFansText == null) {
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

      id = R.id.item_profile_follow_text;
      TextView itemProfileFollowText = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileFollowText == null) {
        break missingId;
      }

      id = R.id.item_profile_game;
      TextView itemProfileGame = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileGame == null) {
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

      id = R.id.item_profile_gift_text;
      TextView itemProfileGiftText = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileGiftText == null) {
        break missingId;
      }

      id = R.id.item_profile_id;
      TextView itemProfileId = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileId == null) {
        break missingId;
      }

      id = R.id.item_profile_id_start;
      TextView itemProfileIdStart = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileIdStart == null) {
        break missingId;
      }

      id = R.id.item_profile_jump;
      TextView itemProfileJump = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileJump == null) {
        break missingId;
      }

      // Only the RecyclerView is bound here; the views of its items are not part of this hierarchy
      // and are not bound by this class.
      id = R.id.item_profile_label_container;
      RecyclerView itemProfileLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileLabelContainer == null) {
        break missingId;
      }

      id = R.id.item_profile_lounge;
      TextView itemProfileLounge = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileLounge == null) {
        break missingId;
      }

      id = R.id.item_profile_personal_authentication;
      TextView itemProfilePersonalAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (itemProfilePersonalAuthentication == null) {
        break missingId;
      }

      id = R.id.item_profile_play_history;
      TextView itemProfilePlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemProfilePlayHistory == null) {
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

      id = R.id.item_profile_setting_layout;
      RelativeLayout itemProfileSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileSettingLayout == null) {
        break missingId;
      }

      id = R.id.item_profile_song_layout;
      HorizontalScrollView itemProfileSongLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileSongLayout == null) {
        break missingId;
      }

      id = R.id.item_profile_song_top;
      View itemProfileSongTop = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileSongTop == null) {
        break missingId;
      }

      id = R.id.item_profile_task_center_point;
      View itemProfileTaskCenterPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileTaskCenterPoint == null) {
        break missingId;
      }

      id = R.id.item_profile_top_background;
      ImageView itemProfileTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileTopBackground == null) {
        break missingId;
      }

      id = R.id.item_profile_top_container;
      RelativeLayout itemProfileTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileTopContainer == null) {
        break missingId;
      }

      id = R.id.item_profile_username;
      TextView itemProfileUsername = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileUsername == null) {
        break missingId;
      }

      // This ID differs from item_profile_username only by its final digit. Both are looked up and
      // held in separate fields with different declared types.
      id = R.id.item_profile_username2;
      UserMarkWidgetViewGroup itemProfileUsername2 = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileUsername2 == null) {
        break missingId;
      }

      id = R.id.item_top_view;
      View itemTopView = ViewBindings.findChildViewById(rootView, id);
      if (itemTopView == null) {
        break missingId;
      }

      id = R.id.item_user_info_container;
      ConstraintLayout itemUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.mine_coordinator_layout;
      CoordinatorLayout mineCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.mine_iv_cash_guide;
      TextView mineIvCashGuide = ViewBindings.findChildViewById(rootView, id);
      if (mineIvCashGuide == null) {
        break missingId;
      }

      id = R.id.mine_magic_indicator;
      MagicIndicator mineMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mineMagicIndicator == null) {
        break missingId;
      }

      id = R.id.paid_remain_tag_view;
      ConstraintLayout paidRemainTagView = ViewBindings.findChildViewById(rootView, id);
      if (paidRemainTagView == null) {
        break missingId;
      }

      id = R.id.paid_remain_tag_view_center;
      TextView paidRemainTagViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (paidRemainTagViewCenter == null) {
        break missingId;
      }

      id = R.id.paid_remain_tag_view_left;
      ImageView paidRemainTagViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (paidRemainTagViewLeft == null) {
        break missingId;
      }

      id = R.id.paid_remain_tag_view_right;
      TextView paidRemainTagViewRight = ViewBindings.findChildViewById(rootView, id);
      if (paidRemainTagViewRight == null) {
        break missingId;
      }

      id = R.id.profile_friend;
      RelativeLayout profileFriend = ViewBindings.findChildViewById(rootView, id);
      if (profileFriend == null) {
        break missingId;
      }

      id = R.id.profile_friend_bottom_txt;
      TextView profileFriendBottomTxt = ViewBindings.findChildViewById(rootView, id);
      if (profileFriendBottomTxt == null) {
        break missingId;
      }

      id = R.id.profile_friend_center_icon;
      RoundCornerImageView profileFriendCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileFriendCenterIcon == null) {
        break missingId;
      }

      id = R.id.profile_friend_dot;
      View profileFriendDot = ViewBindings.findChildViewById(rootView, id);
      if (profileFriendDot == null) {
        break missingId;
      }

      id = R.id.profile_friend_img;
      ImageView profileFriendImg = ViewBindings.findChildViewById(rootView, id);
      if (profileFriendImg == null) {
        break missingId;
      }

      id = R.id.profile_friend_left_icon;
      RoundCornerImageView profileFriendLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileFriendLeftIcon == null) {
        break missingId;
      }

      id = R.id.profile_friend_new_container;
      RelativeLayout profileFriendNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFriendNewContainer == null) {
        break missingId;
      }

      id = R.id.profile_friend_new_count;
      TextView profileFriendNewCount = ViewBindings.findChildViewById(rootView, id);
      if (profileFriendNewCount == null) {
        break missingId;
      }

      id = R.id.profile_friend_txt;
      TextView profileFriendTxt = ViewBindings.findChildViewById(rootView, id);
      if (profileFriendTxt == null) {
        break missingId;
      }

      id = R.id.real_profile_avatar;
      AvatarView realProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (realProfileAvatar == null) {
        break missingId;
      }

      // This is the last search before the root cast. If any ID up to here is missing, the
      // NullPointerException is thrown before the root's type is ever checked.
      id = R.id.rl_middle;
      RelativeLayout rlMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rlMiddle == null) {
        break missingId;
      }

      // The root is obtained by cast instead of by search, because findChildViewById does not
      // match rootView itself. Here a root that is not a DragMainContainer fails with
      // ClassCastException, provided every earlier lookup succeeded.
      DragMainContainer rootContainer = (DragMainContainer) rootView;

      id = R.id.silver_space;
      Space silverSpace = ViewBindings.findChildViewById(rootView, id);
      if (silverSpace == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // A ViewStub can be found only while it is still in the hierarchy. Once it has been inflated
      // it has removed itself, so a second bind on the same root cannot find it as a ViewStub and
      // fails at this step.
      id = R.id.stub_easy_login_guide_bind;
      ViewStub stubEasyLoginGuideBind = ViewBindings.findChildViewById(rootView, id);
      if (stubEasyLoginGuideBind == null) {
        break missingId;
      }

      // Each of the four stubs is required, so bind fails on a root where any one of them has
      // already been inflated, even though the other three are untouched.
      id = R.id.stub_mine_kol_auth;
      ViewStub stubMineKolAuth = ViewBindings.findChildViewById(rootView, id);
      if (stubMineKolAuth == null) {
        break missingId;
      }

      id = R.id.stub_mine_personal_authentication_medal_change_hint;
      ViewStub stubMinePersonalAuthenticationMedalChangeHint = ViewBindings.findChildViewById(rootView, id);
      if (stubMinePersonalAuthenticationMedalChangeHint == null) {
        break missingId;
      }

      id = R.id.stub_mine_upload_manager;
      ViewStub stubMineUploadManager = ViewBindings.findChildViewById(rootView, id);
      if (stubMineUploadManager == null) {
        break missingId;
      }

      id = R.id.task_center;
      TextView taskCenter = ViewBindings.findChildViewById(rootView, id);
      if (taskCenter == null) {
        break missingId;
      }

      id = R.id.tv_pro_auth;
      TextView tvProAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvProAuth == null) {
        break missingId;
      }

      id = R.id.tv_silver_tag;
      TextView tvSilverTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSilverTag == null) {
        break missingId;
      }

      id = R.id.v_personal_authentication_point;
      TextView vPersonalAuthenticationPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPersonalAuthenticationPoint == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      ImageView viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      id = R.id.view_black_mask;
      View viewBlackMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBlackMask == null) {
        break missingId;
      }

      id = R.id.view_member_bg;
      View viewMemberBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMemberBg == null) {
        break missingId;
      }

      id = R.id.vip_card_desc;
      TextView vipCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipCardDesc == null) {
        break missingId;
      }

      id = R.id.vip_card_logo;
      ImageView vipCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipCardLogo == null) {
        break missingId;
      }

      id = R.id.vip_card_title;
      TextView vipCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipCardTitle == null) {
        break missingId;
      }

      id = R.id.vip_enter_panel;
      View vipEnterPanel = ViewBindings.findChildViewById(rootView, id);
      if (vipEnterPanel == null) {
        break missingId;
      }

      // These are the last two lookups, matching their late position in the constructor call
      // below. Moving them earlier would change only which missing ID is reported first.
      id = R.id.mine_iv_entry_goldencoin;
      ImageView mineIvEntryGoldencoin = ViewBindings.findChildViewById(rootView, id);
      if (mineIvEntryGoldencoin == null) {
        break missingId;
      }

      id = R.id.mine_iv_entry_goldencoin_inline;
      ImageView mineIvEntryGoldencoinInline = ViewBindings.findChildViewById(rootView, id);
      if (mineIvEntryGoldencoinInline == null) {
        break missingId;
      }

      // The root is cast a second time here rather than reusing rootContainer. Both refer to the
      // same object, so the rootView and rootContainer fields end up identical. The arguments
      // follow the constructor's parameters one for one, including the two goldencoin views at the
      // end.
      return new FragmentMineBinding((DragMainContainer) rootView, accountCardDesc, accountCardLogo,
          accountCardTitle, appbar, appbarInnerContainer, authenticationSpace, bannerSaleImage,
          bottomContainer, bottomViewpager, enterPanelGapline, goldencoinEnterPanel, groupProfileId,
          intimateActiveTag, itemMemberEnter, itemProfileBarLayout, itemProfileBelowAvatarContainer,
          itemProfileConstellation, itemProfileDesc, itemProfileDescContainer, itemProfileDescimg,
          itemProfileEdit, itemProfileEditIc, itemProfileEditLayout, itemProfileFansCount,
          itemProfileFansLayout, itemProfileFansText, itemProfileFollowCount,
          itemProfileFollowLayout, itemProfileFollowText, itemProfileGame, itemProfileGender,
          itemProfileGiftCount, itemProfileGiftLayout, itemProfileGiftText, itemProfileId,
          itemProfileIdStart, itemProfileJump, itemProfileLabelContainer, itemProfileLounge,
          itemProfilePersonalAuthentication, itemProfilePlayHistory, itemProfileSetting,
          itemProfileSettingIc, itemProfileSettingLayout, itemProfileSongLayout, itemProfileSongTop,
          itemProfileTaskCenterPoint, itemProfileTopBackground, itemProfileTopContainer,
          itemProfileUsername, itemProfileUsername2, itemTopView, itemUserInfoContainer,
          mineCoordinatorLayout, mineIvCashGuide, mineMagicIndicator, paidRemainTagView,
          paidRemainTagViewCenter, paidRemainTagViewLeft, paidRemainTagViewRight, profileFriend,
          profileFriendBottomTxt, profileFriendCenterIcon, profileFriendDot, profileFriendImg,
          profileFriendLeftIcon, profileFriendNewContainer, profileFriendNewCount, profileFriendTxt,
          realProfileAvatar, rlMiddle, rootContainer, silverSpace, statusBarView,
          stubEasyLoginGuideBind, stubMineKolAuth, stubMinePersonalAuthenticationMedalChangeHint,
          stubMineUploadManager, taskCenter, tvProAuth, tvSilverTag, vPersonalAuthenticationPoint,
          viewAvatar, viewBlackMask, viewMemberBg, vipCardDesc, vipCardLogo, vipCardTitle,
          vipEnterPanel, mineIvEntryGoldencoin, mineIvEntryGoldencoinInline);
    }
    // Reached only through a break. getResourceName turns the saved int ID into text of the form
    // package:id/entry, for example ending in id/appbar when appbar was absent. If the ID is
    // unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw int, so the missing view can be
    // looked up directly in the layout XML.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
