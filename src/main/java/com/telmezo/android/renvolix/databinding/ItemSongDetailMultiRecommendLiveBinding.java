/*
 * Inflates the item_song_detail_multi_recommend_live layout, or wraps one that is already
 * inflated, and exposes its ConstraintLayout root plus five required child views as final fields.
 * Both inflate overloads end in bind, and callers can also call bind directly on an existing
 * hierarchy. bind looks the children up in a fixed order. It either builds the binding with all
 * five views or throws for the first one that is absent, so no field of a returned binding is ever
 * null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSongDetailMultiRecommendLiveBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. Its type follows from the ConstraintLayout
   * cast in bind, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView liveAvatar;

  @NonNull
  public final RoundCornerImageView liveBg;

  @NonNull
  public final RoundCornerImageView liveBgCover;

  @NonNull
  public final TextView liveStateText;

  @NonNull
  public final TextView liveUserName;

  /**
   * Private, so bind is the only place an instance is created, and only after every lookup has
   * returned a view.
   */
  private ItemSongDetailMultiRecommendLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView liveAvatar, @NonNull RoundCornerImageView liveBg,
      @NonNull RoundCornerImageView liveBgCover, @NonNull TextView liveStateText,
      @NonNull TextView liveUserName) {
    this.rootView = rootView;
    this.liveAvatar = liveAvatar;
    this.liveBg = liveBg;
    this.liveBgCover = liveBgCover;
    this.liveStateText = liveStateText;
    this.liveUserName = liveUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongDetailMultiRecommendLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongDetailMultiRecommendLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; with true the inflater would
    // return parent, and bind would search the wrong tree. A non-null parent still decides which
    // layout params the root gets.
    View root = inflater.inflate(R.layout.item_song_detail_multi_recommend_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongDetailMultiRecommendLiveBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.liveAvatar;
      // findChildViewById searches the descendants of rootView, not rootView itself. The declared
      // local type sets the generic cast, so a view with this id but of another class throws
      // ClassCastException here.
      AppCompatImageView liveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liveAvatar == null) {
        break missingId;
      }

      id = R.id.liveBg;
      RoundCornerImageView liveBg = ViewBindings.findChildViewById(rootView, id);
      if (liveBg == null) {
        break missingId;
      }

      id = R.id.liveBgCover;
      RoundCornerImageView liveBgCover = ViewBindings.findChildViewById(rootView, id);
      if (liveBgCover == null) {
        break missingId;
      }

      id = R.id.liveStateText;
      TextView liveStateText = ViewBindings.findChildViewById(rootView, id);
      if (liveStateText == null) {
        break missingId;
      }

      id = R.id.liveUserName;
      TextView liveUserName = ViewBindings.findChildViewById(rootView, id);
      if (liveUserName == null) {
        break missingId;
      }

      return new ItemSongDetailMultiRecommendLiveBinding((ConstraintLayout) rootView, liveAvatar,
          liveBg, liveBgCover, liveStateText, liveUserName);
    }
    // id still holds the first lookup that failed, so the message names it, for example
    // "com.telmezo.android.renvolix:id/liveBg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
