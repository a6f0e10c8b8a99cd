/*
 * Binds the recommended-room holder layout, a ConstraintLayout root containing one
 * RecyclerViewInViewPager2 list, and exposes the list and the root. Both inflate overloads end in
 * bind, which looks up that single child and throws if it is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.family.ui.widget.RecyclerViewInViewPager2;

public final class LayoutRecommendRoomViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerViewInViewPager2 roomViewRl;

  private LayoutRecommendRoomViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerViewInViewPager2 roomViewRl) {
    this.rootView = rootView;
    this.roomViewRl = roomViewRl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendRoomViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendRoomViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches afterwards, so the parent only supplies layout params and
    // bind receives the layout root.
    View root = inflater.inflate(R.layout.layout_recommend_room_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendRoomViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one child, a break here always carries the room_view_rl id.
    missingId: {
      id = R.id.room_view_rl;
      RecyclerViewInViewPager2 roomViewRl = ViewBindings.findChildViewById(rootView, id);
      if (roomViewRl == null) {
        break missingId;
      }

      // Returned only when the list was found. The root is cast to ConstraintLayout and throws
      // ClassCastException if it is another type.
      return new LayoutRecommendRoomViewHolderBinding((ConstraintLayout) rootView, roomViewRl);
    }
    // The id is turned into its resource name so the NullPointerException message says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
