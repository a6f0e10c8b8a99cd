/*
 * Binds one game item whose root ConstraintLayout is also exposed as gameItemRoot, along with
 * three images, two text views and a LinearLayout found by id. inflate builds the layout and
 * passes it to bind. bind checks the children in a fixed order, stops at the first one absent and
 * throws naming it. The root is not looked up, since it is the view bind was given.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zego.avatar.R;

public final class ItemGameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameHolderIv;

  @NonNull
  public final TextView gameHolderTv;

  /**
   * Holds the same object as rootView, so gameItemRoot and getRoot() refer to one view and a
   * change through either shows in both.
   */
  @NonNull
  public final ConstraintLayout gameItemRoot;

  @NonNull
  public final ImageView gameMark;

  @NonNull
  public final LinearLayout gameTipContainer;

  @NonNull
  public final ImageView gameUnread;

  @NonNull
  public final TextView unreadCount;

  private ItemGameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameHolderIv, @NonNull TextView gameHolderTv,
      @NonNull ConstraintLayout gameItemRoot, @NonNull ImageView gameMark,
      @NonNull LinearLayout gameTipContainer, @NonNull ImageView gameUnread,
      @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.gameHolderIv = gameHolderIv;
    this.gameHolderTv = gameHolderTv;
    this.gameItemRoot = gameItemRoot;
    this.gameMark = gameMark;
    this.gameTipContainer = gameTipContainer;
    this.gameUnread = gameUnread;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_game_layout, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so the throw below can name the view that stopped the
    // block.
    missingId: {
      id = R.id.game_holder_iv;
      ImageView gameHolderIv = ViewBindings.findChildViewById(rootView, id);
      if (gameHolderIv == null) {
        break missingId;
      }

      id = R.id.game_holder_tv;
      TextView gameHolderTv = ViewBindings.findChildViewById(rootView, id);
      if (gameHolderTv == null) {
        break missingId;
      }

      // The root itself stands in for gameItemRoot with no lookup and no id stored; a root that is
      // not a ConstraintLayout throws ClassCastException here, before game_mark and the later ids
      // are checked.
      ConstraintLayout gameItemRoot = (ConstraintLayout) rootView;

      id = R.id.game_mark;
      ImageView gameMark = ViewBindings.findChildViewById(rootView, id);
      if (gameMark == null) {
        break missingId;
      }

      id = R.id.game_tip_container;
      LinearLayout gameTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameTipContainer == null) {
        break missingId;
      }

      id = R.id.game_unread;
      ImageView gameUnread = ViewBindings.findChildViewById(rootView, id);
      if (gameUnread == null) {
        break missingId;
      }

      id = R.id.unread_count;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, since the same cast already succeeded above.
      return new ItemGameLayoutBinding((ConstraintLayout) rootView, gameHolderIv, gameHolderTv,
          gameItemRoot, gameMark, gameTipContainer, gameUnread, unreadCount);
    }
    // Only ids stored before a failed lookup reach this message; the root's cast failure above
    // surfaces as ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
