/*
 * Binds the item_personal_dynamic_picture_recycler layout: the shared base item views, a content
 * text view and a RecyclerViewInViewPager2 list. bind resolves the base child and binds it with
 * ItemPersonalDynamicBaseBinding.bind, then finds the text and the list. It returns a binding only
 * when all three are present. A missing id of this layout throws one NullPointerException naming
 * it. The inflate overloads inflate the layout and end in bind.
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
import com.telmezo.android.renvolix.family.ui.widget.RecyclerViewInViewPager2;

public final class ItemPersonalDynamicPictureRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemPersonalDynamicBaseBinding itemPersonalDynamicBase;

  @NonNull
  public final TextView itemPersonalDynamicPictureRecyclerContent;

  /**
   * Only found here; no adapter or layout manager is set, so callers must configure the list
   * before it shows anything.
   */
  @NonNull
  public final RecyclerViewInViewPager2 itemPersonalDynamicPictureRecyclerRv;

  private ItemPersonalDynamicPictureRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPersonalDynamicBaseBinding itemPersonalDynamicBase,
      @NonNull TextView itemPersonalDynamicPictureRecyclerContent,
      @NonNull RecyclerViewInViewPager2 itemPersonalDynamicPictureRecyclerRv) {
    this.rootView = rootView;
    this.itemPersonalDynamicBase = itemPersonalDynamicBase;
    this.itemPersonalDynamicPictureRecyclerContent = itemPersonalDynamicPictureRecyclerContent;
    this.itemPersonalDynamicPictureRecyclerRv = itemPersonalDynamicPictureRecyclerRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalDynamicPictureRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalDynamicPictureRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by hand, so the parent only supplies layout params; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_personal_dynamic_picture_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalDynamicPictureRecyclerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_personal_dynamic_base;
      View itemPersonalDynamicBase = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicBase == null) {
        break missingId;
      }
      // A missing id inside the base child makes the nested bind throw with that inner id, so the
      // content and list lookups are skipped.
      ItemPersonalDynamicBaseBinding binding_itemPersonalDynamicBase = ItemPersonalDynamicBaseBinding.bind(itemPersonalDynamicBase);

      id = R.id.item_personal_dynamic_picture_recycler_content;
      TextView itemPersonalDynamicPictureRecyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicPictureRecyclerContent == null) {
        break missingId;
      }

      // Checked last, so with both the content text and the list missing the message names the
      // content id, not this one.
      id = R.id.item_personal_dynamic_picture_recycler_rv;
      RecyclerViewInViewPager2 itemPersonalDynamicPictureRecyclerRv = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicPictureRecyclerRv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ItemPersonalDynamicPictureRecyclerBinding((ConstraintLayout) rootView,
          binding_itemPersonalDynamicBase, itemPersonalDynamicPictureRecyclerContent,
          itemPersonalDynamicPictureRecyclerRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
