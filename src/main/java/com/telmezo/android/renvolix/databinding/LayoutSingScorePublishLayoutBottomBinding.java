/*
 * Gives typed access to a bottom bar layout whose root is a LinearLayout holding three TextViews:
 * jumpPreviewBtn, resingBtn and txtPublish. bind finds those three by id and uses the root itself
 * as layoutBottom. The binding therefore carries the root twice, once as the private rootView and
 * once as that public field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding class for the layout {@code layout/layout_sing_score_publish_layout_bottom}.
 */
public final class LayoutSingScorePublishLayoutBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jumpPreviewBtn;

  /**
   * This is the same object as the root view, not a child; bind fills it with the cast root
   * instead of a lookup.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView resingBtn;

  @NonNull
  public final TextView txtPublish;

  private LayoutSingScorePublishLayoutBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jumpPreviewBtn, @NonNull LinearLayout layoutBottom,
      @NonNull TextView resingBtn, @NonNull TextView txtPublish) {
    this.rootView = rootView;
    this.jumpPreviewBtn = jumpPreviewBtn;
    this.layoutBottom = layoutBottom;
    this.resingBtn = resingBtn;
    this.txtPublish = txtPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingScorePublishLayoutBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingScorePublishLayoutBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sing_score_publish_layout_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingScorePublishLayoutBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.jump_preview_btn;
      TextView jumpPreviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpPreviewBtn == null) {
        break missingId;
      }

      // The root is cast after jump_preview_btn is found but before the remaining lookups. A
      // missing jump_preview_btn is therefore reported even when the root is not a LinearLayout.
      // If that child is present, a wrong root type fails here with ClassCastException.
      LinearLayout layoutBottom = (LinearLayout) rootView;

      id = R.id.resing_btn;
      TextView resingBtn = ViewBindings.findChildViewById(rootView, id);
      if (resingBtn == null) {
        break missingId;
      }

      id = R.id.txt_publish;
      TextView txtPublish = ViewBindings.findChildViewById(rootView, id);
      if (txtPublish == null) {
        break missingId;
      }

      return new LayoutSingScorePublishLayoutBottomBinding((LinearLayout) rootView, jumpPreviewBtn,
          layoutBottom, resingBtn, txtPublish);
    }
    // If resing_btn is the first absent view, id still holds R.id.resing_btn here, and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
