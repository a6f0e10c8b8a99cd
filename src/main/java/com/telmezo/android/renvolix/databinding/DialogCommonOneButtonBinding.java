/*
 * Binds the three views of a dialog layout whose root is a ConstraintLayout: two TextViews and one
 * plain View. inflate produces the root and passes it to bind, which looks the three ids up below
 * it and throws a NullPointerException naming the first one it cannot find.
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

public final class DialogCommonOneButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOk;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  private DialogCommonOneButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMessage, @NonNull TextView tvOk, @NonNull View view1) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching, when asked
    // for, happens just after.
    View root = inflater.inflate(2131558787, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonOneButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // view1 is checked last, so it is named in an error only when both text views were found.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, which is the type getRoot returns.
      return new DialogCommonOneButtonBinding((ConstraintLayout) rootView, tvMessage, tvOk,
          view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
