/*
 * Gives typed access to the eleven child views of the firework_float_view layout under a
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate methods
 * or pass an existing root view to bind. Both routes end in bind, which looks up each child by ID
 * in a fixed order and only then calls the private constructor. The binding holds nothing but
 * these final references, so one instance matches one view tree, and a missing child makes bind
 * throw instead of returning a partial binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.RoundGradientProgressBar;

public final class FireworkFloatViewBinding implements ViewBinding {
  /**
   * Stored with the layout's concrete root type so getRoot can return a ConstraintLayout without a
   * cast at each call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinIv;

  @NonNull
  public final TextView cointv;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final View leftBg;

  @NonNull
  public final RoundGradientProgressBar progressCircle;

  @NonNull
  public final View rightBg;

  @NonNull
  public final TextView sendDesc;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final Space spaceStart;

  @NonNull
  public final ProgressBar tvBg;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what keeps each
   * public field non-null.
   */
  private FireworkFloatViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinIv,
      @NonNull TextView cointv, @NonNull TextView content, @NonNull ImageView giftIv,
      @NonNull View leftBg, @NonNull RoundGradientProgressBar progressCircle,
      @NonNull View rightBg, @NonNull TextView sendDesc, @NonNull Space spaceEnd,
      @NonNull Space spaceStart, @NonNull ProgressBar tvBg) {
    this.rootView = rootView;
    this.coinIv = coinIv;
    this.cointv = cointv;
    this.content = content;
    this.giftIv = giftIv;
    this.leftBg = leftBg;
    this.progressCircle = progressCircle;
    this.rightBg = rightBg;
    this.sendDesc = sendDesc;
    this.spaceEnd = spaceEnd;
    this.spaceStart = spaceStart;
    this.tvBg = tvBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireworkFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are not applied, and the
    // returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FireworkFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // here, and the explicit addView below does the attaching so that the returned root is the
    // inflated view. A true attachToParent needs a non-null parent, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.firework_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireworkFloatViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coin_iv;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing has this ID, which is what sends control to the break.
      ImageView coinIv = ViewBindings.findChildViewById(rootView, id);
      if (coinIv == null) {
        break missingId;
      }

      id = R.id.cointv;
      TextView cointv = ViewBindings.findChildViewById(rootView, id);
      if (cointv == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.giftIv;
      ImageView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.left_bg;
      View leftBg = ViewBindings.findChildViewById(rootView, id);
      if (leftBg == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      RoundGradientProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.right_bg;
      View rightBg = ViewBindings.findChildViewById(rootView, id);
      if (rightBg == null) {
        break missingId;
      }

      id = R.id.send_desc;
      TextView sendDesc = ViewBindings.findChildViewById(rootView, id);
      if (sendDesc == null) {
        break missingId;
      }

      id = R.id.space_end;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.space_start;
      Space spaceStart = ViewBindings.findChildViewById(rootView, id);
      if (spaceStart == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      ProgressBar tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind must get
      // the root of this layout, not one of its children.
      return new FireworkFloatViewBinding((ConstraintLayout) rootView, coinIv, cointv, content,
          giftIv, leftBg, progressCircle, rightBg, sendDesc, spaceEnd, spaceStart, tvBg);
    }
    // Reached only through a break, so id holds the first ID in lookup order that was not found.
    // For example, with coin_iv present and cointv absent, the message ends in a name of the form
    // package:id/cointv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
