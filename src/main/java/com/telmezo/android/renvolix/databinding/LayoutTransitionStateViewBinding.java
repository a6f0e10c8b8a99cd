/*
 * Binds a state layout: a ConstraintLayout root with a content TextView and a hint TextView. Both
 * inflate forms lead into bind, which finds tv_content, then tv_hint, and throws
 * NullPointerException naming the first one absent. The binding is built only when both lookups
 * succeed.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutTransitionStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  private LayoutTransitionStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransitionStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransitionStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives the inflated root, and addView below
    // does the attaching when requested.
    View root = inflater.inflate(R.layout.layout_transition_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransitionStateViewBinding bind(@NonNull View rootView) {
    // The first missing view's id is kept in id and reported after the block.
    int id;
    // If neither text view exists, the message names tv_content, since tv_hint is never searched.
    missingId: {
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      TextView tvHint = ViewBindings.findChildViewById(rootView, R.id.tv_hint);
      if (tvHint == null) {
        id = R.id.tv_hint;
        break missingId;
      }

      // Reached only when both lookups found views. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new LayoutTransitionStateViewBinding((ConstraintLayout) rootView, tvContent, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
