/*
 * Wraps the member_levels_pages layout, whose root is a RecyclerView. That view is exposed both
 * through getRoot and as rewardsTypeSelector, and both refer to the same object.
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

public final class MemberLevelsPagesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rewardsTypeSelector;

  private MemberLevelsPagesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rewardsTypeSelector) {
    this.rootView = rootView;
    this.rewardsTypeSelector = rewardsTypeSelector;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberLevelsPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberLevelsPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. When attachToParent is true the root is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.member_levels_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberLevelsPagesBinding bind(@NonNull View rootView) {
    // Null fails here with the message rootView. After this check the cast below fails only if the
    // root is not a RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rewardsTypeSelector = (RecyclerView) rootView;

    return new MemberLevelsPagesBinding((RecyclerView) rootView, rewardsTypeSelector);
  }
}
