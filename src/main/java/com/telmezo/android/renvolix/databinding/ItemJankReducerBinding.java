/*
 * Binds the item_jank_reducer layout, a ConstraintLayout root with two text views, to typed
 * fields. inflate creates the view tree and passes it to bind. bind resolves both children by ID
 * and throws with the missing view's resource name if either is absent.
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

public final class ItemJankReducerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvJankName;

  @NonNull
  public final TextView tvJankState;

  private ItemJankReducerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvJankName,
      @NonNull TextView tvJankState) {
    this.rootView = rootView;
    this.tvJankName = tvJankName;
    this.tvJankState = tvJankState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJankReducerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJankReducerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView, so the parent here only supplies layout params. Passing
    // true for attachToParent with a null parent fails.
    View root = inflater.inflate(R.layout.item_jank_reducer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJankReducerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The name view is checked first, so if both views are missing the error names tvJankName.
      id = R.id.tvJankName;
      TextView tvJankName = ViewBindings.findChildViewById(rootView, id);
      if (tvJankName == null) {
        break missingId;
      }

      id = R.id.tvJankState;
      TextView tvJankState = ViewBindings.findChildViewById(rootView, id);
      if (tvJankState == null) {
        break missingId;
      }

      return new ItemJankReducerBinding((ConstraintLayout) rootView, tvJankName, tvJankState);
    }
    // getResourceName converts the failed numeric ID into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
