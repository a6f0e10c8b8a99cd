/*
 * Wraps the fragment_ai_gift_history layout, whose root is itself a RecyclerView, so binding needs
 * no child lookups and getRoot returns that list directly.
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

public final class FragmentAiGiftHistoryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentAiGiftHistoryBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiGiftHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiGiftHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_gift_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiGiftHistoryBinding bind(@NonNull View rootView) {
    // With no children to look up, the root is the only thing left to check. A null root fails
    // here with the bare message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed to bind is not a RecyclerView.
    return new FragmentAiGiftHistoryBinding((RecyclerView) rootView);
  }
}
