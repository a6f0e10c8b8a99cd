/*
 * Gives typed, named access to the views of one inflated screen layout, so callers need no
 * findViewById calls or casts. The two inflate methods inflate R.layout.activity_create_ktv,
 * optionally add it to a parent, and pass the result to bind. bind looks up each required child by
 * its id in a fixed order. It then either passes all of them to the private constructor or throws
 * a NullPointerException naming the first id it could not find. Every field is final and set once,
 * so a binding describes exactly one view tree, and inflating again yields a new, independent
 * binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.KaraSwitch;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftTextButton;

import tech.renlefen.mgp.wrapper.R;

/**
 * Instances come only from bind, because the constructor is private and bind is its only caller,
 * so on any instance each field holds a view found under the same root. The class keeps no
 * listeners or other state and never changes its views' properties; configuring them is left to
 * whoever holds the binding.
 */
public final class ActivityCreateKtvBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot. It is the same object passed to bind and
   * is cast there to ConstraintLayout, so a root of another type fails with ClassCastException
   * only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View announcementSplitLine;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final View createKtvGuideViewHolder;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ShapeableImageView ivActivityBanner;

  @NonNull
  public final ImageView ivActivityRightArrow;

  @NonNull
  public final EditText ktvAnnouncement;

  @NonNull
  public final RelativeLayout ktvAnnouncementContainer;

  @NonNull
  public final TextView ktvAnnouncementCount;

  @NonNull
  public final TextView ktvAnnouncementNewTip;

  @NonNull
  public final LinearLayout ktvBgChange;

  @NonNull
  public final LinearLayout ktvBgChangeContainer;

  @NonNull
  public final TextView ktvBgChangeText;

  @NonNull
  public final RoundCornerImageView ktvBgImage;

  @NonNull
  public final CftTextButton ktvCoverAddSticker;

  @NonNull
  public final TextView ktvCoverChangeLabel;

  @NonNull
  public final TextView ktvCreateRoomMode;

  /**
   * A ConstraintLayout Group is itself a View with an id, which is why bind finds it like the
   * others; changing its visibility also applies that visibility to the views the layout lists as
   * its members.
   */
  @NonNull
  public final Group ktvCreateRoomModeGroup;

  @NonNull
  public final TextView ktvCreateRoomModeNew;

  @NonNull
  public final CftTextButton ktvCreateRoomModeNewTag;

  @NonNull
  public final TextView ktvCreateRoomModeNormal;

  @NonNull
  public final TextView ktvCreateRoomNameRandom;

  @NonNull
  public final TextView ktvCreateRoomType;

  @NonNull
  public final Group ktvCreateRoomTypeGroup;

  @NonNull
  public final TextView ktvCreateRoomTypeNormal;

  @NonNull
  public final TextView ktvCreateRoomTypeSocial;

  @NonNull
  public final CftTextButton ktvCreateRoomTypeSocialTag;

  @NonNull
  public final TextView ktvEditDone;

  @NonNull
  public final KaraSwitch ktvLiveMode;

  @NonNull
  public final LinearLayout ktvLiveModeLayout;

  @NonNull
  public final TextView ktvNameCount;

  @NonNull
  public final EditText ktvNameEdit;

  @NonNull
  public final ConstraintLayout ktvNameEditContainer;

  @NonNull
  public final ImageView ktvNameEmpty;

  @NonNull
  public final RoundCornerImageView ktvOwnerAvatar;

  @NonNull
  public final RoundCornerImageView ktvOwnerAvatarSticker;

  @NonNull
  public final TextView ktvOwnerName;

  @NonNull
  public final RelativeLayout ktvOwnerNameContainer;

  @NonNull
  public final LinearLayout ktvPermissionContainer;

  @NonNull
  public final ImageView ktvPermissionIcon;

  @NonNull
  public final TextView ktvPermissionText;

  @NonNull
  public final LinearLayout ktvPushContainer;

  @NonNull
  public final ImageView ktvPushIcon;

  @NonNull
  public final TextView ktvSave;

  @NonNull
  public final ConstraintLayout ktvTagChangeContainer;

  /**
   * Nothing in this class sets an adapter, so the list shows no rows until the holder of the
   * binding provides one.
   */
  @NonNull
  public final RecyclerView ktvTagChangeRv;

  @NonNull
  public final TextView ktvTagChangeTitle;

  @NonNull
  public final TextView ktvTagChangeTitleDislike;

  @NonNull
  public final TextView ktvTitle;

  @NonNull
  public final LinearLayout llActivityContainer;

  @NonNull
  public final TextView newRoomModeExchange;

  @NonNull
  public final TextView pushText;

  /**
   * An ImageView whose id is root; it is not the binding's top-level view, which getRoot returns
   * from rootView instead.
   */
  @NonNull
  public final ImageView root;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final View split1;

  @NonNull
  public final View split2;

  @NonNull
  public final View split3;

  @NonNull
  public final View split4;

  @NonNull
  public final View statusBarView;

  /**
   * Holds the stub itself, not what it inflates. Once the stub is inflated it is taken out of the
   * hierarchy, so this reference no longer points at a displayed view; use the view returned by
   * its inflate call instead.
   */
  @NonNull
  public final ViewStub stubKtvRoomTypeTip;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView tvActivityName;

  /**
   * Only stores its arguments; it checks nothing and relies on bind having rejected nulls.
   * Parameters are positional and many share a type, such as View or TextView, so swapping two in
   * bind's call would still compile and silently bind the wrong views. Keep this list and that
   * call in the same order.
   */
  private ActivityCreateKtvBinding(@NonNull ConstraintLayout rootView,
      @NonNull View announcementSplitLine, @NonNull ConstraintLayout avatarContainer,
      @NonNull View createKtvGuideViewHolder, @NonNull EmptyView emptyView,
      @NonNull ShapeableImageView ivActivityBanner, @NonNull ImageView ivActivityRightArrow,
      @NonNull EditText ktvAnnouncement, @NonNull RelativeLayout ktvAnnouncementContainer,
      @NonNull TextView ktvAnnouncementCount, @NonNull TextView ktvAnnouncementNewTip,
      @NonNull LinearLayout ktvBgChange, @NonNull LinearLayout ktvBgChangeContainer,
      @NonNull TextView ktvBgChangeText, @NonNull RoundCornerImageView ktvBgImage,
      @NonNull CftTextButton ktvCoverAddSticker, @NonNull TextView ktvCoverChangeLabel,
      @NonNull TextView ktvCreateRoomMode, @NonNull Group ktvCreateRoomModeGroup,
      @NonNull TextView ktvCreateRoomModeNew, @NonNull CftTextButton ktvCreateRoomModeNewTag,
      @NonNull TextView ktvCreateRoomModeNormal, @NonNull TextView ktvCreateRoomNameRandom,
      @NonNull TextView ktvCreateRoomType, @NonNull Group ktvCreateRoomTypeGroup,
      @NonNull TextView ktvCreateRoomTypeNormal, @NonNull TextView ktvCreateRoomTypeSocial,
      @NonNull CftTextButton ktvCreateRoomTypeSocialTag, @NonNull TextView ktvEditDone,
      @NonNull KaraSwitch ktvLiveMode, @NonNull LinearLayout ktvLiveModeLayout,
      @NonNull TextView ktvNameCount, @NonNull EditText ktvNameEdit,
      @NonNull ConstraintLayout ktvNameEditContainer, @NonNull ImageView ktvNameEmpty,
      @NonNull RoundCornerImageView ktvOwnerAvatar,
      @NonNull RoundCornerImageView ktvOwnerAvatarSticker, @NonNull TextView ktvOwnerName,
      @NonNull RelativeLayout ktvOwnerNameContainer, @NonNull LinearLayout ktvPermissionContainer,
      @NonNull ImageView ktvPermissionIcon, @NonNull TextView ktvPermissionText,
      @NonNull LinearLayout ktvPushContainer, @NonNull ImageView ktvPushIcon,
      @NonNull TextView ktvSave, @NonNull ConstraintLayout ktvTagChangeContainer,
      @NonNull RecyclerView ktvTagChangeRv, @NonNull TextView ktvTagChangeTitle,
      @NonNull TextView ktvTagChangeTitleDislike, @NonNull TextView ktvTitle,
      @NonNull LinearLayout llActivityContainer, @NonNull TextView newRoomModeExchange,
      @NonNull TextView pushText, @NonNull ImageView root, @NonNull ScrollView scrollContainer,
      @NonNull View split1, @NonNull View split2, @NonNull View split3, @NonNull View split4,
      @NonNull View statusBarView, @NonNull ViewStub stubKtvRoomTypeTip,
      @NonNull RelativeLayout toolbar, @NonNull ImageView toolbarBack,
      @NonNull TextView tvActivityName) {
    // Each field receives the argument of the same name; the order of these assignments has no
    // effect, since nothing reads a field during construction.
    this.rootView = rootView;
    this.announcementSplitLine = announcementSplitLine;
    this.avatarContainer = avatarContainer;
    this.createKtvGuideViewHolder = createKtvGuideViewHolder;
    this.emptyView = emptyView;
    this.ivActivityBanner = ivActivityBanner;
    this.ivActivityRightArrow = ivActivityRightArrow;
    this.ktvAnnouncement = ktvAnnouncement;
    this.ktvAnnouncementContainer = ktvAnnouncementContainer;
    this.ktvAnnouncementCount = ktvAnnouncementCount;
    this.ktvAnnouncementNewTip = ktvAnnouncementNewTip;
    this.ktvBgChange = ktvBgChange;
    this.ktvBgChangeContainer = ktvBgChangeContainer;
    this.ktvBgChangeText = ktvBgChangeText;
    this.ktvBgImage = ktvBgImage;
    this.ktvCoverAddSticker = ktvCoverAddSticker;
    this.ktvCoverChangeLabel = ktvCoverChangeLabel;
    this.ktvCreateRoomMode = ktvCreateRoomMode;
    this.ktvCreateRoomModeGroup = ktvCreateRoomModeGroup;
    this.ktvCreateRoomModeNew = ktvCreateRoomModeNew;
    this.ktvCreateRoomModeNewTag = ktvCreateRoomModeNewTag;
    this.ktvCreateRoomModeNormal = ktvCreateRoomModeNormal;
    this.ktvCreateRoomNameRandom = ktvCreateRoomNameRandom;
    this.ktvCreateRoomType = ktvCreateRoomType;
    this.ktvCreateRoomTypeGroup = ktvCreateRoomTypeGroup;
    this.ktvCreateRoomTypeNormal = ktvCreateRoomTypeNormal;
    this.ktvCreateRoomTypeSocial = ktvCreateRoomTypeSocial;
    this.ktvCreateRoomTypeSocialTag = ktvCreateRoomTypeSocialTag;
    this.ktvEditDone = ktvEditDone;
    this.ktvLiveMode = ktvLiveMode;
    this.ktvLiveModeLayout = ktvLiveModeLayout;
    this.ktvNameCount = ktvNameCount;
    this.ktvNameEdit = ktvNameEdit;
    this.ktvNameEditContainer = ktvNameEditContainer;
    this.ktvNameEmpty = ktvNameEmpty;
    this.ktvOwnerAvatar = ktvOwnerAvatar;
    this.ktvOwnerAvatarSticker = ktvOwnerAvatarSticker;
    this.ktvOwnerName = ktvOwnerName;
    this.ktvOwnerNameContainer = ktvOwnerNameContainer;
    this.ktvPermissionContainer = ktvPermissionContainer;
    this.ktvPermissionIcon = ktvPermissionIcon;
    this.ktvPermissionText = ktvPermissionText;
    this.ktvPushContainer = ktvPushContainer;
    this.ktvPushIcon = ktvPushIcon;
    this.ktvSave = ktvSave;
    this.ktvTagChangeContainer = ktvTagChangeContainer;
    this.ktvTagChangeRv = ktvTagChangeRv;
    this.ktvTagChangeTitle = ktvTagChangeTitle;
    this.ktvTagChangeTitleDislike = ktvTagChangeTitleDislike;
    this.ktvTitle = ktvTitle;
    this.llActivityContainer = llActivityContainer;
    this.newRoomModeExchange = newRoomModeExchange;
    this.pushText = pushText;
    this.root = root;
    this.scrollContainer = scrollContainer;
    this.split1 = split1;
    this.split2 = split2;
    this.split3 = split3;
    this.split4 = split4;
    this.statusBarView = statusBarView;
    this.stubKtvRoomTypeTip = stubKtvRoomTypeTip;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.tvActivityName = tvActivityName;
  }

  /**
   * Fulfils ViewBinding by returning the top-level view, the one to pass to setContentView or to
   * add to a parent. No lookup happens here; the stored reference is returned as is.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. Without a parent the inflater
   * cannot build layout parameters, so layout_width, layout_height and other layout attributes on
   * the root element are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivityCreateKtvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies layout parameters for the inflated root even if
   * attachToParent is false.
   */
  @NonNull
  public static ActivityCreateKtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent;
    // with true it would return the parent, and bind would then cast the parent to
    // ConstraintLayout and search from it.
    View root = inflater.inflate(R.layout.activity_create_ktv, parent, false);
    // Attaching is done by hand after inflation. Calling with attachToParent true and a null
    // parent throws NullPointerException here, so true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the root just inflated, which is not yet attached to a window when no parent
    // is given; finding views by id does not need attachment.
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere, as long as it is a ConstraintLayout holding
   * every id below. Each lookup goes through ViewBindings.findChildViewById, which searches the
   * children of rootView and their descendants rather than rootView itself. The result type of
   * that call is inferred from the variable it is assigned to. A view found under the right id but
   * of another class therefore fails with ClassCastException at that assignment, not with the
   * missing-view error.
   */
  @NonNull
  public static ActivityCreateKtvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it, skipping the return.
    // Checks stop at the first missing view, so only that one is reported. For example, if
    // avatarContainer is absent, id still holds R.id.avatarContainer when the block is left, the
    // exception names it, and emptyView and the remaining ids are never searched.
    missingId: {
      id = R.id.announcementSplitLine;
      View announcementSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (announcementSplitLine == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.createKtvGuideViewHolder;
      View createKtvGuideViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (createKtvGuideViewHolder == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Resource ids with underscores, such as iv_activity_banner, map to camelCase variables and
      // fields like ivActivityBanner; search the layout by the id, not the field name.
      id = R.id.iv_activity_banner;
      ShapeableImageView ivActivityBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBanner == null) {
        break missingId;
      }

      id = R.id.iv_activity_right_arrow;
      ImageView ivActivityRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityRightArrow == null) {
        break missingId;
      }

      id = R.id.ktvAnnouncement;
      EditText ktvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ktvAnnouncement == null) {
        break missingId;
      }

      id = R.id.ktvAnnouncementContainer;
      RelativeLayout ktvAnnouncementContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvAnnouncementContainer == null) {
        break missingId;
      }

      id = R.id.ktvAnnouncementCount;
      TextView ktvAnnouncementCount = ViewBindings.findChildViewById(rootView, id);
      if (ktvAnnouncementCount == null) {
        break missingId;
      }

      id = R.id.ktvAnnouncementNewTip;
      TextView ktvAnnouncementNewTip = ViewBindings.findChildViewById(rootView, id);
      if (ktvAnnouncementNewTip == null) {
        break missingId;
      }

      id = R.id.ktvBgChange;
      LinearLayout ktvBgChange = ViewBindings.findChildViewById(rootView, id);
      if (ktvBgChange == null) {
        break missingId;
      }

      id = R.id.ktvBgChangeContainer;
      LinearLayout ktvBgChangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvBgChangeContainer == null) {
        break missingId;
      }

      id = R.id.ktvBgChangeText;
      TextView ktvBgChangeText = ViewBindings.findChildViewById(rootView, id);
      if (ktvBgChangeText == null) {
        break missingId;
      }

      id = R.id.ktvBgImage;
      RoundCornerImageView ktvBgImage = ViewBindings.findChildViewById(rootView, id);
      if (ktvBgImage == null) {
        break missingId;
      }

      id = R.id.ktvCoverAddSticker;
      CftTextButton ktvCoverAddSticker = ViewBindings.findChildViewById(rootView, id);
      if (ktvCoverAddSticker == null) {
        break missingId;
      }

      id = R.id.ktvCoverChangeLabel;
      TextView ktvCoverChangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ktvCoverChangeLabel == null) {
        break missingId;
      }

      id = R.id.ktvCreateRoomMode;
      TextView ktvCreateRoomMode = ViewBindings.findChildViewById(rootView, id);
      if (ktvCreateRoomMode == null) {
        break missingId;
      }

      // Both Group ids use the same mechanism; a Group holds no children of its own, so it only
      // needs to exist under rootView.
      id = R.id.ktvCreateRoomModeGroup;
      Group ktvCreateRoomModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (ktvCreateRoomModeGroup == null) {
        break missingId;
      }

      id = R.id.ktvCreateRoomModeNew;
      TextView ktvCreateRoomModeNew = ViewBindings.findChildViewById(rootView, id);
      if (ktvCreateRoomModeNew == null) {
        break missingId;
      }

      id = R.id.ktvCreateRoomModeNewTag;
      CftTextButton ktvCreateRoomModeNewTag = ViewBindings.findChildViewById(rootView, id);
      if (ktvCreateRoomModeNewTag == null) {
        break missingId;
      }

      id = R.id.ktvCreateRoomModeNormal;
      TextView ktvCreateRoomModeNormal = ViewBindings.findChildViewById(rootView, id);
      if (ktvCreateRoomModeNormal == null) {
        break missingId;
      }

      id = R.id.ktvCreateRoomNameRandom;
      TextView ktvCreateRoomNameRandom = ViewBindings.findChildViewById(rootView, id);
      if (ktvCreateRoomNameRandom == null) {
        break missingId;
      }

      id = R.id.ktvCreateRoomType;
      TextView ktvCreateRoomType = ViewBindings.findChildViewById(rootView, id);
      if (ktvCreateRoomType == null) {
        break missingId;
      }

      id = R.id.ktvCreateRoomTypeGroup;
      Group ktvCreateRoomTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (ktvCreateRoomTypeGroup == null) {
        break missingId;
      }

      id = R.id.ktvCreateRoomTypeNormal;
      TextView ktvCreateRoomTypeNormal = ViewBindings.findChildViewById(rootView, id);
      if (ktvCreateRoomTypeNormal == null) {
        break missingId;
      }

      id = R.id.ktvCreateRoomTypeSocial;
      TextView ktvCreateRoomTypeSocial = ViewBindings.findChildViewById(rootView, id);
      if (ktvCreateRoomTypeSocial == null) {
        break missingId;
      }

      id = R.id.ktvCreateRoomTypeSocialTag;
      CftTextButton ktvCreateRoomTypeSocialTag = ViewBindings.findChildViewById(rootView, id);
      if (ktvCreateRoomTypeSocialTag == null) {
        break missingId;
      }

      id = R.id.ktvEditDone;
      TextView ktvEditDone = ViewBindings.findChildViewById(rootView, id);
      if (ktvEditDone == null) {
        break missingId;
      }

      id = R.id.ktvLiveMode;
      KaraSwitch ktvLiveMode = ViewBindings.findChildViewById(rootView, id);
      if (ktvLiveMode == null) {
        break missingId;
      }

      id = R.id.ktvLiveModeLayout;
      LinearLayout ktvLiveModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktvLiveModeLayout == null) {
        break missingId;
      }

      id = R.id.ktvNameCount;
      TextView ktvNameCount = ViewBindings.findChildViewById(rootView, id);
      if (ktvNameCount == null) {
        break missingId;
      }

      id = R.id.ktvNameEdit;
      EditText ktvNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (ktvNameEdit == null) {
        break missingId;
      }

      id = R.id.ktvNameEditContainer;
      ConstraintLayout ktvNameEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvNameEditContainer == null) {
        break missingId;
      }

      id = R.id.ktvNameEmpty;
      ImageView ktvNameEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ktvNameEmpty == null) {
        break missingId;
      }

      id = R.id.ktvOwnerAvatar;
      RoundCornerImageView ktvOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ktvOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.ktvOwnerAvatarSticker;
      RoundCornerImageView ktvOwnerAvatarSticker = ViewBindings.findChildViewById(rootView, id);
      if (ktvOwnerAvatarSticker == null) {
        break missingId;
      }

      id = R.id.ktvOwnerName;
      TextView ktvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (ktvOwnerName == null) {
        break missingId;
      }

      id = R.id.ktvOwnerNameContainer;
      RelativeLayout ktvOwnerNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvOwnerNameContainer == null) {
        break missingId;
      }

      id = R.id.ktvPermissionContainer;
      LinearLayout ktvPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvPermissionContainer == null) {
        break missingId;
      }

      id = R.id.ktvPermissionIcon;
      ImageView ktvPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ktvPermissionIcon == null) {
        break missingId;
      }

      id = R.id.ktvPermissionText;
      TextView ktvPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (ktvPermissionText == null) {
        break missingId;
      }

      id = R.id.ktvPushContainer;
      LinearLayout ktvPushContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvPushContainer == null) {
        break missingId;
      }

      id = R.id.ktvPushIcon;
      ImageView ktvPushIcon = ViewBindings.findChildViewById(rootView, id);
      if (ktvPushIcon == null) {
        break missingId;
      }

      id = R.id.ktvSave;
      TextView ktvSave = ViewBindings.findChildViewById(rootView, id);
      if (ktvSave == null) {
        break missingId;
      }

      id = R.id.ktvTagChangeContainer;
      ConstraintLayout ktvTagChangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvTagChangeContainer == null) {
        break missingId;
      }

      id = R.id.ktvTagChangeRv;
      RecyclerView ktvTagChangeRv = ViewBindings.findChildViewById(rootView, id);
      if (ktvTagChangeRv == null) {
        break missingId;
      }

      id = R.id.ktvTagChangeTitle;
      TextView ktvTagChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvTagChangeTitle == null) {
        break missingId;
      }

      id = R.id.ktvTagChangeTitleDislike;
      TextView ktvTagChangeTitleDislike = ViewBindings.findChildViewById(rootView, id);
      if (ktvTagChangeTitleDislike == null) {
        break missingId;
      }

      id = R.id.ktvTitle;
      TextView ktvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvTitle == null) {
        break missingId;
      }

      id = R.id.llActivityContainer;
      LinearLayout llActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActivityContainer == null) {
        break missingId;
      }

      id = R.id.newRoomModeExchange;
      TextView newRoomModeExchange = ViewBindings.findChildViewById(rootView, id);
      if (newRoomModeExchange == null) {
        break missingId;
      }

      id = R.id.pushText;
      TextView pushText = ViewBindings.findChildViewById(rootView, id);
      if (pushText == null) {
        break missingId;
      }

      // R.id.root is an ordinary child id. This lookup finds a descendant ImageView, not rootView,
      // because findChildViewById never matches the view it starts from.
      id = R.id.root;
      ImageView root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.split1;
      View split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.split2;
      View split2 = ViewBindings.findChildViewById(rootView, id);
      if (split2 == null) {
        break missingId;
      }

      id = R.id.split3;
      View split3 = ViewBindings.findChildViewById(rootView, id);
      if (split3 == null) {
        break missingId;
      }

      id = R.id.split4;
      View split4 = ViewBindings.findChildViewById(rootView, id);
      if (split4 == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The stub is found only while it is still in the tree, so bind must run before it is
      // inflated; binding a tree in which the stub was already replaced fails, since no ViewStub
      // with this id remains.
      id = R.id.stubKtvRoomTypeTip;
      ViewStub stubKtvRoomTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (stubKtvRoomTypeTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Last lookup: if it succeeds, every required view is present and control falls through to
      // the return below.
      id = R.id.tvActivityName;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      // Positions here must line up with the constructor's parameters. The cast of rootView
      // happens only now, after all 63 lookups, so a missing view is reported before a wrong root
      // type would be.
      return new ActivityCreateKtvBinding((ConstraintLayout) rootView, announcementSplitLine,
          avatarContainer, createKtvGuideViewHolder, emptyView, ivActivityBanner,
          ivActivityRightArrow, ktvAnnouncement, ktvAnnouncementContainer, ktvAnnouncementCount,
          ktvAnnouncementNewTip, ktvBgChange, ktvBgChangeContainer, ktvBgChangeText, ktvBgImage,
          ktvCoverAddSticker, ktvCoverChangeLabel, ktvCreateRoomMode, ktvCreateRoomModeGroup,
          ktvCreateRoomModeNew, ktvCreateRoomModeNewTag, ktvCreateRoomModeNormal,
          ktvCreateRoomNameRandom, ktvCreateRoomType, ktvCreateRoomTypeGroup,
          ktvCreateRoomTypeNormal, ktvCreateRoomTypeSocial, ktvCreateRoomTypeSocialTag,
          ktvEditDone, ktvLiveMode, ktvLiveModeLayout, ktvNameCount, ktvNameEdit,
          ktvNameEditContainer, ktvNameEmpty, ktvOwnerAvatar, ktvOwnerAvatarSticker, ktvOwnerName,
          ktvOwnerNameContainer, ktvPermissionContainer, ktvPermissionIcon, ktvPermissionText,
          ktvPushContainer, ktvPushIcon, ktvSave, ktvTagChangeContainer, ktvTagChangeRv,
          ktvTagChangeTitle, ktvTagChangeTitleDislike, ktvTitle, llActivityContainer,
          newRoomModeExchange, pushText, root, scrollContainer, split1, split2, split3, split4,
          statusBarView, stubKtvRoomTypeTip, toolbar, toolbarBack, tvActivityName);
    }
    // Reached only through a break, when id holds the first id that was not found. getResourceName
    // turns the integer into the full package:type/entry name, ending in id/ktvSave for example.
    // If the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object, and
    // the message identifies which id the inflated tree lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
