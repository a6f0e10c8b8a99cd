/*
 * Binds the group title row: a CftFrameLayout root holding one TextView. inflate loads
 * R.layout.item_interact_game_group_title without attaching, adds it to parent only when asked,
 * and passes it to bind. bind then finds tvTitle or throws.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftFrameLayout;

public final class ItemInteractGameGroupTitleBinding implements ViewBinding {
  @NonNull
  private final CftFrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemInteractGameGroupTitleBinding(@NonNull CftFrameLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CftFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractGameGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractGameGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interact_game_group_title, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractGameGroupTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This is the only lookup, so any missing-view failure names tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after the lookup. A wrong root type therefore throws
      // ClassCastException only once tv_title has been found.
      return new ItemInteractGameGroupTitleBinding((CftFrameLayout) rootView, tvTitle);
    }
    // getResourceName gives the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
