/*
 * Binds viewstub_tv_search_song_list, whose root is itself a RecyclerView and has no children
 * looked up. Bind null-checks and casts the inflated root, so rvList and getRoot() are the same
 * list. A root of any other type throws ClassCastException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ViewstubTvSearchSongListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvList;

  private ViewstubTvSearchSongListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubTvSearchSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubTvSearchSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent but returns the root
    // itself. It is added to parent only when attachToParent is true, and in that case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.viewstub_tv_search_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubTvSearchSongListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvList = (RecyclerView) rootView;

    return new ViewstubTvSearchSongListBinding((RecyclerView) rootView, rvList);
  }
}
