/*
 * Binds item_search_history, whose root is its only view: a single TextView exposed both by
 * getRoot and as textHistory. bind does no id lookup, only a null check and a cast.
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

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textHistory;

  private ItemSearchHistoryBinding(@NonNull TextView rootView, @NonNull TextView textHistory) {
    this.rootView = rootView;
    this.textHistory = textHistory;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null root would pass through and the
    // binding would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here. After the cast, rootView and
    // textHistory are the same object.
    TextView textHistory = (TextView) rootView;
    return new ItemSearchHistoryBinding((TextView) rootView, textHistory);
  }
}
