/*
 * Wraps the gift tab layout, whose root view is itself a RecyclerView, so rootView and giftRv
 * always refer to the same object.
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

public final class FragmentLiveRoomGiftTabBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView giftRv;

  private FragmentLiveRoomGiftTabBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView giftRv) {
    this.rootView = rootView;
    this.giftRv = giftRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRoomGiftTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRoomGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so bind always receives the
    // inflated root itself. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_live_room_gift_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRoomGiftTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed here. The cast throws ClassCastException if the view is not a
    // RecyclerView.
    RecyclerView giftRv = (RecyclerView) rootView;

    return new FragmentLiveRoomGiftTabBinding((RecyclerView) rootView, giftRv);
  }
}
