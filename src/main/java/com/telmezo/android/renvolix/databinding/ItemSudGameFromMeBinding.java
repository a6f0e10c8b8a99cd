/*
 * Wraps one inflated item_sud_game_from_me layout, whose root must be a FrameLayout, and exposes
 * its child views as final fields. Both inflate overloads load the layout and hand its root to
 * bind, which may also be called on a root inflated elsewhere. bind searches for each child by id
 * in a fixed order, throwing with the resource name of the first one absent. Only when every view
 * is found does the private constructor run, so no field is ever null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Holds references only, and sets no text, images or state on the views.
 */
public final class ItemSudGameFromMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView sudGameAvatarR;

  @NonNull
  public final RoundCornerImageView sudGameCoverR;

  @NonNull
  public final TextView sudGameDesR;

  @NonNull
  public final ImageView sudGameIv;

  @NonNull
  public final TextView sudGameIvCount;

  @NonNull
  public final TextView sudGameNameR;

  @NonNull
  public final TextView sudGameOwnerNameR;

  @NonNull
  public final LinearLayout sudGameR;

  @NonNull
  public final TextView sudGameTitleR;

  /**
   * Private, so the only way to obtain an instance is bind, which has null-checked every argument.
   */
  private ItemSudGameFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView sudGameAvatarR, @NonNull RoundCornerImageView sudGameCoverR,
      @NonNull TextView sudGameDesR, @NonNull ImageView sudGameIv,
      @NonNull TextView sudGameIvCount, @NonNull TextView sudGameNameR,
      @NonNull TextView sudGameOwnerNameR, @NonNull LinearLayout sudGameR,
      @NonNull TextView sudGameTitleR) {
    this.rootView = rootView;
    this.sudGameAvatarR = sudGameAvatarR;
    this.sudGameCoverR = sudGameCoverR;
    this.sudGameDesR = sudGameDesR;
    this.sudGameIv = sudGameIv;
    this.sudGameIvCount = sudGameIvCount;
    this.sudGameNameR = sudGameNameR;
    this.sudGameOwnerNameR = sudGameOwnerNameR;
    this.sudGameR = sudGameR;
    this.sudGameTitleR = sudGameTitleR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSudGameFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes produce no LayoutParams, and the returned
    // view is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSudGameFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent,
    // which is what bind expects; the parent only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.item_sud_game_from_me, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root of item_sud_game_from_me; sud_game_r is looked up like
   * any other child, so it is a LinearLayout beneath the root, not the root itself.
   */
  @NonNull
  public static ItemSudGameFromMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id unchanged. If sud_game_iv_count is missing, the four
    // lookups before it succeed, id stays R.id.sud_game_iv_count, and the remaining four are never
    // searched.
    missingId: {
      id = R.id.sud_game_avatar_r;
      AvatarView sudGameAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (sudGameAvatarR == null) {
        break missingId;
      }

      id = R.id.sud_game_cover_r;
      RoundCornerImageView sudGameCoverR = ViewBindings.findChildViewById(rootView, id);
      if (sudGameCoverR == null) {
        break missingId;
      }

      id = R.id.sud_game_des_r;
      TextView sudGameDesR = ViewBindings.findChildViewById(rootView, id);
      if (sudGameDesR == null) {
        break missingId;
      }

      id = R.id.sud_game_iv;
      ImageView sudGameIv = ViewBindings.findChildViewById(rootView, id);
      if (sudGameIv == null) {
        break missingId;
      }

      id = R.id.sud_game_iv_count;
      TextView sudGameIvCount = ViewBindings.findChildViewById(rootView, id);
      if (sudGameIvCount == null) {
        break missingId;
      }

      id = R.id.sud_game_name_r;
      TextView sudGameNameR = ViewBindings.findChildViewById(rootView, id);
      if (sudGameNameR == null) {
        break missingId;
      }

      id = R.id.sud_game_owner_name_r;
      TextView sudGameOwnerNameR = ViewBindings.findChildViewById(rootView, id);
      if (sudGameOwnerNameR == null) {
        break missingId;
      }

      id = R.id.sud_game_r;
      LinearLayout sudGameR = ViewBindings.findChildViewById(rootView, id);
      if (sudGameR == null) {
        break missingId;
      }

      id = R.id.sud_game_title_r;
      TextView sudGameTitleR = ViewBindings.findChildViewById(rootView, id);
      if (sudGameTitleR == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException here
      // after all nine lookups have passed.
      return new ItemSudGameFromMeBinding((FrameLayout) rootView, sudGameAvatarR, sudGameCoverR,
          sudGameDesR, sudGameIv, sudGameIvCount, sudGameNameR, sudGameOwnerNameR, sudGameR,
          sudGameTitleR);
    }
    // Reached only after a break; getResourceName expands the failing id into package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
