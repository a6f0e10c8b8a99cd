/*
 * Wraps a mini player widget whose root is a CardView holding a video player, game logo, name and
 * online count, three avatar images, a close icon and a "more" area with a mask view. The inflate
 * overloads create the tree and hand it to bind. bind resolves twelve children by id in a fixed
 * order and leaves a labeled block on the first miss. A binding is built only when every lookup
 * succeeds, so callers never see a partly filled instance. Otherwise bind throws
 * NullPointerException carrying that child's resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;

public final class LayoutSudgameMiniPlayerWidgetBinding implements ViewBinding {
  /**
   * Private, and getRoot exposes it typed as CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * This is the root CardView itself, not a child, so changes made through it also affect the view
   * getRoot returns.
   */
  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ShapeableImageView ivAvatar1;

  @NonNull
  public final ShapeableImageView ivAvatar2;

  @NonNull
  public final ShapeableImageView ivAvatar3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivGameLogo;

  @NonNull
  public final LinearLayout llMore;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View moreMask;

  @NonNull
  public final VideoView playerView;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvOnlineNum;

  private LayoutSudgameMiniPlayerWidgetBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clAvatar, @NonNull ConstraintLayout clContainer,
      @NonNull CardView cvContainer, @NonNull ShapeableImageView ivAvatar1,
      @NonNull ShapeableImageView ivAvatar2, @NonNull ShapeableImageView ivAvatar3,
      @NonNull ImageView ivClose, @NonNull ShapeableImageView ivGameLogo,
      @NonNull LinearLayout llMore, @NonNull View moreMask, @NonNull VideoView playerView,
      @NonNull TextView tvGameName, @NonNull TextView tvOnlineNum) {
    this.rootView = rootView;
    this.clAvatar = clAvatar;
    this.clContainer = clContainer;
    this.cvContainer = cvContainer;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivClose = ivClose;
    this.ivGameLogo = ivGameLogo;
    this.llMore = llMore;
    this.moreMask = moreMask;
    this.playerView = playerView;
    this.tvGameName = tvGameName;
    this.tvOnlineNum = tvOnlineNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSudgameMiniPlayerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, so the caller must add getRoot to a hierarchy before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSudgameMiniPlayerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its LayoutParams be built for the root, while false keeps the returned
    // view the root and not the parent. Attaching is left to addView below, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_sudgame_mini_player_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSudgameMiniPlayerWidgetBinding bind(@NonNull View rootView) {
    // The first missing view's id is kept in id and reported after the block.
    int id;
    // Each failed check sets id and breaks out, skipping the constructor, and the return inside
    // the block is the only normal exit. Example: if tv_game_name and tv_online_num are both
    // absent, id ends as tv_game_name because it is checked first.
    missingId: {
      ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, R.id.cl_avatar);
      if (clAvatar == null) {
        id = R.id.cl_avatar;
        break missingId;
      }

      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, R.id.cl_container);
      if (clContainer == null) {
        id = R.id.cl_container;
        break missingId;
      }

      // No lookup here: the root is cast, so a root that is not a CardView throws
      // ClassCastException, but only after the two ConstraintLayout lookups have passed.
      CardView cvContainer = (CardView) rootView;

      ShapeableImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_1);
      if (ivAvatar1 == null) {
        id = R.id.iv_avatar_1;
        break missingId;
      }

      ShapeableImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_2);
      if (ivAvatar2 == null) {
        id = R.id.iv_avatar_2;
        break missingId;
      }

      ShapeableImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_3);
      if (ivAvatar3 == null) {
        id = R.id.iv_avatar_3;
        break missingId;
      }

      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        id = R.id.iv_close;
        break missingId;
      }

      ShapeableImageView ivGameLogo = ViewBindings.findChildViewById(rootView, R.id.iv_game_logo);
      if (ivGameLogo == null) {
        id = R.id.iv_game_logo;
        break missingId;
      }

      LinearLayout llMore = ViewBindings.findChildViewById(rootView, R.id.ll_more);
      if (llMore == null) {
        id = R.id.ll_more;
        break missingId;
      }

      View moreMask = ViewBindings.findChildViewById(rootView, R.id.more_mask);
      if (moreMask == null) {
        id = R.id.more_mask;
        break missingId;
      }

      VideoView playerView = ViewBindings.findChildViewById(rootView, R.id.player_view);
      if (playerView == null) {
        id = R.id.player_view;
        break missingId;
      }

      TextView tvGameName = ViewBindings.findChildViewById(rootView, R.id.tv_game_name);
      if (tvGameName == null) {
        id = R.id.tv_game_name;
        break missingId;
      }

      TextView tvOnlineNum = ViewBindings.findChildViewById(rootView, R.id.tv_online_num);
      if (tvOnlineNum == null) {
        id = R.id.tv_online_num;
        break missingId;
      }

      // The root is cast a second time for the private field, and it is the same object as
      // cvContainer.
      return new LayoutSudgameMiniPlayerWidgetBinding((CardView) rootView, clAvatar, clContainer,
          cvContainer, ivAvatar1, ivAvatar2, ivAvatar3, ivClose, ivGameLogo, llMore, moreMask,
          playerView, tvGameName, tvOnlineNum);
    }
    // Reached only through a break, so Java's definite assignment guarantees id is set.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
