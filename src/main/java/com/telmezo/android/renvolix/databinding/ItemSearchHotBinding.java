/*
 * Binds item_search_hot, a LinearLayout root with two TextViews found by id, hot_number and title.
 * bind resolves hot_number, takes the root itself as searchHotPannel, resolves title, and only
 * then builds the binding. A missing id throws with its resource name.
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

public final class ItemSearchHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hotNumber;

  /**
   * Not a child view: bind fills it from the root cast, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout searchHotPannel;

  @NonNull
  public final TextView title;

  private ItemSearchHotBinding(@NonNull LinearLayout rootView, @NonNull TextView hotNumber,
      @NonNull LinearLayout searchHotPannel, @NonNull TextView title) {
    this.rootView = rootView;
    this.hotNumber = hotNumber;
    this.searchHotPannel = searchHotPannel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.hot_number;
      TextView hotNumber = ViewBindings.findChildViewById(rootView, id);
      if (hotNumber == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after hot_number has
      // passed but before title is checked. So a layout with a wrong root and no title reports the
      // cast, not the missing id.
      LinearLayout searchHotPannel = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSearchHotBinding((LinearLayout) rootView, hotNumber, searchHotPannel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
