/*
 * Holds typed references to the two text views in the item_search_rank_empty layout, whose root is
 * a ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each child by id and only then calls the private constructor, so an instance never exists
 * with an unset field. A caller that already has an inflated view can skip inflate and call bind
 * directly.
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

public final class ItemSearchRankEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchRankEmptyText;

  @NonNull
  public final TextView searchRankTitleText;

  private ItemSearchRankEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchRankEmptyText, @NonNull TextView searchRankTitleText) {
    this.rootView = rootView;
    this.searchRankEmptyText = searchRankEmptyText;
    this.searchRankTitleText = searchRankTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRankEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRankEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params; attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_rank_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRankEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.search_rank_empty_text;
      TextView searchRankEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (searchRankEmptyText == null) {
        break missingId;
      }

      id = R.id.search_rank_title_text;
      TextView searchRankTitleText = ViewBindings.findChildViewById(rootView, id);
      if (searchRankTitleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemSearchRankEmptyBinding((ConstraintLayout) rootView, searchRankEmptyText,
          searchRankTitleText);
    }
    // id still holds the value set just before the failed lookup, e.g. search_rank_title_text when
    // only the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
