/*
 * Binds the views of the item_report_dialog layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which looks up the text and the tick image by id and throws if
 * either is absent. The root must be a ConstraintLayout, and it also fills itemReportRoot, so that
 * field and getRoot return the same object. Instances come only from bind, because the constructor
 * is private.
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

public final class ItemReportDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemReportRoot;

  @NonNull
  public final TextView itemReportText;

  @NonNull
  public final ImageView itemReportTickIv;

  private ItemReportDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemReportRoot, @NonNull TextView itemReportText,
      @NonNull ImageView itemReportTickIv) {
    this.rootView = rootView;
    this.itemReportRoot = itemReportRoot;
    this.itemReportText = itemReportText;
    this.itemReportTickIv = itemReportTickIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters, and inflate returns the
    // layout's own root rather than parent. The view is then added by hand, so bind always
    // receives the item's root.
    View root = inflater.inflate(R.layout.item_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout itemReportRoot = (ConstraintLayout) rootView;

      id = R.id.item_report_text;
      TextView itemReportText = ViewBindings.findChildViewById(rootView, id);
      if (itemReportText == null) {
        break missingId;
      }

      id = R.id.item_report_tick_iv;
      ImageView itemReportTickIv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportTickIv == null) {
        break missingId;
      }

      return new ItemReportDialogBinding((ConstraintLayout) rootView, itemReportRoot,
          itemReportText, itemReportTickIv);
    }
    // The message names the id, for example "com.telmezo.android.renvolix:id/item_report_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
