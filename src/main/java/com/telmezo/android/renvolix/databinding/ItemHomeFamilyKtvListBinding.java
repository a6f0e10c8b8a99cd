/*
 * Binds a layout whose LinearLayout root holds one required child, a RecyclerViewInViewPager2
 * found by ID. Both inflate overloads end in bind, which throws a NullPointerException naming that
 * ID if the child is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.family.ui.widget.RecyclerViewInViewPager2;

public final class ItemHomeFamilyKtvListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference; bind casts it to RecyclerViewInViewPager2, so a view of another
   * class under this ID throws ClassCastException.
   */
  @NonNull
  public final RecyclerViewInViewPager2 roomFeedFamilyListRv;

  private ItemHomeFamilyKtvListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewInViewPager2 roomFeedFamilyListRv) {
    this.rootView = rootView;
    this.roomFeedFamilyListRv = roomFeedFamilyListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFamilyKtvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFamilyKtvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for LayoutParams and attaches by hand, so the result is always this
    // layout's root, never the parent.
    View root = inflater.inflate(R.layout.item_home_family_ktv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFamilyKtvListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.room_feed_family_list_rv;
      RecyclerViewInViewPager2 roomFeedFamilyListRv = ViewBindings.findChildViewById(rootView, id);
      if (roomFeedFamilyListRv == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup, so a wrong root type is reported only once
      // the child has been found.
      return new ItemHomeFamilyKtvListBinding((LinearLayout) rootView, roomFeedFamilyListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
