/*
 * Holds typed references to the three required children of the item_search_suggest layout under
 * its LinearLayout root. Both inflate overloads inflate the layout and then call bind. bind finds
 * each child by id and either returns a complete binding or throws, naming the first missing
 * child.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemSearchSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearchType;

  @NonNull
  public final TextView searchSuggestIc;

  @NonNull
  public final TextView searchSuggestTv;

  private ItemSearchSuggestBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearchType,
      @NonNull TextView searchSuggestIc, @NonNull TextView searchSuggestTv) {
    this.rootView = rootView;
    this.ivSearchType = ivSearchType;
    this.searchSuggestIc = searchSuggestIc;
    this.searchSuggestTv = searchSuggestTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below with addView when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSuggestBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets a break from this block report which child is absent. The
    // lookups stop at the first miss.
    missingId: {
      id = R.id.iv_search_type;
      ImageView ivSearchType = ViewBindings.findChildViewById(rootView, R.id.iv_search_type);
      if (ivSearchType == null) {
        break missingId;
      }

      id = R.id.search_suggest_ic;
      TextView searchSuggestIc = ViewBindings.findChildViewById(rootView, R.id.search_suggest_ic);
      if (searchSuggestIc == null) {
        break missingId;
      }

      id = R.id.search_suggest_tv;
      TextView searchSuggestTv = ViewBindings.findChildViewById(rootView, R.id.search_suggest_tv);
      if (searchSuggestTv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is a
      // different type.
      return new ItemSearchSuggestBinding((LinearLayout) rootView, ivSearchType, searchSuggestIc,
          searchSuggestTv);
    }
    // For example, a layout lacking search_suggest_tv leaves id at R.id.search_suggest_tv, and
    // that id's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
