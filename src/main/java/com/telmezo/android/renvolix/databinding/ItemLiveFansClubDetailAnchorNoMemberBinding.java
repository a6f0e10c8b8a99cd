/*
 * Binds the item_live_fans_club_detail_anchor_no_member tree, whose only named child is an
 * ImageView, under a ConstraintLayout root; inflate creates the tree and bind resolves the image
 * or throws.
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

public final class ItemLiveFansClubDetailAnchorNoMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  private ItemLiveFansClubDetailAnchorNoMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveFansClubDetailAnchorNoMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveFansClubDetailAnchorNoMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_fans_club_detail_anchor_no_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveFansClubDetailAnchorNoMemberBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block: R.id.icon is used directly both for the
    // search and, if the view is absent, for the name in the exception message.
    ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
    if (icon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root to ConstraintLayout throws ClassCastException for any other root type,
    // after the icon check has passed.
    return new ItemLiveFansClubDetailAnchorNoMemberBinding((ConstraintLayout) rootView, icon);
  }
}
