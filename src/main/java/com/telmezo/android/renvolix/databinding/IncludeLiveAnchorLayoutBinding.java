/*
 * Binds the views of the include_live_anchor_layout layout to typed fields, so callers reach the
 * anchor's buttons without doing their own lookups. Either inflate overload builds the view tree,
 * optionally adds it to a parent, and hands it to bind. bind looks up each required child by id,
 * then either returns a filled binding or throws naming the first missing view. The binding holds
 * nothing but final view references, set once in the constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class IncludeLiveAnchorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveAnchorBeautyBtn;

  /**
   * This is not a separate child: bind passes the root ConstraintLayout here too, so this field
   * and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout liveAnchorBottom;

  @NonNull
  public final TextView liveAnchorEndBtn;

  @NonNull
  public final TextView liveAnchorGiftBtn;

  @NonNull
  public final TextView liveAnchorShareBtn;

  @NonNull
  public final TextView liveAnchorStartSingBtn;

  @NonNull
  public final TextView liveCommentAnchorBtn;

  private IncludeLiveAnchorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveAnchorBeautyBtn, @NonNull ConstraintLayout liveAnchorBottom,
      @NonNull TextView liveAnchorEndBtn, @NonNull TextView liveAnchorGiftBtn, @NonNull TextView liveAnchorShareBtn,
      @NonNull TextView liveAnchorStartSingBtn, @NonNull TextView liveCommentAnchorBtn) {
    this.rootView = rootView;
    this.liveAnchorBeautyBtn = liveAnchorBeautyBtn;
    this.liveAnchorBottom = liveAnchorBottom;
    this.liveAnchorEndBtn = liveAnchorEndBtn;
    this.liveAnchorGiftBtn = liveAnchorGiftBtn;
    this.liveAnchorShareBtn = liveAnchorShareBtn;
    this.liveAnchorStartSingBtn = liveAnchorStartSingBtn;
    this.liveCommentAnchorBtn = liveCommentAnchorBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when asked to attach, so parent only supplies layout
    // params; the addView below does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_live_anchor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveAnchorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      id = R.id.live_anchor_beauty_btn;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // type, so a view with this id but another class throws ClassCastException instead of taking
      // the missing-view path.
      TextView liveAnchorBeautyBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorBeautyBtn == null) {
        break missingId;
      }

      id = R.id.live_anchor_end_btn;
      TextView liveAnchorEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorEndBtn == null) {
        break missingId;
      }

      id = R.id.live_anchor_gift_btn;
      TextView liveAnchorGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorGiftBtn == null) {
        break missingId;
      }

      id = R.id.live_anchor_share_btn;
      TextView liveAnchorShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorShareBtn == null) {
        break missingId;
      }

      id = R.id.live_anchor_start_sing_btn;
      TextView liveAnchorStartSingBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorStartSingBtn == null) {
        break missingId;
      }

      id = R.id.live_comment_anchor_btn;
      TextView liveCommentAnchorBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveCommentAnchorBtn == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout for both the root and liveAnchorBottom; a root of any
      // other class throws ClassCastException here, after every lookup has succeeded.
      return new IncludeLiveAnchorLayoutBinding((ConstraintLayout) rootView, liveAnchorBeautyBtn,
          (ConstraintLayout) rootView, liveAnchorEndBtn, liveAnchorGiftBtn, liveAnchorShareBtn,
          liveAnchorStartSingBtn, liveCommentAnchorBtn);
    }
    // Reached only through a break, so id still holds the failed lookup: if the end and gift
    // buttons are both absent, the message names live_anchor_end_btn, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
