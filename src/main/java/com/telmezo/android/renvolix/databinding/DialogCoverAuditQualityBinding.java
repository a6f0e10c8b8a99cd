/*
 * Binds the dialog_cover_audit_quality layout: a ConstraintLayout root with title, content and
 * error texts, a ScrollView, a confirm text and two RoundCornerImageView images. The inflate
 * methods inflate the layout and hand the root to bind, which resolves all seven children and
 * builds the binding. bind can also be called directly on a view that is already inflated.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogCoverAuditQualityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonConfirm;

  /**
   * A RoundCornerImageView from the app's widget package. The layout must use that class here, or
   * the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivRecommendImg1;

  @NonNull
  public final RoundCornerImageView ivRecommendImg2;

  /**
   * Bound as a ScrollView; bind checks only that it exists, not which views it contains.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  private DialogCoverAuditQualityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonConfirm, @NonNull RoundCornerImageView ivRecommendImg1,
      @NonNull RoundCornerImageView ivRecommendImg2, @NonNull ScrollView scrollContainer,
      @NonNull TextView tvContent, @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.ivRecommendImg1 = ivRecommendImg1;
    this.ivRecommendImg2 = ivRecommendImg2;
    this.scrollContainer = scrollContainer;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoverAuditQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves the same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoverAuditQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cover_audit_quality, parent, false);
    // If parent is null and attachToParent is true, addView fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoverAuditQualityBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is button_confirm, both images, scroll_container, tv_content, tv_error,
    // tv_title. Since id is set before each lookup, a layout lacking both tv_content and tv_title
    // reports tv_content.
    missingId: {
      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.iv_recommend_img1;
      RoundCornerImageView ivRecommendImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendImg1 == null) {
        break missingId;
      }

      id = R.id.iv_recommend_img2;
      RoundCornerImageView ivRecommendImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendImg2 == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogCoverAuditQualityBinding((ConstraintLayout) rootView, buttonConfirm,
          ivRecommendImg1, ivRecommendImg2, scrollContainer, tvContent, tvError, tvTitle);
    }
    // Reached only by a break, so id names a view that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
