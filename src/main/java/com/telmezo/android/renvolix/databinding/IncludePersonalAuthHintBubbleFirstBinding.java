/*
 * Binds the single HintBubbleView of include_personal_auth_hint_bubble_first. inflate adds the
 * layout's views straight into a required parent, which becomes the root. bind throws a
 * NullPointerException naming auth_hint1 when that view is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class IncludePersonalAuthHintBubbleFirstBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or whatever view bind received, not a view created from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HintBubbleView authHint1;

  private IncludePersonalAuthHintBubbleFirstBinding(@NonNull View rootView,
      @NonNull HintBubbleView authHint1) {
    this.rootView = rootView;
    this.authHint1 = authHint1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePersonalAuthHintBubbleFirstBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored because, with a non-null root, the two-argument inflate attaches
    // the views and returns parent itself.
    inflater.inflate(R.layout.include_personal_auth_hint_bubble_first, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludePersonalAuthHintBubbleFirstBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block so the missing id can be reported.
    int id;
    missingId: {
      id = R.id.auth_hint1;
      HintBubbleView authHint1 = ViewBindings.findChildViewById(rootView, id);
      if (authHint1 == null) {
        break missingId;
      }

      return new IncludePersonalAuthHintBubbleFirstBinding(rootView, authHint1);
    }
    // There is only one lookup, so any failure here names auth_hint1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
