/*
 * Binds popup_avatar_feature_guide, a ConstraintLayout root with five required children, two of
 * them custom view classes: a CftTextButton and a RoundCornerImageView. inflate creates the tree
 * and bind resolves each child by id in a fixed order. If any id is absent, the holder is not
 * built and a NullPointerException names the first missing one.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class PopupAvatarFeatureGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under btn_next must be a CftTextButton or a subclass of it, or bind fails at the
   * assignment with ClassCastException.
   */
  @NonNull
  public final CftTextButton btnNext;

  @NonNull
  public final ImageView ivClose;

  /**
   * Uses the project's RoundCornerImageView type, so iv_guid_img in the layout must be of that
   * class for bind to succeed.
   */
  @NonNull
  public final RoundCornerImageView ivGuidImg;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvTitle;

  private PopupAvatarFeatureGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CftTextButton btnNext, @NonNull ImageView ivClose,
      @NonNull RoundCornerImageView ivGuidImg, @NonNull TextView tvGuide,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivClose = ivClose;
    this.ivGuidImg = ivGuidImg;
    this.tvGuide = tvGuide;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAvatarFeatureGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAvatarFeatureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that correct layout params are created. Adding the view is left to
    // the explicit addView, which throws NullPointerException if attachToParent is true but parent
    // is null.
    View root = inflater.inflate(R.layout.popup_avatar_feature_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAvatarFeatureGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The block's last statement returns, so falling past it happens only through a break, and id
    // then holds the failing lookup.
    missingId: {
      id = R.id.btn_next;
      CftTextButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_guid_img;
      // Typed lookups like this one check the view's class at the assignment, so the wrong class
      // throws ClassCastException rather than reaching the missing-id message.
      RoundCornerImageView ivGuidImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuidImg == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only once all five children are found.
      return new PopupAvatarFeatureGuideBinding((ConstraintLayout) rootView, btnNext, ivClose,
          ivGuidImg, tvGuide, tvTitle);
    }
    // The message gives the full resource name of the first absent id, for example one ending in
    // id/iv_close when btn_next exists but iv_close does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
