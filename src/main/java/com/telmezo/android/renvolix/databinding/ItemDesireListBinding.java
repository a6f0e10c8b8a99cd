/*
 * Binds the item_desire_list layout to typed fields, so an item's views can be filled without
 * repeated lookups. bind searches the tree under the root for twenty-four children by id, in the
 * order the fields are declared. It stops at the first child that is absent and reports it by
 * name; otherwise it passes all of them, plus the root cast to ConstraintLayout, to the private
 * constructor. Both inflate overloads create the tree from the layout resource and end in bind.
 * getRoot and the root field return the same ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemDesireListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as ViewBinding requires; the public root field holds
   * the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDesireListContentSing;

  @NonNull
  public final ImageView btnDesireListFollow;

  @NonNull
  public final TextView btnDesireListSing;

  /**
   * Typed as the app's own AvatarView, so the view under this id has to be that class or a
   * subclass; otherwise bind fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AvatarView desireListAvatar;

  /**
   * Declared as plain View, so a view of any class under this id binds.
   */
  @NonNull
  public final View desireListBackground;

  @NonNull
  public final TextView desireListContent;

  @NonNull
  public final LinearLayout desireListContentContainer;

  @NonNull
  public final ImageView desireListContentMore;

  @NonNull
  public final TextView desireListFansCount;

  @NonNull
  public final ImageView desireListGender;

  @NonNull
  public final TextView desireListMajorTitle;

  @NonNull
  public final TextView desireListMemberLimitCover;

  @NonNull
  public final TextView desireListMvAuthor;

  @NonNull
  public final TextView desireListMvCount;

  @NonNull
  public final RoundCornerImageView desireListMvCover;

  @NonNull
  public final TextView desireListMvHqmusic;

  @NonNull
  public final TextView desireListMvPoint;

  @NonNull
  public final TextView desireListMvPriority;

  @NonNull
  public final TextView desireListMvTitle;

  @NonNull
  public final TextView desireListUserRecReason;

  /**
   * findChildViewById is generic and returns whatever view it finds, so the check against
   * UserMarkWidgetViewGroup happens at the assignment in bind.
   */
  @NonNull
  public final UserMarkWidgetViewGroup desireListUsername;

  @NonNull
  public final ImageView desireListWishIcon;

  @NonNull
  public final TextView desireListWishTime;

  /**
   * Set from the root view itself by a cast in bind, not from an id lookup, because the search
   * covers only views below the root.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Declared with its exact class, so the layout has to use a Space, or a subclass of it, under
   * this id.
   */
  @NonNull
  public final Space spaceMemberLimitCover;

  /**
   * Parameters follow the field order, and bind passes them by position. Many neighbours share the
   * TextView type, so swapping two in either place still compiles but binds the wrong view to a
   * field.
   */
  private ItemDesireListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDesireListContentSing, @NonNull ImageView btnDesireListFollow,
      @NonNull TextView btnDesireListSing, @NonNull AvatarView desireListAvatar,
      @NonNull View desireListBackground, @NonNull TextView desireListContent,
      @NonNull LinearLayout desireListContentContainer, @NonNull ImageView desireListContentMore,
      @NonNull TextView desireListFansCount, @NonNull ImageView desireListGender,
      @NonNull TextView desireListMajorTitle, @NonNull TextView desireListMemberLimitCover,
      @NonNull TextView desireListMvAuthor, @NonNull TextView desireListMvCount,
      @NonNull RoundCornerImageView desireListMvCover, @NonNull TextView desireListMvHqmusic,
      @NonNull TextView desireListMvPoint, @NonNull TextView desireListMvPriority,
      @NonNull TextView desireListMvTitle, @NonNull TextView desireListUserRecReason,
      @NonNull UserMarkWidgetViewGroup desireListUsername, @NonNull ImageView desireListWishIcon,
      @NonNull TextView desireListWishTime, @NonNull ConstraintLayout root,
      @NonNull Space spaceMemberLimitCover) {
    this.rootView = rootView;
    this.btnDesireListContentSing = btnDesireListContentSing;
    this.btnDesireListFollow = btnDesireListFollow;
    this.btnDesireListSing = btnDesireListSing;
    this.desireListAvatar = desireListAvatar;
    this.desireListBackground = desireListBackground;
    this.desireListContent = desireListContent;
    this.desireListContentContainer = desireListContentContainer;
    this.desireListContentMore = desireListContentMore;
    this.desireListFansCount = desireListFansCount;
    this.desireListGender = desireListGender;
    this.desireListMajorTitle = desireListMajorTitle;
    this.desireListMemberLimitCover = desireListMemberLimitCover;
    this.desireListMvAuthor = desireListMvAuthor;
    this.desireListMvCount = desireListMvCount;
    this.desireListMvCover = desireListMvCover;
    this.desireListMvHqmusic = desireListMvHqmusic;
    this.desireListMvPoint = desireListMvPoint;
    this.desireListMvPriority = desireListMvPriority;
    this.desireListMvTitle = desireListMvTitle;
    this.desireListUserRecReason = desireListUserRecReason;
    this.desireListUsername = desireListUsername;
    this.desireListWishIcon = desireListWishIcon;
    this.desireListWishTime = desireListWishTime;
    this.root = root;
    this.spaceMemberLimitCover = spaceMemberLimitCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates an item with no parent; the root gets no layout params from a container.
   */
  @NonNull
  public static ItemDesireListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDesireListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout params from it, but attaching is done
    // separately. Inflating with attachToRoot true would return the parent, and bind would then
    // cast and search the wrong view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_desire_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDesireListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup. Each step writes id first, so
    // after a break id names the view that was absent.
    missingId: {
      // When several views are absent, only the first in this order is reported, which here is
      // btnDesireListContentSing.
      id = R.id.btnDesireListContentSing;
      TextView btnDesireListContentSing = ViewBindings.findChildViewById(rootView, id);
      if (btnDesireListContentSing == null) {
        break missingId;
      }

      id = R.id.btnDesireListFollow;
      ImageView btnDesireListFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnDesireListFollow == null) {
        break missingId;
      }

      id = R.id.btnDesireListSing;
      TextView btnDesireListSing = ViewBindings.findChildViewById(rootView, id);
      if (btnDesireListSing == null) {
        break missingId;
      }

      id = R.id.desireListAvatar;
      AvatarView desireListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (desireListAvatar == null) {
        break missingId;
      }

      id = R.id.desireListBackground;
      View desireListBackground = ViewBindings.findChildViewById(rootView, id);
      if (desireListBackground == null) {
        break missingId;
      }

      id = R.id.desireListContent;
      TextView desireListContent = ViewBindings.findChildViewById(rootView, id);
      if (desireListContent == null) {
        break missingId;
      }

      id = R.id.desireListContentContainer;
      LinearLayout desireListContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (desireListContentContainer == null) {
        break missingId;
      }

      id = R.id.desireListContentMore;
      ImageView desireListContentMore = ViewBindings.findChildViewById(rootView, id);
      if (desireListContentMore == null) {
        break missingId;
      }

      id = R.id.desireListFansCount;
      TextView desireListFansCount = ViewBindings.findChildViewById(rootView, id);
      if (desireListFansCount == null) {
        break missingId;
      }

      id = R.id.desireListGender;
      ImageView desireListGender = ViewBindings.findChildViewById(rootView, id);
      if (desireListGender == null) {
        break missingId;
      }

      id = R.id.desireListMajorTitle;
      TextView desireListMajorTitle = ViewBindings.findChildViewById(rootView, id);
      if (desireListMajorTitle == null) {
        break missingId;
      }

      id = R.id.desireListMemberLimitCover;
      TextView desireListMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (desireListMemberLimitCover == null) {
        break missingId;
      }

      id = R.id.desireListMvAuthor;
      TextView desireListMvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (desireListMvAuthor == null) {
        break missingId;
      }

      id = R.id.desireListMvCount;
      TextView desireListMvCount = ViewBindings.findChildViewById(rootView, id);
      if (desireListMvCount == null) {
        break missingId;
      }

      id = R.id.desireListMvCover;
      RoundCornerImageView desireListMvCover = ViewBindings.findChildViewById(rootView, id);
      if (desireListMvCover == null) {
        break missingId;
      }

      id = R.id.desireListMvHqmusic;
      TextView desireListMvHqmusic = ViewBindings.findChildViewById(rootView, id);
      if (desireListMvHqmusic == null) {
        break missingId;
      }

      id = R.id.desireListMvPoint;
      TextView desireListMvPoint = ViewBindings.findChildViewById(rootView, id);
      if (desireListMvPoint == null) {
        break missingId;
      }

      id = R.id.desireListMvPriority;
      TextView desireListMvPriority = ViewBindings.findChildViewById(rootView, id);
      if (desireListMvPriority == null) {
        break missingId;
      }

      id = R.id.desireListMvTitle;
      TextView desireListMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (desireListMvTitle == null) {
        break missingId;
      }

      id = R.id.desireListUserRecReason;
      TextView desireListUserRecReason = ViewBindings.findChildViewById(rootView, id);
      if (desireListUserRecReason == null) {
        break missingId;
      }

      id = R.id.desireListUsername;
      UserMarkWidgetViewGroup desireListUsername = ViewBindings.findChildViewById(rootView, id);
      if (desireListUsername == null) {
        break missingId;
      }

      id = R.id.desireListWishIcon;
      ImageView desireListWishIcon = ViewBindings.findChildViewById(rootView, id);
      if (desireListWishIcon == null) {
        break missingId;
      }

      id = R.id.desireListWishTime;
      TextView desireListWishTime = ViewBindings.findChildViewById(rootView, id);
      if (desireListWishTime == null) {
        break missingId;
      }

      // This cast sits among the lookups but has no id of its own. If the root is not a
      // ConstraintLayout, it throws ClassCastException and id is left unused.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.spaceMemberLimitCover;
      Space spaceMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (spaceMemberLimitCover == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and root end up as the same
      // object.
      return new ItemDesireListBinding((ConstraintLayout) rootView, btnDesireListContentSing,
          btnDesireListFollow, btnDesireListSing, desireListAvatar, desireListBackground,
          desireListContent, desireListContentContainer, desireListContentMore, desireListFansCount,
          desireListGender, desireListMajorTitle, desireListMemberLimitCover, desireListMvAuthor,
          desireListMvCount, desireListMvCover, desireListMvHqmusic, desireListMvPoint,
          desireListMvPriority, desireListMvTitle, desireListUserRecReason, desireListUsername,
          desireListWishIcon, desireListWishTime, root, spaceMemberLimitCover);
    }
    // If only the spacer is absent, every earlier lookup succeeds, id holds
    // R.id.spaceMemberLimitCover, and the message ends in id/spaceMemberLimitCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
