/*
 * Holds typed references to the views of the item_ktv_home_mix_enter layout so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated view straight to bind. bind
 * resolves every required child by id in a fixed order and only then runs the private constructor,
 * so any binding that exists has all twenty-three child references filled. The root must be a
 * ConstraintLayout, and the object keeps no state beyond these final references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftFrameLayout;

/**
 * Implements ViewBinding so code that accepts any binding can still ask for its root view through
 * getRoot.
 */
public final class ItemKtvHomeMixEnterBinding implements ViewBinding {
  /**
   * Root of the inflated tree; every public field below is a descendant that bind found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView btnSingMatch;

  @NonNull
  public final TextView btnSingMatchTxt;

  @NonNull
  public final ShapeableImageView btnSingSocial;

  @NonNull
  public final TextView btnSingSocialTxt;

  @NonNull
  public final TextView roomGame;

  /**
   * The four room*Root fields are CftFrameLayout containers, typed that way so callers can use
   * that class's own methods without a cast.
   */
  @NonNull
  public final CftFrameLayout roomGameRoot;

  @NonNull
  public final TextView roomHistory;

  @NonNull
  public final CftFrameLayout roomHistoryRoot;

  @NonNull
  public final TextView roomMatch;

  @NonNull
  public final CftFrameLayout roomMatchRoot;

  @NonNull
  public final RoundCornerImageView roomMatchTag;

  @NonNull
  public final TextView roomRank;

  @NonNull
  public final CftFrameLayout roomRankRoot;

  @NonNull
  public final ConstraintLayout roomRankTop1;

  @NonNull
  public final ConstraintLayout roomRankTop2;

  @NonNull
  public final RoundCornerImageView roomRankTop2Avatar;

  @NonNull
  public final TextView roomRankTop2Name;

  @NonNull
  public final TextView roomRankTop2Sub;

  @NonNull
  public final RoundCornerImageView roomRankTopAvatar;

  @NonNull
  public final ImageView roomRankTopAvatar2Bottom;

  @NonNull
  public final ImageView roomRankTopAvatarBottom;

  @NonNull
  public final TextView roomRankTopName;

  @NonNull
  public final TextView roomRankTopSub;

