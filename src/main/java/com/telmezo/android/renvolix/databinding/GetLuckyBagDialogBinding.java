/*
 * Binds get_lucky_bag_dialog, whose root is a ConstraintLayout holding a nested ConstraintLayout,
 * a FrameLayout, a LinearLayout, an ImageView and three TextViews. inflate loads the layout and
 * sends its root to bind. bind looks up the seven children by ID in field order and builds the
 * holder only when all are present; otherwise it throws with the resource name of the first absent
 * ID. The root is kept private and reached through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class GetLuckyBagDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by an ID lookup, so unlike a field filled by casting the root, it is a separate view
   * inside rootView.
   */
  @NonNull
  public final ConstraintLayout clBottomContent;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCountDownNotEnd;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvLuckyBagNum;

  @NonNull
  public final TextView tvOpenLuckyBag;

  private GetLuckyBagDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomContent, @NonNull FrameLayout flVideoContainer,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCountDownNotEnd,
      @NonNull TextView tvCountDownTime, @NonNull TextView tvLuckyBagNum,
      @NonNull TextView tvOpenLuckyBag) {
    this.rootView = rootView;
    this.clBottomContent = clBottomContent;
    this.flVideoContainer = flVideoContainer;
    this.ivClose = ivClose;
    this.llCountDownNotEnd = llCountDownNotEnd;
    this.tvCountDownTime = tvCountDownTime;
    this.tvLuckyBagNum = tvLuckyBagNum;
    this.tvOpenLuckyBag = tvOpenLuckyBag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetLuckyBagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no container; the same as a null parent with attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetLuckyBagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match parent's
    // type; a null parent leaves the root without them.
    View root = inflater.inflate(R.layout.get_lucky_bag_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetLuckyBagDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.cl_bottom_content;
      // The search covers all descendants of the root, so views nested under clBottomContent are
      // found too; the first null lookup skips ahead with id set to that ID.
      ConstraintLayout clBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContent == null) {
        break missingId;
      }

      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_count_down_not_end;
      LinearLayout llCountDownNotEnd = ViewBindings.findChildViewById(rootView, id);
      if (llCountDownNotEnd == null) {
        break missingId;
      }

      id = R.id.tv_count_down_time;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tv_lucky_bag_num;
      TextView tvLuckyBagNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyBagNum == null) {
        break missingId;
      }

      id = R.id.tv_open_lucky_bag;
      TextView tvOpenLuckyBag = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLuckyBag == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast of the root can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new GetLuckyBagDialogBinding((ConstraintLayout) rootView, clBottomContent,
          flVideoContainer, ivClose, llCountDownNotEnd, tvCountDownTime, tvLuckyBagNum,
          tvOpenLuckyBag);
    }
    // For a missing iv_close, the message reads Missing required view with ID: followed by a name
    // like package:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
