/*
 * Holds typed references to a ConstraintLayout root and the three views inside it for
 * include_personal_auth_hint_bubble_end. Callers inflate it detached or added to a parent, or bind
 * an existing root. bind resolves the three children in order, throws a NullPointerException
 * naming the first missing id, and only then casts the root.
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
import com.telmezo.basic.view.HintBubbleView;

public final class IncludePersonalAuthHintBubbleEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HintBubbleView authHint2;

  @NonNull
  public final View authHint2Bottom;

  @NonNull
  public final View authHint2Top;

  /**
   * This is the same object as rootView. It is taken by casting the root rather than by lookup,
   * since lookups only search below the root.
   */
  @NonNull
  public final ConstraintLayout hintBubbleFl2;

  private IncludePersonalAuthHintBubbleEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull HintBubbleView authHint2, @NonNull View authHint2Bottom, @NonNull View authHint2Top,
      @NonNull ConstraintLayout hintBubbleFl2) {
    this.rootView = rootView;
    this.authHint2 = authHint2;
    this.authHint2Bottom = authHint2Bottom;
    this.authHint2Top = authHint2Top;
    this.hintBubbleFl2 = hintBubbleFl2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePersonalAuthHintBubbleEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePersonalAuthHintBubbleEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent supplying only layout params. attachToParent
    // decides whether addView attaches it, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.include_personal_auth_hint_bubble_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePersonalAuthHintBubbleEndBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block so the missing id can be reported.
    int id;
    missingId: {
      id = R.id.auth_hint2;
      HintBubbleView authHint2 = ViewBindings.findChildViewById(rootView, id);
      if (authHint2 == null) {
        break missingId;
      }

      id = R.id.auth_hint2_bottom;
      View authHint2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (authHint2Bottom == null) {
        break missingId;
      }

      id = R.id.auth_hint2_top;
      View authHint2Top = ViewBindings.findChildViewById(rootView, id);
      if (authHint2Top == null) {
        break missingId;
      }

      // The cast comes after the three lookups, so a missing child is reported before a wrong root
      // type could raise ClassCastException.
      ConstraintLayout hintBubbleFl2 = (ConstraintLayout) rootView;

      return new IncludePersonalAuthHintBubbleEndBinding((ConstraintLayout) rootView, authHint2,
          authHint2Bottom, authHint2Top, hintBubbleFl2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
