/*
 * Binds the opened fans-group dialog layout to typed references for its child views. A caller
 * either inflates the layout through one of the two inflate overloads or passes an already
 * inflated root to bind. Both paths end in bind, which finds every required child, wraps the club
 * label child in its own binding and builds the holder. Each call gives a new holder whose fields
 * never change afterwards, and getRoot returns the root it was built from.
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

import com.telmezo.android.renvolix.section.me.widget.OverlapUserPhotoWidget;
import com.telmezo.android.renvolix.widget.AvatarView;

/**
 * Holds one final reference per required child plus the root. Instances come only from bind,
 * because the constructor is private, so a holder never exists with a missing child.
 */
public final class DialogLiveOpenedFansGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final View clubInfoBg;

  /**
   * Stored as the nested binding rather than a plain View. Its root is the child found under the
   * clubLabel id, so its own children are reached through this object.
   */
  @NonNull
  public final LayoutLiveFansLabelBinding clubLabel;

  @NonNull
  public final TextView clubLabelExpiredTime;

  @NonNull
  public final TextView clubLabelRenewHint;

  @NonNull
  public final ImageView clubLabelRuleIcon;

  @NonNull
  public final TextView clubLabelTile;

  @NonNull
  public final ProgressBar clubLevelProgress;

  @NonNull
  public final TextView clubLevelProgressHint;

  @NonNull
  public final TextView clubLevelText;

  @NonNull
  public final AvatarView clubOwnerAvatar;

  @NonNull
  public final View clubOwnerAvatarBg;

  @NonNull
  public final TextView clubOwnerName;

  @NonNull
  public final RecyclerView clubTaskList;

  @NonNull
  public final TextView clubTaskTitle;

  @NonNull
  public final View emptyHolder;

  @NonNull
  public final OverlapUserPhotoWidget fansClubUsersAvatar;

  /**
   * A ConstraintLayout Group is looked up by id like the other children. As a constraint helper it
   * refers to sibling views rather than containing them.
   */
  @NonNull
  public final Group fansGoup;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivRightJump;

  @NonNull
  public final View jumpMemberList;

  @NonNull
  public final TextView tvRightJump;

  private DialogLiveOpenedFansGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull View clubInfoBg,
      @NonNull LayoutLiveFansLabelBinding clubLabel, @NonNull TextView clubLabelExpiredTime,
      @NonNull TextView clubLabelRenewHint, @NonNull ImageView clubLabelRuleIcon,
      @NonNull TextView clubLabelTile, @NonNull ProgressBar clubLevelProgress,
      @NonNull TextView clubLevelProgressHint, @NonNull TextView clubLevelText,
      @NonNull AvatarView clubOwnerAvatar, @NonNull View clubOwnerAvatarBg,
      @NonNull TextView clubOwnerName, @NonNull RecyclerView clubTaskList,
      @NonNull TextView clubTaskTitle, @NonNull View emptyHolder,
      @NonNull OverlapUserPhotoWidget fansClubUsersAvatar, @NonNull Group fansGoup,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivRightJump, @NonNull View jumpMemberList,
      @NonNull TextView tvRightJump) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.clubInfoBg = clubInfoBg;
    this.clubLabel = clubLabel;
    this.clubLabelExpiredTime = clubLabelExpiredTime;
    this.clubLabelRenewHint = clubLabelRenewHint;
    this.clubLabelRuleIcon = clubLabelRuleIcon;
    this.clubLabelTile = clubLabelTile;
    this.clubLevelProgress = clubLevelProgress;
    this.clubLevelProgressHint = clubLevelProgressHint;
    this.clubLevelText = clubLevelText;
    this.clubOwnerAvatar = clubOwnerAvatar;
    this.clubOwnerAvatarBg = clubOwnerAvatarBg;
    this.clubOwnerName = clubOwnerName;
    this.clubTaskList = clubTaskList;
    this.clubTaskTitle = clubTaskTitle;
    this.emptyHolder = emptyHolder;
    this.fansClubUsersAvatar = fansClubUsersAvatar;
    this.fansGoup = fansGoup;
    this.ivQuestion = ivQuestion;
    this.ivRightJump = ivRightJump;
    this.jumpMemberList = jumpMemberList;
    this.tvRightJump = tvRightJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveOpenedFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveOpenedFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams suited to it, but attaching is left to
    // the branch below. If attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(2131558876, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view exception can be thrown while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogLiveOpenedFansGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Every break jumps past the return to the throw below, with id holding the value of the
    // lookup that failed.
    missingId: {
      id = 2131362951;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of another class with this id throws ClassCastException rather than breaking out.
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = 2131363731;
      View clubInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (clubInfoBg == null) {
        break missingId;
      }

      id = 2131363732;
      View clubLabel = ViewBindings.findChildViewById(rootView, id);
      if (clubLabel == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups of this layout run.
      LayoutLiveFansLabelBinding binding_clubLabel = LayoutLiveFansLabelBinding.bind(clubLabel);

      id = 2131363733;
      TextView clubLabelExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (clubLabelExpiredTime == null) {
        break missingId;
      }

      id = 2131363734;
      TextView clubLabelRenewHint = ViewBindings.findChildViewById(rootView, id);
      if (clubLabelRenewHint == null) {
        break missingId;
      }

      id = 2131363735;
      ImageView clubLabelRuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (clubLabelRuleIcon == null) {
        break missingId;
      }

      id = 2131363736;
      TextView clubLabelTile = ViewBindings.findChildViewById(rootView, id);
      if (clubLabelTile == null) {
        break missingId;
      }

      id = 2131363737;
      ProgressBar clubLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (clubLevelProgress == null) {
        break missingId;
      }

      id = 2131363738;
      TextView clubLevelProgressHint = ViewBindings.findChildViewById(rootView, id);
      if (clubLevelProgressHint == null) {
        break missingId;
      }

      id = 2131363739;
      TextView clubLevelText = ViewBindings.findChildViewById(rootView, id);
      if (clubLevelText == null) {
        break missingId;
      }

      id = 2131363740;
      AvatarView clubOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clubOwnerAvatar == null) {
        break missingId;
      }

      id = 2131363741;
      View clubOwnerAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (clubOwnerAvatarBg == null) {
        break missingId;
      }

      id = 2131363742;
      TextView clubOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (clubOwnerName == null) {
        break missingId;
      }

      id = 2131363743;
      RecyclerView clubTaskList = ViewBindings.findChildViewById(rootView, id);
      if (clubTaskList == null) {
        break missingId;
      }

      id = 2131363744;
      TextView clubTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubTaskTitle == null) {
        break missingId;
      }

      id = 2131364444;
      View emptyHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyHolder == null) {
        break missingId;
      }

      id = 2131364848;
      OverlapUserPhotoWidget fansClubUsersAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fansClubUsersAvatar == null) {
        break missingId;
      }

      id = 2131364813;
      Group fansGoup = ViewBindings.findChildViewById(rootView, id);
      if (fansGoup == null) {
        break missingId;
      }

      id = 2131366994;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = 2131367012;
      ImageView ivRightJump = ViewBindings.findChildViewById(rootView, id);
      if (ivRightJump == null) {
        break missingId;
      }

      id = 2131367213;
      View jumpMemberList = ViewBindings.findChildViewById(rootView, id);
      if (jumpMemberList == null) {
        break missingId;
      }

      id = 2131373139;
      TextView tvRightJump = ViewBindings.findChildViewById(rootView, id);
      if (tvRightJump == null) {
        break missingId;
      }

      // rootView is cast here, after all children were found. A root that is not a
      // ConstraintLayout but has every child throws ClassCastException, not the missing-view
      // error.
      return new DialogLiveOpenedFansGroupBinding((ConstraintLayout) rootView, bottomContainer,
          clubInfoBg, binding_clubLabel, clubLabelExpiredTime, clubLabelRenewHint,
          clubLabelRuleIcon, clubLabelTile, clubLevelProgress, clubLevelProgressHint, clubLevelText,
          clubOwnerAvatar, clubOwnerAvatarBg, clubOwnerName, clubTaskList, clubTaskTitle,
          emptyHolder, fansClubUsersAvatar, fansGoup, ivQuestion, ivRightJump, jumpMemberList,
          tvRightJump);
    }
    // getResourceName gives the package:type/entry form of the id. It throws
    // Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch only other exception types will not
    // intercept a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