  /**
   * Private, so bind is the only way to get an instance; it stores what it is given and checks
   * nothing, relying on bind to have found every view.
   */
  private ItemKtvHomeMixEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView btnSingMatch, @NonNull TextView btnSingMatchTxt,
      @NonNull ShapeableImageView btnSingSocial, @NonNull TextView btnSingSocialTxt,
      @NonNull TextView roomGame, @NonNull CftFrameLayout roomGameRoot,
      @NonNull TextView roomHistory, @NonNull CftFrameLayout roomHistoryRoot,
      @NonNull TextView roomMatch, @NonNull CftFrameLayout roomMatchRoot,
      @NonNull RoundCornerImageView roomMatchTag, @NonNull TextView roomRank,
      @NonNull CftFrameLayout roomRankRoot, @NonNull ConstraintLayout roomRankTop1,
      @NonNull ConstraintLayout roomRankTop2, @NonNull RoundCornerImageView roomRankTop2Avatar,
      @NonNull TextView roomRankTop2Name, @NonNull TextView roomRankTop2Sub,
      @NonNull RoundCornerImageView roomRankTopAvatar, @NonNull ImageView roomRankTopAvatar2Bottom,
      @NonNull ImageView roomRankTopAvatarBottom, @NonNull TextView roomRankTopName,
      @NonNull TextView roomRankTopSub) {
    this.rootView = rootView;
    this.btnSingMatch = btnSingMatch;
    this.btnSingMatchTxt = btnSingMatchTxt;
    this.btnSingSocial = btnSingSocial;
    this.btnSingSocialTxt = btnSingSocialTxt;
    this.roomGame = roomGame;
    this.roomGameRoot = roomGameRoot;
    this.roomHistory = roomHistory;
    this.roomHistoryRoot = roomHistoryRoot;
    this.roomMatch = roomMatch;
    this.roomMatchRoot = roomMatchRoot;
    this.roomMatchTag = roomMatchTag;
    this.roomRank = roomRank;
    this.roomRankRoot = roomRankRoot;
    this.roomRankTop1 = roomRankTop1;
    this.roomRankTop2 = roomRankTop2;
    this.roomRankTop2Avatar = roomRankTop2Avatar;
    this.roomRankTop2Name = roomRankTop2Name;
    this.roomRankTop2Sub = roomRankTop2Sub;
    this.roomRankTopAvatar = roomRankTopAvatar;
    this.roomRankTopAvatar2Bottom = roomRankTopAvatar2Bottom;
    this.roomRankTopAvatarBottom = roomRankTopAvatarBottom;
    this.roomRankTopName = roomRankTopName;
    this.roomRankTopSub = roomRankTopSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received; for a binding made by inflate it is the newly
    // inflated layout root.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller attaches it.
   */
  @NonNull
  public static ItemKtvHomeMixEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKtvHomeMixEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets LayoutInflater build layout params suited to that parent type, while
    // false keeps it from attaching, so the addView below is the only attach.
    View root = inflater.inflate(R.layout.item_ktv_home_mix_enter, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it with no
    // null check; the one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on a detached or a just-attached root, since it searches only the
    // subtree under root.
    return bind(root);
  }

  /**
   * A found view of the wrong class fails the typed assignment with ClassCastException, and a root
   * that is not a ConstraintLayout fails the cast at the constructor call.
   */
  @NonNull
  public static ItemKtvHomeMixEnterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first child that was not found.
    int id;
    // Labeled block: any absent child breaks out to the error path below and skips construction;
    // the block otherwise ends only through the return.
    missingId: {
      id = R.id.btnSingMatch;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none carries the id.
      ShapeableImageView btnSingMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnSingMatch == null) {
        break missingId;
      }

      id = R.id.btnSingMatchTxt;
      TextView btnSingMatchTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnSingMatchTxt == null) {
        break missingId;
      }

      id = R.id.btnSingSocial;
      ShapeableImageView btnSingSocial = ViewBindings.findChildViewById(rootView, id);
      if (btnSingSocial == null) {
        break missingId;
      }

      id = R.id.btnSingSocialTxt;
      TextView btnSingSocialTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnSingSocialTxt == null) {
        break missingId;
      }

      id = R.id.roomGame;
      TextView roomGame = ViewBindings.findChildViewById(rootView, id);
      if (roomGame == null) {
        break missingId;
      }

      id = R.id.roomGameRoot;
      CftFrameLayout roomGameRoot = ViewBindings.findChildViewById(rootView, id);
      if (roomGameRoot == null) {
        break missingId;
      }

      id = R.id.roomHistory;
      TextView roomHistory = ViewBindings.findChildViewById(rootView, id);
      if (roomHistory == null) {
        break missingId;
      }

      id = R.id.roomHistoryRoot;
      CftFrameLayout roomHistoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (roomHistoryRoot == null) {
        break missingId;
      }

      id = R.id.roomMatch;
      TextView roomMatch = ViewBindings.findChildViewById(rootView, id);
      if (roomMatch == null) {
        break missingId;
      }

      id = R.id.roomMatchRoot;
      CftFrameLayout roomMatchRoot = ViewBindings.findChildViewById(rootView, id);
      if (roomMatchRoot == null) {
        break missingId;
      }

      id = R.id.roomMatchTag;
      RoundCornerImageView roomMatchTag = ViewBindings.findChildViewById(rootView, id);
      if (roomMatchTag == null) {
        break missingId;
      }

      id = R.id.roomRank;
      TextView roomRank = ViewBindings.findChildViewById(rootView, id);
      if (roomRank == null) {
        break missingId;
      }

      id = R.id.roomRankRoot;
      CftFrameLayout roomRankRoot = ViewBindings.findChildViewById(rootView, id);
      if (roomRankRoot == null) {
        break missingId;
      }

      id = R.id.roomRankTop1;
      ConstraintLayout roomRankTop1 = ViewBindings.findChildViewById(rootView, id);
      if (roomRankTop1 == null) {
        break missingId;
      }

      id = R.id.roomRankTop2;
      ConstraintLayout roomRankTop2 = ViewBindings.findChildViewById(rootView, id);
      if (roomRankTop2 == null) {
        break missingId;
      }

      id = R.id.roomRankTop2Avatar;
      RoundCornerImageView roomRankTop2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (roomRankTop2Avatar == null) {
        break missingId;
      }

      id = R.id.roomRankTop2Name;
      TextView roomRankTop2Name = ViewBindings.findChildViewById(rootView, id);
      if (roomRankTop2Name == null) {
        break missingId;
      }

      id = R.id.roomRankTop2Sub;
      TextView roomRankTop2Sub = ViewBindings.findChildViewById(rootView, id);
      if (roomRankTop2Sub == null) {
        break missingId;
      }

      id = R.id.roomRankTopAvatar;
      RoundCornerImageView roomRankTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomRankTopAvatar == null) {
        break missingId;
      }

      id = R.id.roomRankTopAvatar2Bottom;
      ImageView roomRankTopAvatar2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (roomRankTopAvatar2Bottom == null) {
        break missingId;
      }

      id = R.id.roomRankTopAvatarBottom;
      ImageView roomRankTopAvatarBottom = ViewBindings.findChildViewById(rootView, id);
      if (roomRankTopAvatarBottom == null) {
        break missingId;
      }

      id = R.id.roomRankTopName;
      TextView roomRankTopName = ViewBindings.findChildViewById(rootView, id);
      if (roomRankTopName == null) {
        break missingId;
      }

      id = R.id.roomRankTopSub;
      TextView roomRankTopSub = ViewBindings.findChildViewById(rootView, id);
      if (roomRankTopSub == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; arguments must follow the
      // constructor's parameter order, because several neighbours share a type and a swap would
      // still compile.
      return new ItemKtvHomeMixEnterBinding((ConstraintLayout) rootView, btnSingMatch,
          btnSingMatchTxt, btnSingSocial, btnSingSocialTxt, roomGame, roomGameRoot, roomHistory,
          roomHistoryRoot, roomMatch, roomMatchRoot, roomMatchTag, roomRank, roomRankRoot,
          roomRankTop1, roomRankTop2, roomRankTop2Avatar, roomRankTop2Name, roomRankTop2Sub,
          roomRankTopAvatar, roomRankTopAvatar2Bottom, roomRankTopAvatarBottom, roomRankTopName,
          roomRankTopSub);
    }
    // Worked case: if btnSingMatch and btnSingMatchTxt are found but btnSingSocial is not, id
    // still holds R.id.btnSingSocial, so getResourceName yields its package-qualified name ending
    // in id/btnSingSocial. The label and this local share a name without clashing, since Java
    // keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
