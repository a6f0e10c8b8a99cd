/*
 * Wraps the inflated hard tip dialog fragment layout, a FrameLayout root holding a cancel Button
 * and a confirm Button, so code can reach both buttons without looking them up by id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code truth_or_dare_hard_tip_dialog_fragment.xml}
 */
public final class TruthOrDareHardTipDialogFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller shows or attaches, while the two buttons sit
   * somewhere below it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button truthHardTipCancelBtn;

  @NonNull
  public final Button truthHardTipConfirmBtn;

  private TruthOrDareHardTipDialogFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button truthHardTipCancelBtn, @NonNull Button truthHardTipConfirmBtn) {
    this.rootView = rootView;
    this.truthHardTipCancelBtn = truthHardTipCancelBtn;
    this.truthHardTipConfirmBtn = truthHardTipConfirmBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDareHardTipDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDareHardTipDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; true
    // would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.truth_or_dare_hard_tip_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDareHardTipDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Cancel is checked before confirm, so when both buttons are absent the exception names
    // truth_hard_tip_cancel_btn.
    missingId: {
      id = R.id.truth_hard_tip_cancel_btn;
      Button truthHardTipCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (truthHardTipCancelBtn == null) {
        break missingId;
      }

      id = R.id.truth_hard_tip_confirm_btn;
      Button truthHardTipConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (truthHardTipConfirmBtn == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, matching the NonNull marks on the
      // fields.
      return new TruthOrDareHardTipDialogFragmentBinding((FrameLayout) rootView, truthHardTipCancelBtn, truthHardTipConfirmBtn);
    }
    // With the confirm button absent, for example, the message reads "Missing required view with
    // ID: " followed by a name ending in :id/truth_hard_tip_confirm_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
