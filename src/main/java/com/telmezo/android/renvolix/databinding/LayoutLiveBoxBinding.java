/*
 * Holds typed references to the four children of R.layout.layout_live_box: three TextViews and one
 * ImageView under a ConstraintLayout root. inflate builds the tree and always hands its root to
 * bind. bind looks the children up in a fixed order and only then builds the binding. A failed
 * lookup never leaves a null field; bind throws a NullPointerException naming the id instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutLiveBoxBinding implements ViewBinding {
  /**
   * No public field refers to the root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveTopBoxCount;

  @NonNull
  public final ImageView liveTopBoxIv;

  @NonNull
  public final TextView liveTopBoxTimes;

  @NonNull
  public final TextView liveTopBoxTv;

  private LayoutLiveBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveTopBoxCount, @NonNull ImageView liveTopBoxIv,
      @NonNull TextView liveTopBoxTimes, @NonNull TextView liveTopBoxTv) {
    this.rootView = rootView;
    this.liveTopBoxCount = liveTopBoxCount;
    this.liveTopBoxIv = liveTopBoxIv;
    this.liveTopBoxTimes = liveTopBoxTimes;
    this.liveTopBoxTv = liveTopBoxTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_box, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The lookup order decides which id is reported. With both live_top_box_iv and
      // live_top_box_tv absent, only live_top_box_iv is named, since the block is left at the
      // first null.
      id = R.id.live_top_box_count;
      TextView liveTopBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (liveTopBoxCount == null) {
        break missingId;
      }

      id = R.id.live_top_box_iv;
      ImageView liveTopBoxIv = ViewBindings.findChildViewById(rootView, id);
      if (liveTopBoxIv == null) {
        break missingId;
      }

      id = R.id.live_top_box_times;
      TextView liveTopBoxTimes = ViewBindings.findChildViewById(rootView, id);
      if (liveTopBoxTimes == null) {
        break missingId;
      }

      id = R.id.live_top_box_tv;
      TextView liveTopBoxTv = ViewBindings.findChildViewById(rootView, id);
      if (liveTopBoxTv == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException only when every child was found.
      return new LayoutLiveBoxBinding((ConstraintLayout) rootView, liveTopBoxCount, liveTopBoxIv,
          liveTopBoxTimes, liveTopBoxTv);
    }
    // id still holds the id whose lookup returned null, because each id is assigned just before
    // its lookup and the block is left right after that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
