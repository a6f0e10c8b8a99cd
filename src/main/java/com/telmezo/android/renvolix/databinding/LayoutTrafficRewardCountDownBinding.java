/*
 * Holds the views of a count-down reward layout: a ConstraintLayout root, a
 * RoundGradientProgressBar, a TextView and a gift ImageView. inflate builds the tree and delegates
 * to bind. bind casts the root to serve as layoutTrafficCountDown, then looks up the three
 * children in order. On the first miss it breaks out of a labeled block and throws
 * NullPointerException with that view's resource name.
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
import com.telmezo.basic.view.RoundGradientProgressBar;

public final class LayoutTrafficRewardCountDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as the root, so this field and getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout layoutTrafficCountDown;

  /**
   * findChildViewById is generic, so the cast to this type happens at the assignment. A view of
   * another type under this id fails with ClassCastException, not NullPointerException.
   */
  @NonNull
  public final RoundGradientProgressBar trafficBoxCountDownProgress;

  @NonNull
  public final TextView trafficBoxCountDownText;

  @NonNull
  public final ImageView trafficBoxGiftIcon;

  private LayoutTrafficRewardCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutTrafficCountDown,
      @NonNull RoundGradientProgressBar trafficBoxCountDownProgress,
      @NonNull TextView trafficBoxCountDownText, @NonNull ImageView trafficBoxGiftIcon) {
    this.rootView = rootView;
    this.layoutTrafficCountDown = layoutTrafficCountDown;
    this.trafficBoxCountDownProgress = trafficBoxCountDownProgress;
    this.trafficBoxCountDownText = trafficBoxCountDownText;
    this.trafficBoxGiftIcon = trafficBoxGiftIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrafficRewardCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrafficRewardCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own ConstraintLayout, since an
    // attaching inflate would return parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_traffic_reward_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrafficRewardCountDownBinding bind(@NonNull View rootView) {
    // The first missing view's id is kept in id and reported after the block.
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type fails with ClassCastException even
      // when all three children exist.
      ConstraintLayout layoutTrafficCountDown = (ConstraintLayout) rootView;

      RoundGradientProgressBar trafficBoxCountDownProgress = ViewBindings.findChildViewById(rootView, R.id.traffic_box_count_down_progress);
      if (trafficBoxCountDownProgress == null) {
        id = R.id.traffic_box_count_down_progress;
        break missingId;
      }

      TextView trafficBoxCountDownText = ViewBindings.findChildViewById(rootView, R.id.traffic_box_count_down_text);
      if (trafficBoxCountDownText == null) {
        id = R.id.traffic_box_count_down_text;
        break missingId;
      }

      ImageView trafficBoxGiftIcon = ViewBindings.findChildViewById(rootView, R.id.traffic_box_gift_icon);
      if (trafficBoxGiftIcon == null) {
        id = R.id.traffic_box_gift_icon;
        break missingId;
      }

      return new LayoutTrafficRewardCountDownBinding((ConstraintLayout) rootView,
          layoutTrafficCountDown, trafficBoxCountDownProgress, trafficBoxCountDownText,
          trafficBoxGiftIcon);
    }
    // id holds the first missing child. Example: with the progress bar present and the text
    // absent, the message names traffic_box_count_down_text and the icon is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
