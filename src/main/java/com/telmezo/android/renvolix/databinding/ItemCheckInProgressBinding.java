/*
 * Binds the item_check_in_progress layout to typed fields, with the same structure as
 * ItemCheckInProgress2Binding but inflating a different layout resource. Both inflate overloads
 * end in bind, which resolves seven child IDs in a fixed order and constructs the binding only if
 * all are present, otherwise throwing with the name of the first one missing. getRoot and
 * checkInProRoot both return the root ConstraintLayout.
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

public final class ItemCheckInProgressBinding implements ViewBinding {
  /**
   * Also stored in checkInProRoot; both fields hold the one root view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ConstraintLayout checkInProRoot;

  @NonNull
  public final ImageView getBg;

  @NonNull
  public final ImageView getIv;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tag;

  @NonNull
  public final ImageView tagCurDay;

  @NonNull
  public final TextView title;

  /**
   * Private constructor: every argument reaching it has already passed the null checks in bind.
   */
  private ItemCheckInProgressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull ConstraintLayout checkInProRoot, @NonNull ImageView getBg, @NonNull ImageView getIv,
      @NonNull ImageView itemBg, @NonNull ImageView iv, @NonNull TextView tag,
      @NonNull ImageView tagCurDay, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.checkInProRoot = checkInProRoot;
    this.getBg = getBg;
    this.getIv = getIv;
    this.itemBg = itemBg;
    this.iv = iv;
    this.tag = tag;
    this.tagCurDay = tagCurDay;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; the root is attached in the next step if
    // requested, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_check_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckInProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before every lookup means that the value left after a break identifies the first
    // child not found; views are checked in the order written here.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself; the cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout, before get_bg and the
      // rest are looked up.
      ConstraintLayout checkInProRoot = (ConstraintLayout) rootView;

      id = R.id.get_bg;
      ImageView getBg = ViewBindings.findChildViewById(rootView, id);
      if (getBg == null) {
        break missingId;
      }

      id = R.id.get_iv;
      ImageView getIv = ViewBindings.findChildViewById(rootView, id);
      if (getIv == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_cur_day;
      ImageView tagCurDay = ViewBindings.findChildViewById(rootView, id);
      if (tagCurDay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCheckInProgressBinding((ConstraintLayout) rootView, btn, checkInProRoot,
          getBg, getIv, itemBg, iv, tag, tagCurDay, title);
    }
    // For instance, a layout lacking tag_cur_day but containing the earlier views ends here with
    // id set to R.id.tag_cur_day, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
