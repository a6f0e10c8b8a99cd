/*
 * Binds the view_acc_seletor layout to typed fields: a LinearLayout root with a
 * RoundCornerImageView, an ImageView and a LottieAnimationView. Both inflate methods end in bind.
 * bind looks up the three children in order and builds the binding only when all are present;
 * otherwise it throws with the first missing id's resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewAccSeletorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView ivIcon;

  @NonNull
  public final ImageView ivState;

  /**
   * This field is declared as a LottieAnimationView. The view under tv_title must be of that type
   * or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView tvTitle;

  private ViewAccSeletorBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView ivIcon, @NonNull ImageView ivState,
      @NonNull LottieAnimationView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivState = ivState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccSeletorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccSeletorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView call below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_acc_seletor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccSeletorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // No field here aliases the root. The root is cast only in the return statement, after all
      // three lookups succeed.
      id = R.id.iv_icon;
      RoundCornerImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LottieAnimationView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewAccSeletorBinding((LinearLayout) rootView, ivIcon, ivState, tvTitle);
    }
    // A break leaves id on the failing lookup, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
