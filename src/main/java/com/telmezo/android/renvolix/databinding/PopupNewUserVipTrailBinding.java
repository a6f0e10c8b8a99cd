/*
 * Wraps the popup_new_user_vip_trail layout, exposing seven views as typed final fields beside the
 * FrameLayout root. The inflate overloads produce the tree and pass it to bind, which resolves the
 * ids in a fixed order. bind constructs the binding only if none is missing, otherwise it throws
 * with the first absent id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class PopupNewUserVipTrailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView btnNextTips;

  @NonNull
  public final ImageView ivGuidImg;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvGuide2;

  /**
   * A ConstraintLayout Layer helper, so rotation, scale and translation set on it apply to all the
   * views it references together.
   */
  @NonNull
  public final Layer tvGuideLayer;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tvGuideSeparator;

  private PopupNewUserVipTrailBinding(@NonNull FrameLayout rootView, @NonNull Button btnNext,
      @NonNull TextView btnNextTips, @NonNull ImageView ivGuidImg, @NonNull TextView tvGuide,
      @NonNull TextView tvGuide2, @NonNull Layer tvGuideLayer, @NonNull View tvGuideSeparator) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnNextTips = btnNextTips;
    this.ivGuidImg = ivGuidImg;
    this.tvGuide = tvGuide;
    this.tvGuide2 = tvGuide2;
    this.tvGuideLayer = tvGuideLayer;
    this.tvGuideSeparator = tvGuideSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNewUserVipTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params during inflation. Attaching happens through
   * addView, which requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static PopupNewUserVipTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_new_user_vip_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every one of the seven ids beneath rootView and a FrameLayout root; the cast is
   * applied last, after all lookups succeed.
   */
  @NonNull
  public static PopupNewUserVipTrailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_next_tips;
      TextView btnNextTips = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTips == null) {
        break missingId;
      }

      id = R.id.iv_guid_img;
      ImageView ivGuidImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuidImg == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      // The id here is tv_guide_2, while the field name drops the underscore; a missing view
      // reports the id name, not the field name.
      id = R.id.tv_guide_2;
      TextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2 == null) {
        break missingId;
      }

      id = R.id.tv_guide_layer;
      Layer tvGuideLayer = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideLayer == null) {
        break missingId;
      }

      id = R.id.tv_guide_separator;
      View tvGuideSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSeparator == null) {
        break missingId;
      }

      return new PopupNewUserVipTrailBinding((FrameLayout) rootView, btnNext, btnNextTips,
          ivGuidImg, tvGuide, tvGuide2, tvGuideLayer, tvGuideSeparator);
    }
    // For a tree lacking only tv_guide_layer, the first five lookups pass, id stays
    // R.id.tv_guide_layer and the message ends in id/tv_guide_layer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
