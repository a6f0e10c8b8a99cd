/*
 * Holds typed references to the views of the item_viewholder_selected_mine_mv_rec_static layout,
 * which wraps a full common-static item. The two inflate overloads inflate that layout and call
 * bind. bind resolves five children by ID in order and binds the recommend_mv_root_static child
 * through ItemViewholderCommonStaticBinding.bind. It casts the root to a ConstraintLayout only at
 * construction. The first missing child ends bind with a NullPointerException naming its resource.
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

public final class ItemViewholderSelectedMineMvRecStaticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickHolder;

  /**
   * A nested binding whose own fields give the inner static item's views, including its three
   * stubs.
   */
  @NonNull
  public final ItemViewholderCommonStaticBinding recommendMvRootStatic;

  @NonNull
  public final View selectedLabelBg;

  @NonNull
  public final ImageView selectedLabelIcon;

  @NonNull
  public final View splitLine;

  private ItemViewholderSelectedMineMvRecStaticBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickHolder, @NonNull ItemViewholderCommonStaticBinding recommendMvRootStatic,
      @NonNull View selectedLabelBg, @NonNull ImageView selectedLabelIcon,
      @NonNull View splitLine) {
    this.rootView = rootView;
    this.clickHolder = clickHolder;
    this.recommendMvRootStatic = recommendMvRootStatic;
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
   * With a null parent, the root gets no container layout params.
   */
  @NonNull
  public static ItemViewholderSelectedMineMvRecStaticBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added by hand; attachToParent true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static ItemViewholderSelectedMineMvRecStaticBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_viewholder_selected_mine_mv_rec_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first writes its ID into id, so a break leaves id naming the missing child.
   */
  @NonNull
  public static ItemViewholderSelectedMineMvRecStaticBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.click_holder;
      View clickHolder = ViewBindings.findChildViewById(rootView, id);
      if (clickHolder == null) {
        break missingId;
      }

      id = R.id.recommend_mv_root_static;
      View recommendMvRootStatic = ViewBindings.findChildViewById(rootView, id);
      if (recommendMvRootStatic == null) {
        break missingId;
      }
      // The nested bind requires this child to be a RelativeLayout holding all eight of its own
      // children. If it is not, the nested bind throws first, naming its inner missing child.
      ItemViewholderCommonStaticBinding binditemRecommendMvRootStatic = ItemViewholderCommonStaticBinding.bind(recommendMvRootStatic);

      id = R.id.selected_label_bg;
      View selectedLabelBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedLabelBg == null) {
        break missingId;
      }

      id = R.id.selected_label_icon;
      // The generic lookup is cast by this assignment, so a view of another class throws
      // ClassCastException.
      ImageView selectedLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedLabelIcon == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      // Casting the root here means a root other than a ConstraintLayout fails only after every
      // lookup succeeded.
      return new ItemViewholderSelectedMineMvRecStaticBinding((ConstraintLayout) rootView,
          clickHolder, binditemRecommendMvRootStatic, selectedLabelBg, selectedLabelIcon,
          splitLine);
    }
    // If selected_label_bg is missing, for instance, id holds R.id.selected_label_bg and the
    // message ends with ":id/selected_label_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
