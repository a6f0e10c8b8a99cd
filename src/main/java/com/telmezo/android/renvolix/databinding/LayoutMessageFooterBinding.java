/*
 * Binds the message footer layout, whose root is a FrameLayout containing one placeholder view.
 * The inflate overloads inflate without attaching, add the root to the parent if asked, and call
 * bind. bind throws if the placeholder's ID is missing.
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

public final class LayoutMessageFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is typed as a plain View, so whatever view type has this ID is accepted without a cast.
   */
  @NonNull
  public final View itemMessageFooterPlaceholder;

  private LayoutMessageFooterBinding(@NonNull FrameLayout rootView,
      @NonNull View itemMessageFooterPlaceholder) {
    this.rootView = rootView;
    this.itemMessageFooterPlaceholder = itemMessageFooterPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching and adds the view by hand. A null parent with attachToParent
    // set to true fails at addView.
    View root = inflater.inflate(R.layout.layout_message_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageFooterBinding bind(@NonNull View rootView) {
    int id;
    // This block has one lookup, so item_message_footer_placeholder is the only ID that can appear
    // in the error.
    missingId: {
      id = R.id.item_message_footer_placeholder;
      View itemMessageFooterPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageFooterPlaceholder == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutMessageFooterBinding((FrameLayout) rootView, itemMessageFooterPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
