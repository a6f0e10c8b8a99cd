/*
 * Binds the item_search_suggest_header layout, a LinearLayout root with one required TextView
 * child. bind finds that child by id after either inflate overload has created the views, and
 * throws rather than returning if the child is missing.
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

public final class ItemSearchSuggestHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchSuggestHeaderTv;

  private ItemSearchSuggestHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchSuggestHeaderTv) {
    this.rootView = rootView;
    this.searchSuggestHeaderTv = searchSuggestHeaderTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSuggestHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSuggestHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from that parent. The
    // addView call below attaches it only on request.
    View root = inflater.inflate(R.layout.item_search_suggest_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSuggestHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means search_suggest_header_tv was not found. id
    // already holds that id for the error message below.
    missingId: {
      id = R.id.search_suggest_header_tv;
      TextView searchSuggestHeaderTv = ViewBindings.findChildViewById(rootView, R.id.search_suggest_header_tv);
      if (searchSuggestHeaderTv == null) {
        break missingId;
      }

      return new ItemSearchSuggestHeaderBinding((LinearLayout) rootView, searchSuggestHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
