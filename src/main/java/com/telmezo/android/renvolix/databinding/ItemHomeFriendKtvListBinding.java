/*
 * Wraps the item_home_friend_ktv_list layout, whose root is itself a RecyclerViewInViewPager2, so
 * bind only checks and casts the view it is given and looks up no children.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.family.ui.widget.RecyclerViewInViewPager2;

/**
 * A view Binding object can inflate xml layout R.layout.item_home_friend_ktv_list.
 */
public final class ItemHomeFriendKtvListBinding implements ViewBinding {
  @NonNull
  private final RecyclerViewInViewPager2 rootView;

  private ItemHomeFriendKtvListBinding(@NonNull RecyclerViewInViewPager2 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerViewInViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFriendKtvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFriendKtvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_friend_ktv_list, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFriendKtvListBinding bind(@NonNull View rootView) {
    // Fails at once with the message "rootView", so a null never reaches the field that getRoot
    // returns.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root of any other type, such as the root of a different
    // layout.
    return new ItemHomeFriendKtvListBinding((RecyclerViewInViewPager2) rootView);
  }
}
