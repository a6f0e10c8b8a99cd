/*
 * Inflates a dialog layout with a ConstraintLayout root and binds a RecyclerView and a title
 * TextView to final public fields. inflate feeds the inflated root to bind, which checks both
 * views before the private constructor runs, so a returned instance never holds null references.
 * No adapter or layout manager is set on the RecyclerView here; it is only referenced.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAnchorMoreSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView liveBottomMoreRv;

  @NonNull
  public final TextView liveSettingTitle;

  private DialogAnchorMoreSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView liveBottomMoreRv, @NonNull TextView liveSettingTitle) {
    this.rootView = rootView;
    this.liveBottomMoreRv = liveBottomMoreRv;
    this.liveSettingTitle = liveSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attaching, if asked, happens in the next step so the
    // method still returns a binding for the layout's own root.
    View root = inflater.inflate(2131558748, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorMoreSettingBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = 2131367738;
      RecyclerView liveBottomMoreRv = ViewBindings.findChildViewById(rootView, id);
      if (liveBottomMoreRv == null) {
        break missingId;
      }

      // Checked only after the RecyclerView is found, so when both views are missing the message
      // names the RecyclerView's ID.
      id = 2131367961;
      TextView liveSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingTitle == null) {
        break missingId;
      }

      return new DialogAnchorMoreSettingBinding((ConstraintLayout) rootView, liveBottomMoreRv,
          liveSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
