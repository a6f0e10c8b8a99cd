/*
 * Binds the item_search_title layout, a ConstraintLayout root with two required TextViews.
 * Inflation through either overload ends in bind, which fetches both children by id. If either
 * child is absent, bind throws with the missing id's resource name.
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

public final class ItemSearchTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchMoreBtn;

  @NonNull
  public final TextView searchTitleTxt;

  private ItemSearchTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchMoreBtn, @NonNull TextView searchTitleTxt) {
    this.rootView = rootView;
    this.searchMoreBtn = searchMoreBtn;
    this.searchTitleTxt = searchTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching waits for the explicit addView below, so bind
    // gets the root view itself.
    View root = inflater.inflate(R.layout.item_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order search_more_btn, then search_title_txt. id tracks the current
    // lookup, so a break reports exactly that child.
    missingId: {
      id = R.id.search_more_btn;
      TextView searchMoreBtn = ViewBindings.findChildViewById(rootView, R.id.search_more_btn);
      if (searchMoreBtn == null) {
        break missingId;
      }

      id = R.id.search_title_txt;
      TextView searchTitleTxt = ViewBindings.findChildViewById(rootView, R.id.search_title_txt);
      if (searchTitleTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other type ends in
      // ClassCastException.
      return new ItemSearchTitleBinding((ConstraintLayout) rootView, searchMoreBtn, searchTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
