/*
 * Binds viewstub_tv_search_suggest, whose root is itself a RecyclerView. Inflate creates the view
 * and bind null-checks and casts it, so rvSuggestList and getRoot() are one object. No child ids
 * are looked up, so bind throws only for a null root or a non-RecyclerView root.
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

public final class ViewstubTvSearchSuggestBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvSuggestList;

  private ViewstubTvSearchSuggestBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvSuggestList) {
    this.rootView = rootView;
    this.rvSuggestList = rvSuggestList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubTvSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubTvSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root instead of parent, yet parent still supplies layout
    // params. Attachment happens by hand and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.viewstub_tv_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubTvSearchSuggestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvSuggestList = (RecyclerView) rootView;

    return new ViewstubTvSearchSuggestBinding((RecyclerView) rootView, rvSuggestList);
  }
}
