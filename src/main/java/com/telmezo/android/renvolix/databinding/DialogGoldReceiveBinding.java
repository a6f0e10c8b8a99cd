/*
 * Wraps a dialog layout with a ConstraintLayout root and gives direct, typed access to three
 * TextViews, an ImageView and an inner ConstraintLayout. Callers get an instance from inflate,
 * which inflates the layout and passes it on, or from bind on an existing view tree. The
 * constructor is private, so bind is the only place instances are built. bind requires all five
 * children and fails with a NullPointerException naming the first absent id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGoldReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goldReceiveConfirm;

  /**
   * A ConstraintLayout found beneath the root and distinct from it, because findChildViewById
   * searches only below rootView, not the view itself.
   */
  @NonNull
  public final ConstraintLayout goldReceiveContainer;

  @NonNull
  public final TextView goldReceiveContent;

  @NonNull
  public final ImageView goldReceiveIcon;

  @NonNull
  public final TextView goldReceiveTitle;

  private DialogGoldReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goldReceiveConfirm, @NonNull ConstraintLayout goldReceiveContainer,
      @NonNull TextView goldReceiveContent, @NonNull ImageView goldReceiveIcon,
      @NonNull TextView goldReceiveTitle) {
    this.rootView = rootView;
    this.goldReceiveConfirm = goldReceiveConfirm;
    this.goldReceiveContainer = goldReceiveContainer;
    this.goldReceiveContent = goldReceiveContent;
    this.goldReceiveIcon = goldReceiveIcon;
    this.goldReceiveTitle = goldReceiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoldReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoldReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the LayoutParams match it. Attaching stays a separate step, so
    // bind sees the same root whether or not it was added.
    View root = inflater.inflate(2131558842, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoldReceiveBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in ascending id order. Whichever fails first leaves its value in id for
    // the error below: for example, if goldReceiveContent is absent, id is still 2131365449 when
    // the block is left.
    missingId: {
      id = 2131365447;
      TextView goldReceiveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (goldReceiveConfirm == null) {
        break missingId;
      }

      id = 2131365448;
      ConstraintLayout goldReceiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (goldReceiveContainer == null) {
        break missingId;
      }

      id = 2131365449;
      TextView goldReceiveContent = ViewBindings.findChildViewById(rootView, id);
      if (goldReceiveContent == null) {
        break missingId;
      }

      id = 2131365450;
      ImageView goldReceiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (goldReceiveIcon == null) {
        break missingId;
      }

      id = 2131365451;
      TextView goldReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (goldReceiveTitle == null) {
        break missingId;
      }

      // The cast comes only after every child is found, so a missing child is reported even when
      // the root is not a ConstraintLayout.
      return new DialogGoldReceiveBinding((ConstraintLayout) rootView, goldReceiveConfirm,
          goldReceiveContainer, goldReceiveContent, goldReceiveIcon, goldReceiveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
