/*
 * Binds a record row rooted at a CftConstraintLayout. The row has an avatar, follow and like
 * icons, a Lottie animation and five text views, all resolved by id beneath the root. bind walks
 * the ids in a fixed order and stops at the first one that is not found. It then throws a
 * NullPointerException naming that id, so a binding is created only when all nine children exist.
 * Both inflate overloads produce the root and hand it to bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class ViewSudGameRecordBinding implements ViewBinding {
  /**
   * Same object as cftItem; the root itself is the item container.
   */
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final CftConstraintLayout cftItem;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LottieAnimationView lottieGaming;

  @NonNull
  public final TextView tvGameResult;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayingTag;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRole;

  private ViewSudGameRecordBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftConstraintLayout cftItem, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivFollow, @NonNull ImageView ivLike,
      @NonNull LottieAnimationView lottieGaming, @NonNull TextView tvGameResult,
      @NonNull TextView tvNickname, @NonNull TextView tvPlayingTag, @NonNull TextView tvRank,
      @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.cftItem = cftItem;
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.ivLike = ivLike;
    this.lottieGaming = lottieGaming;
    this.tvGameResult = tvGameResult;
    this.tvNickname = tvNickname;
    this.tvPlayingTag = tvPlayingTag;
    this.tvRank = tvRank;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSudGameRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSudGameRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent to create layout params but does not attach. Attaching happens next
    // and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(2131560775, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSudGameRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of the wrong type throws
      // ClassCastException before any missing id can be reported.
      CftConstraintLayout cftItem = (CftConstraintLayout) rootView;
      // id is reassigned before every lookup so that, after a break, it names exactly the view
      // that failed.
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.lottie_gaming;
      LottieAnimationView lottieGaming = ViewBindings.findChildViewById(rootView, id);
      if (lottieGaming == null) {
        break missingId;
      }

      id = R.id.tv_game_result;
      TextView tvGameResult = ViewBindings.findChildViewById(rootView, id);
      if (tvGameResult == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_playing_tag;
      TextView tvPlayingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingTag == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views; the root is passed twice, once
      // as rootView and once as cftItem.
      return new ViewSudGameRecordBinding((CftConstraintLayout) rootView, cftItem, ivAvatar,
          ivFollow, ivLike, lottieGaming, tvGameResult, tvNickname, tvPlayingTag, tvRank, tvRole);
    }
    // Worked case: if avatar, follow, like, lottie and game-result views are found but tv_nickname
    // is not, the break leaves id as R.id.tv_nickname. The message then ends with id/tv_nickname,
    // and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
