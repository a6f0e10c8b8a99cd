/*
 * Binds the interactive game home-page rank layout, a FrameLayout root holding an avatar image and
 * two text views. The inflate overloads build the tree and pass it to bind. bind casts the root,
 * looks up the three children in order and throws at the first one missing. Otherwise it returns a
 * binding whose flRankRoot field and getRoot() both hold the root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;

public final class LayoutInteractGameHomePageRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Assigned from the cast root in bind, so it is the same FrameLayout that getRoot() returns.
   */
  @NonNull
  public final FrameLayout flRankRoot;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRankNum;

  private LayoutInteractGameHomePageRankBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRankRoot, @NonNull ShapeableImageView ivAvatar,
      @NonNull TextView tvNickname, @NonNull TextView tvRankNum) {
    this.rootView = rootView;
    this.flRankRoot = flRankRoot;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvRankNum = tvRankNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInteractGameHomePageRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInteractGameHomePageRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Passing parent still applies its layout params, and attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_interact_game_home_page_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInteractGameHomePageRankBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // The cast comes first, so a root of another class raises ClassCastException before any
      // child check.
      FrameLayout flRankRoot = (FrameLayout) rootView;

      // A ShapeableImageView is required. A plain ImageView with this ID would raise
      // ClassCastException, not the missing-view error.
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      // Runs only if all three lookups found their views, so no field of the binding is ever null.
      return new LayoutInteractGameHomePageRankBinding((FrameLayout) rootView, flRankRoot, ivAvatar,
          tvNickname, tvRankNum);
    }
    // For example, if tv_nickname is absent, iv_avatar has passed, id holds R.id.tv_nickname, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
