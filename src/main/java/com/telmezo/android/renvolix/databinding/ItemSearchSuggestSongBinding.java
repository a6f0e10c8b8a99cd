/*
 * Binds the item_search_suggest_song layout, whose root is a FrameLayout holding an ImageView and
 * a TextView. The inflate overloads create the views and defer to bind. bind looks each child up
 * by id in order and throws a NullPointerException naming the first absent one, so a returned
 * binding always has both fields set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemSearchSuggestSongBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchSuggestTv;

  private ItemSearchSuggestSongBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView searchIcon, @NonNull TextView searchSuggestTv) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.searchSuggestTv = searchSuggestTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSuggestSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSuggestSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off during inflation so the same root reaches bind whether or not it is
    // later added to parent. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_suggest_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSuggestSongBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it identifies the child that
    // failed: searchIcon's id if the first lookup fails, otherwise searchSuggestTv's.
    missingId: {
      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, R.id.search_icon);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_suggest_tv;
      TextView searchSuggestTv = ViewBindings.findChildViewById(rootView, R.id.search_suggest_tv);
      if (searchSuggestTv == null) {
        break missingId;
      }

      return new ItemSearchSuggestSongBinding((FrameLayout) rootView, searchIcon, searchSuggestTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
