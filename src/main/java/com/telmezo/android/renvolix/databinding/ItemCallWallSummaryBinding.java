/*
 * Keeps typed references to the eleven child views of the call wall summary layout, whose root is
 * a ConstraintLayout. inflate turns the layout resource into views and passes the root to bind.
 * bind can also be called alone on a view tree that already exists. bind looks up each child by id
 * in a fixed order and builds the binding only when all are present; otherwise it throws with the
 * first absent id. The views are stored in final fields, so a binding always points at the same
 * views.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemCallWallSummaryBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout callWallFirstLine;

  @NonNull
  public final TextView callWallGiftCount;

  @NonNull
  public final ImageView callWallGiftIv;

  @NonNull
  public final TextView callWallGiftTv;

  @NonNull
  public final ImageView callWallGiftUpIv;

  @NonNull
  public final TextView callWallGiftUpTv;

  @NonNull
  public final TextView callWallHashTagTxt;

  @NonNull
  public final ImageView callWallNewFlagIv;

  @NonNull
  public final TextView callWallShowStr;

  @NonNull
  public final TextView callWallSongName;

  @NonNull
  public final RoundCornerImageView callWallUserAvatar;

  /**
   * Private, so bind is the only way to get a binding, and bind has already checked every argument
   * for null.
   */
  private ItemCallWallSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout callWallFirstLine, @NonNull TextView callWallGiftCount,
      @NonNull ImageView callWallGiftIv, @NonNull TextView callWallGiftTv,
      @NonNull ImageView callWallGiftUpIv, @NonNull TextView callWallGiftUpTv,
      @NonNull TextView callWallHashTagTxt, @NonNull ImageView callWallNewFlagIv,
      @NonNull TextView callWallShowStr, @NonNull TextView callWallSongName,
      @NonNull RoundCornerImageView callWallUserAvatar) {
    this.rootView = rootView;
    this.callWallFirstLine = callWallFirstLine;
    this.callWallGiftCount = callWallGiftCount;
    this.callWallGiftIv = callWallGiftIv;
    this.callWallGiftTv = callWallGiftTv;
    this.callWallGiftUpIv = callWallGiftUpIv;
    this.callWallGiftUpTv = callWallGiftUpTv;
    this.callWallHashTagTxt = callWallHashTagTxt;
    this.callWallNewFlagIv = callWallNewFlagIv;
    this.callWallShowStr = callWallShowStr;
    this.callWallSongName = callWallSongName;
    this.callWallUserAvatar = callWallUserAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the layout_
   * attributes on the layout's root element are dropped, and the root is not attached anywhere.
   */
  @NonNull
  public static ItemCallWallSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallWallSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root and not the
    // parent. A non-null parent still supplies layout params that fit it.
    View root = inflater.inflate(R.layout.item_call_wall_summary, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a ConstraintLayout, or the cast in the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ItemCallWallSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so after a break id still holds the view that was
    // not found. Only the first absent id in this order is reported, even when later ones are
    // missing too.
    missingId: {
      id = R.id.call_wall_first_line;
      // findChildViewById is generic over the view type, so a view with this id but another class
      // throws ClassCastException here instead of counting as missing.
      LinearLayout callWallFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (callWallFirstLine == null) {
        break missingId;
      }

      id = R.id.call_wall_gift_count;
      TextView callWallGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (callWallGiftCount == null) {
        break missingId;
      }

      id = R.id.call_wall_gift_iv;
      ImageView callWallGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (callWallGiftIv == null) {
        break missingId;
      }

      id = R.id.call_wall_gift_tv;
      TextView callWallGiftTv = ViewBindings.findChildViewById(rootView, id);
      if (callWallGiftTv == null) {
        break missingId;
      }

      id = R.id.call_wall_gift_up_iv;
      ImageView callWallGiftUpIv = ViewBindings.findChildViewById(rootView, id);
      if (callWallGiftUpIv == null) {
        break missingId;
      }

      id = R.id.call_wall_gift_up_tv;
      TextView callWallGiftUpTv = ViewBindings.findChildViewById(rootView, id);
      if (callWallGiftUpTv == null) {
        break missingId;
      }

      id = R.id.call_wall_hash_tag_txt;
      TextView callWallHashTagTxt = ViewBindings.findChildViewById(rootView, id);
      if (callWallHashTagTxt == null) {
        break missingId;
      }

      id = R.id.call_wall_new_flag_iv;
      ImageView callWallNewFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (callWallNewFlagIv == null) {
        break missingId;
      }

      id = R.id.call_wall_show_str;
      TextView callWallShowStr = ViewBindings.findChildViewById(rootView, id);
      if (callWallShowStr == null) {
        break missingId;
      }

      id = R.id.call_wall_song_name;
      TextView callWallSongName = ViewBindings.findChildViewById(rootView, id);
      if (callWallSongName == null) {
        break missingId;
      }

      id = R.id.call_wall_user_avatar;
      RoundCornerImageView callWallUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (callWallUserAvatar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ItemCallWallSummaryBinding((ConstraintLayout) rootView, callWallFirstLine,
          callWallGiftCount, callWallGiftIv, callWallGiftTv, callWallGiftUpIv, callWallGiftUpTv,
          callWallHashTagTxt, callWallNewFlagIv, callWallShowStr, callWallSongName,
          callWallUserAvatar);
    }
    // getResourceName gives "package:type/entry". A missing song name view reads "Missing required
    // view with ID: com.telmezo.android.renvolix:id/call_wall_song_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block, and a broken layout fails at bind time, not later
    // when a field is first read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
