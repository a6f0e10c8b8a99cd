/*
 * Wraps the item_search_rank_title layout, whose root is itself a single TextView, so there are no
 * children to look up. inflate hands the root to bind, which casts it and stores the same view as
 * both root and title field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemSearchRankTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView searchRankTitleTxt;

  private ItemSearchRankTitleBinding(@NonNull TextView rootView,
      @NonNull TextView searchRankTitleTxt) {
    this.rootView = rootView;
    this.searchRankTitleTxt = searchRankTitleTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRankTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRankTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_rank_title, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRankTitleBinding bind(@NonNull View rootView) {
    // bind makes no child lookup here, so this explicit check is the only guard against a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here; searchRankTitleTxt and getRoot
    // return the same object.
    TextView searchRankTitleTxt = (TextView) rootView;

    return new ItemSearchRankTitleBinding((TextView) rootView, searchRankTitleTxt);
  }
}
