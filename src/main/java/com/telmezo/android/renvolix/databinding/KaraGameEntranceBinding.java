/*
 * Wraps the kara_game_entrance layout so callers reach its child views through typed final fields
 * instead of repeated ID lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds every child by ID, casts the root to ConstraintLayout and hands all the
 * references to the private constructor in one call. The object keeps only these view references
 * and has no other state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Every public field is set once at construction and is non-null once bind returns, because bind
 * throws instead of building a partial binding.
 */
public final class KaraGameEntranceBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; it is private, so callers reach it only
   * through the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameEntranceBg;

  @NonNull
  public final TextView gameEntranceTip;

  @NonNull
  public final TextView hourTv;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View karaGameLeftRoomBtn;

  @NonNull
  public final RoundCornerImageView karaGameLeftRoomIcon;

  @NonNull
  public final TextView karaGameLeftRoomName;

  @NonNull
  public final ImageView karaGameNewsIcon;

  @NonNull
  public final TextSwitcher karaGameNewsSwitcher;

  @NonNull
  public final TextView karaGameNewsText;

  @NonNull
  public final ConstraintLayout karaGameQuickEntrance;

  @NonNull
  public final View karaGameRightRoomBtn;

  @NonNull
  public final RoundCornerImageView karaGameRightRoomIcon;

  @NonNull
  public final TextView karaGameRightRoomName;

  @NonNull
  public final TextView minuteTv;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final LinearLayout timerView;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree.
   */
  private KaraGameEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameEntranceBg, @NonNull TextView gameEntranceTip, @NonNull TextView hourTv,
      @NonNull View karaGameLeftRoomBtn, @NonNull RoundCornerImageView karaGameLeftRoomIcon,
      @NonNull TextView karaGameLeftRoomName, @NonNull ImageView karaGameNewsIcon,
      @NonNull TextSwitcher karaGameNewsSwitcher, @NonNull TextView karaGameNewsText,
      @NonNull ConstraintLayout karaGameQuickEntrance, @NonNull View karaGameRightRoomBtn,
      @NonNull RoundCornerImageView karaGameRightRoomIcon, @NonNull TextView karaGameRightRoomName,
      @NonNull TextView minuteTv, @NonNull TextView secondTv, @NonNull LinearLayout timerView) {
    this.rootView = rootView;
    this.gameEntranceBg = gameEntranceBg;
    this.gameEntranceTip = gameEntranceTip;
    this.hourTv = hourTv;
    this.karaGameLeftRoomBtn = karaGameLeftRoomBtn;
    this.karaGameLeftRoomIcon = karaGameLeftRoomIcon;
    this.karaGameLeftRoomName = karaGameLeftRoomName;
    this.karaGameNewsIcon = karaGameNewsIcon;
    this.karaGameNewsSwitcher = karaGameNewsSwitcher;
    this.karaGameNewsText = karaGameNewsText;
    this.karaGameQuickEntrance = karaGameQuickEntrance;
    this.karaGameRightRoomBtn = karaGameRightRoomBtn;
    this.karaGameRightRoomIcon = karaGameRightRoomIcon;
    this.karaGameRightRoomName = karaGameRightRoomName;
    this.minuteTv = minuteTv;
    this.secondTv = secondTv;
    this.timerView = timerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KaraGameEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the layout file are not
    // resolved against any container, and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KaraGameEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout parameters
    // suited to parent; the addView below attaches the view only on request, and in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.kara_game_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree of this layout that is already inflated, for example one found inside a larger
   * hierarchy; rootView must itself be a ConstraintLayout, or the cast before the return throws
   * ClassCastException.
   */
  @NonNull
  public static KaraGameEntranceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labelled block, skips the return and falls to the error
    // path below, with id still holding the ID that was just tried.
    missingId: {
      id = R.id.gameEntranceBg;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none carries the ID; a view of another type would fail on assignment with
      // ClassCastException.
      ImageView gameEntranceBg = ViewBindings.findChildViewById(rootView, id);
      if (gameEntranceBg == null) {
        break missingId;
      }

      id = R.id.gameEntranceTip;
      TextView gameEntranceTip = ViewBindings.findChildViewById(rootView, id);
      if (gameEntranceTip == null) {
        break missingId;
      }

      id = R.id.hourTv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.karaGameLeftRoomBtn;
      View karaGameLeftRoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (karaGameLeftRoomBtn == null) {
        break missingId;
      }

      id = R.id.karaGameLeftRoomIcon;
      RoundCornerImageView karaGameLeftRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (karaGameLeftRoomIcon == null) {
        break missingId;
      }

      id = R.id.karaGameLeftRoomName;
      TextView karaGameLeftRoomName = ViewBindings.findChildViewById(rootView, id);
      if (karaGameLeftRoomName == null) {
        break missingId;
      }

      id = R.id.karaGameNewsIcon;
      ImageView karaGameNewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (karaGameNewsIcon == null) {
        break missingId;
      }

      id = R.id.karaGameNewsSwitcher;
      TextSwitcher karaGameNewsSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (karaGameNewsSwitcher == null) {
        break missingId;
      }

      id = R.id.karaGameNewsText;
      TextView karaGameNewsText = ViewBindings.findChildViewById(rootView, id);
      if (karaGameNewsText == null) {
        break missingId;
      }

      id = R.id.karaGameQuickEntrance;
      ConstraintLayout karaGameQuickEntrance = ViewBindings.findChildViewById(rootView, id);
      if (karaGameQuickEntrance == null) {
        break missingId;
      }

      id = R.id.karaGameRightRoomBtn;
      View karaGameRightRoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (karaGameRightRoomBtn == null) {
        break missingId;
      }

      id = R.id.karaGameRightRoomIcon;
      RoundCornerImageView karaGameRightRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (karaGameRightRoomIcon == null) {
        break missingId;
      }

      id = R.id.karaGameRightRoomName;
      TextView karaGameRightRoomName = ViewBindings.findChildViewById(rootView, id);
      if (karaGameRightRoomName == null) {
        break missingId;
      }

      id = R.id.minuteTv;
      TextView minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      id = R.id.secondTv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.timerView;
      LinearLayout timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the arguments must follow the constructor's
      // parameter order, because several share a type and a swap would still compile.
      return new KaraGameEntranceBinding((ConstraintLayout) rootView, gameEntranceBg,
          gameEntranceTip, hourTv, karaGameLeftRoomBtn, karaGameLeftRoomIcon, karaGameLeftRoomName,
          karaGameNewsIcon, karaGameNewsSwitcher, karaGameNewsText, karaGameQuickEntrance,
          karaGameRightRoomBtn, karaGameRightRoomIcon, karaGameRightRoomName, minuteTv, secondTv,
          timerView);
    }
    // Example: if hourTv is absent, the first two lookups pass, id holds R.id.hourTv, and the
    // message ends with that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout without a required child fail at bind time, not later at first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
