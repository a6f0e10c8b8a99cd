/*
 * Binds the item_activity_entrance_ktv layout, whose FrameLayout root holds one
 * RoundCornerImageView reached through itemActivityEntranceIv. Both inflate overloads end in bind,
 * which finds that single child or throws with its resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemActivityEntranceKtvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView itemActivityEntranceIv;

  private ItemActivityEntranceKtvBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView itemActivityEntranceIv) {
    this.rootView = rootView;
    this.itemActivityEntranceIv = itemActivityEntranceIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityEntranceKtvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are dropped and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityEntranceKtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a given parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_activity_entrance_ktv, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityEntranceKtvBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.item_activity_entrance_iv;
      // The generic lookup is cast on assignment, so a view of another class under this id throws
      // ClassCastException.
      RoundCornerImageView itemActivityEntranceIv = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityEntranceIv == null) {
        break missingId;
      }

      // The root is cast only after the child check, so a root that is not a FrameLayout throws
      // ClassCastException once the image view is found.
      return new ItemActivityEntranceKtvBinding((FrameLayout) rootView, itemActivityEntranceIv);
    }
    // Converts the missing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
