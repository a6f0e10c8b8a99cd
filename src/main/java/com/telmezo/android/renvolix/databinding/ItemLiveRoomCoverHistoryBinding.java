/*
 * Binds a ConstraintLayout history item with a required nested ConstraintLayout and an ImageView.
 * inflate creates the views and calls bind, which looks up coverHistoryContainer and then
 * coverHistoryIcon by id beneath the root. A missing one is reported by resource name in a
 * NullPointerException; otherwise both go into the binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemLiveRoomCoverHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested layout found by id, distinct from the root returned by getRoot even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout coverHistoryContainer;

  @NonNull
  public final ImageView coverHistoryIcon;

  private ItemLiveRoomCoverHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coverHistoryContainer, @NonNull ImageView coverHistoryIcon) {
    this.rootView = rootView;
    this.coverHistoryContainer = coverHistoryContainer;
    this.coverHistoryIcon = coverHistoryIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomCoverHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomCoverHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_room_cover_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomCoverHistoryBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.coverHistoryContainer;
      ConstraintLayout coverHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverHistoryContainer == null) {
        break missingId;
      }

      // Runs only once the container is found; if the icon then comes back null, id names
      // coverHistoryIcon in the message.
      id = R.id.coverHistoryIcon;
      ImageView coverHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverHistoryIcon == null) {
        break missingId;
      }

      return new ItemLiveRoomCoverHistoryBinding((ConstraintLayout) rootView, coverHistoryContainer,
          coverHistoryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
