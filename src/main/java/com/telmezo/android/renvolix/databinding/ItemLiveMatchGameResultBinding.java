/*
 * Holds typed references to the children of one game-result item layout so callers can set the
 * avatar, texts and ivScore image without repeated lookups. A binding is built only by bind, which
 * is reached directly or through either inflate overload. bind checks that all nine children exist
 * before calling the private constructor, so every public field is non-null on every instance.
 * getRoot returns the ConstraintLayout the children were found under.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;

public final class ItemLiveMatchGameResultBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout. It is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSing;

  @NonNull
  public final TextView tvSingNum;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvSuccessRate;

  /**
   * Private, so the only way in is bind, which has already checked every argument for null.
   */
  private ItemLiveMatchGameResultBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivScore, @NonNull TextView tvNickname,
      @NonNull TextView tvRank, @NonNull TextView tvSing, @NonNull TextView tvSingNum,
      @NonNull TextView tvSuccess, @NonNull TextView tvSuccessRate) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivAvatar = ivAvatar;
    this.ivScore = ivScore;
    this.tvNickname = tvNickname;
    this.tvRank = tvRank;
    this.tvSing = tvSing;
    this.tvSingNum = tvSingNum;
    this.tvSuccess = tvSuccess;
    this.tvSuccessRate = tvSuccessRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMatchGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached; the
    // caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMatchGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it.
    // The call still returns the item root rather than the parent, so bind always receives the
    // item's own root.
    View root = inflater.inflate(R.layout.item_live_match_game_result, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView, so a parent is
    // required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMatchGameResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out with id still holding the failing id, while reaching the return
    // means all children were found. For example, if both iv_avatar and tv_rank are absent, the
    // message names iv_avatar because it is checked first.
    missingId: {
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_score;
      ImageView ivScore = ViewBindings.findChildViewById(rootView, id);
      if (ivScore == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_sing;
      TextView tvSing = ViewBindings.findChildViewById(rootView, id);
      if (tvSing == null) {
        break missingId;
      }

      id = R.id.tv_sing_num;
      TextView tvSingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSingNum == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_success_rate;
      TextView tvSuccessRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessRate == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new ItemLiveMatchGameResultBinding((ConstraintLayout) rootView, guideLine, ivAvatar,
          ivScore, tvNickname, tvRank, tvSing, tvSingNum, tvSuccess, tvSuccessRate);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable. For example, it ends in id/tv_success_rate when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
