/*
 * Holds typed references to the views of the item_viewholder_selected_mine_mv_rec_dynamic layout,
 * which wraps a full common-dynamic item. Both inflate overloads inflate that layout and call
 * bind. bind finds five children by ID in order and binds the recommend_mv_root_dynamic child
 * through ItemViewholderCommonDynamicBinding.bind. It casts the root to a ConstraintLayout only
 * when constructing the result. A missing child stops the process with a NullPointerException that
 * names it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemViewholderSelectedMineMvRecDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickHolder;

  /**
   * A complete nested binding, so its inner views are reached through this field rather than as
   * direct fields here.
   */
  @NonNull
  public final ItemViewholderCommonDynamicBinding recommendMvRootDynamic;

  @NonNull
  public final View selectedLabelBg;

  @NonNull
  public final ImageView selectedLabelIcon;

  @NonNull
  public final View splitLine;

  private ItemViewholderSelectedMineMvRecDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickHolder, @NonNull ItemViewholderCommonDynamicBinding recommendMvRootDynamic,
      @NonNull View selectedLabelBg, @NonNull ImageView selectedLabelIcon,
      @NonNull View splitLine) {
    this.rootView = rootView;
    this.clickHolder = clickHolder;
    this.recommendMvRootDynamic = recommendMvRootDynamic;
    this.selectedLabelBg = selectedLabelBg;
    this.selectedLabelIcon = selectedLabelIcon;
    this.splitLine = splitLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no layout params come from a container.
   */
  @NonNull
  public static ItemViewholderSelectedMineMvRecDynamicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root itself; a null parent with attachToParent true throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemViewholderSelectedMineMvRecDynamicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_viewholder_selected_mine_mv_rec_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewholderSelectedMineMvRecDynamicBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID for the error message.
    int id;
    // id is set before each lookup, so after a break it names the missing child.
    missingId: {
      id = R.id.click_holder;
      View clickHolder = ViewBindings.findChildViewById(rootView, id);
      if (clickHolder == null) {
        break missingId;
      }

      id = R.id.recommend_mv_root_dynamic;
      View recommendMvRootDynamic = ViewBindings.findChildViewById(rootView, id);
      if (recommendMvRootDynamic == null) {
        break missingId;
      }
      // The nested bind needs this child to be a RelativeLayout containing all of its own
      // children. Otherwise it throws first, and its message names the inner child, not
      // recommend_mv_root_dynamic.
      ItemViewholderCommonDynamicBinding binditemRecommendMvRootDynamic = ItemViewholderCommonDynamicBinding.bind(recommendMvRootDynamic);

      id = R.id.selected_label_bg;
      View selectedLabelBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedLabelBg == null) {
        break missingId;
      }

      id = R.id.selected_label_icon;
      // The assignment casts the generic result; a view under selected_label_icon that is not an
      // ImageView throws ClassCastException.
      ImageView selectedLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedLabelIcon == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all five lookups succeed.
      return new ItemViewholderSelectedMineMvRecDynamicBinding((ConstraintLayout) rootView,
          clickHolder, binditemRecommendMvRootDynamic, selectedLabelBg, selectedLabelIcon,
          splitLine);
    }
    // For example, if split_line is absent, id holds R.id.split_line and the message ends with
    // ":id/split_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
