/*
 * Binds seven required child views of one list item whose root is a ConstraintLayout, among them a
 * nested ConstraintLayout, a CftFrameLayout, a Space, a ShapeableImageView, a Banner and two text
 * views. inflate builds the item from its layout and passes it to bind, which finds each child by
 * id in a fixed order. bind stops at the first one absent and throws with its resource name. The
 * private constructor runs only after every lookup succeeds, so no public field is ever null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zego.avatar.R;
import com.telmezo.comfortwidget.widget.CftFrameLayout;
import com.telmezo.karabanner.Banner;

public final class ItemGameAndLiveRankAndRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, distinct from rootView, which is the item's own root.
   */
  @NonNull
  public final ConstraintLayout flRankRoot;

  @NonNull
  public final CftFrameLayout flRecord;

  /**
   * Declared with androidx.legacy.widget.Space, not android.widget.Space, so the view with this id
   * in the layout must be of the legacy class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space guideline;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final Banner rankBanner;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRankNum;

  private ItemGameAndLiveRankAndRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flRankRoot, @NonNull CftFrameLayout flRecord,
      @NonNull Space guideline, @NonNull ShapeableImageView ivAvatar, @NonNull Banner rankBanner,
      @NonNull TextView tvNickname, @NonNull TextView tvRankNum) {
    this.rootView = rootView;
    this.flRankRoot = flRankRoot;
    this.flRecord = flRecord;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.rankBanner = rankBanner;
    this.tvNickname = tvNickname;
    this.tvRankNum = tvRankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameAndLiveRankAndRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameAndLiveRankAndRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_game_and_live_rank_and_record, parent, false);
    // With attachToParent true a null parent makes addView throw before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameAndLiveRankAndRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in order, each storing its id first; if both guideline and tv_nickname are
    // absent, the block breaks at guideline and only that name reaches the message.
    missingId: {
      id = R.id.fl_rank_root;
      ConstraintLayout flRankRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRankRoot == null) {
        break missingId;
      }

      id = R.id.fl_record;
      CftFrameLayout flRecord = ViewBindings.findChildViewById(rootView, id);
      if (flRecord == null) {
        break missingId;
      }

      id = R.id.guideline;
      Space guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rank_banner;
      Banner rankBanner = ViewBindings.findChildViewById(rootView, id);
      if (rankBanner == null) {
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

      // The root cast comes last, so a root of the wrong class is reported only when every child
      // is present.
      return new ItemGameAndLiveRankAndRecordBinding((ConstraintLayout) rootView, flRankRoot,
          flRecord, guideline, ivAvatar, rankBanner, tvNickname, tvRankNum);
    }
    // getResourceName gives the package:type/entry form of the stored id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
