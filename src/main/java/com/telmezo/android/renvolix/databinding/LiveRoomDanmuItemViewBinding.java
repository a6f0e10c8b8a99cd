/*
 * Binds a layout whose top view is a CftConstraintLayout holding a FrameLayout, an ImageView, a
 * RoundCornerImageView and two TextViews. inflate creates the tree, optionally adds it to a
 * parent, and then calls bind. bind casts the root into clContainer and finds the five children by
 * id, throwing with the resource name of the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class LiveRoomDanmuItemViewBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  /**
   * Same object as getRoot's result; bind fills both from the single root view.
   */
  @NonNull
  public final CftConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flScan;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView scanImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  private LiveRoomDanmuItemViewBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftConstraintLayout clContainer, @NonNull FrameLayout flScan,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageView scanImg,
      @NonNull TextView tvContent, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flScan = flScan;
    this.ivAvatar = ivAvatar;
    this.scanImg = scanImg;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomDanmuItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomDanmuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens below, so bind still receives the
    // layout's top view rather than parent.
    View root = inflater.inflate(R.layout.live_room_danmu_item_view, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomDanmuItemViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw after this block; only a full set of five children
    // reaches the return.
    missingId: {
      // The root cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even when every child exists. It sits inside the labelled block but
      // never breaks out of it.
      CftConstraintLayout clContainer = (CftConstraintLayout) rootView;

      id = R.id.flScan;
      FrameLayout flScan = ViewBindings.findChildViewById(rootView, id);
      if (flScan == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.scanImg;
      ImageView scanImg = ViewBindings.findChildViewById(rootView, id);
      if (scanImg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new LiveRoomDanmuItemViewBinding((CftConstraintLayout) rootView, clContainer, flScan,
          ivAvatar, scanImg, tvContent, tvNickname);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
