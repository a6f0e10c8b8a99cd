/*
 * Gives typed access to five views of the dialog_sing_avatar_tips layout under a ConstraintLayout
 * root. inflate creates the tree and calls bind, which throws a NullPointerException naming the
 * first view it cannot find and otherwise builds the instance. The views are then read from public
 * final fields, and the root from getRoot.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogSingAvatarTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonConfirm;

  /**
   * RoundCornerImageView is the app's own widget class. The layout must declare exactly this class
   * under iv_img, or the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivImg;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  /**
   * Private, so bind is its only caller. The three TextView content parameters must keep their
   * order, since swapping them still compiles.
   */
  private DialogSingAvatarTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonConfirm, @NonNull RoundCornerImageView ivImg,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.ivImg = ivImg;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingAvatarTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingAvatarTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; parent only shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_sing_avatar_tips, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingAvatarTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Lookups run from button_confirm to tv_content_3, and any failure breaks out to the throw.
    missingId: {
      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.iv_img;
      RoundCornerImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content_3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      // The cast checks that the root is a ConstraintLayout.
      return new DialogSingAvatarTipsBinding((ConstraintLayout) rootView, buttonConfirm, ivImg,
          tvContent1, tvContent2, tvContent3);
    }
    // For example, with tv_content_2 absent, the message ends with "id/tv_content_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
