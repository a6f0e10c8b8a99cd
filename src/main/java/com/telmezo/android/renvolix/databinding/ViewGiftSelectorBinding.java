/*
 * Holds typed references to the gift selector layout, whose root must be a RelativeLayout: a badge
 * and an icon as RoundCornerImageView, a plain state view and a title. inflate creates the layout
 * detached, adds it to the parent only if asked, and binds the new root. bind throws with the
 * first child id it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewGiftSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView ivBadge;

  @NonNull
  public final RoundCornerImageView ivIcon;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View ivState;

  @NonNull
  public final TextView tvTitle;

  private ViewGiftSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView ivBadge, @NonNull RoundCornerImageView ivIcon,
      @NonNull View ivState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.ivIcon = ivIcon;
    this.ivState = ivState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned root is the layout's own RelativeLayout, never the
    // parent.
    View root = inflater.inflate(R.layout.view_gift_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in the order badge, icon, state, title; the first one that comes back null ends
    // the search.
    missingId: {
      id = R.id.iv_badge;
      RoundCornerImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundCornerImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_state;
      View ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only after all four children are found, and any other
      // root type throws ClassCastException.
      return new ViewGiftSelectorBinding((RelativeLayout) rootView, ivBadge, ivIcon, ivState,
          tvTitle);
    }
    // id still holds the value of the failed step, so a missing title gives a message ending in a
    // name such as package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
