/*
 * Inflates a dialog layout with a LinearLayout root and binds four required children, including a
 * second LinearLayout, to final public fields. bind checks them in field order and builds the
 * instance only when all are found. inflate just inflates the layout and forwards its root to
 * bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class DialogAutoSaveHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonConfirm;

  /**
   * A LinearLayout found under the root, kept apart from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView title;

  private DialogAutoSaveHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonConfirm, @NonNull LinearLayout container,
      @NonNull ImageView dialogClose, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.container = container;
    this.dialogClose = dialogClose;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoSaveHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoSaveHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the return value is the layout's root that bind expects.
    View root = inflater.inflate(2131558751, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoSaveHintBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = 2131363294;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // Two of these IDs come from the imported R class and two are literals; the lookup treats
      // both alike.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131364083;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException once all
      // four lookups pass.
      return new DialogAutoSaveHintBinding((LinearLayout) rootView, buttonConfirm, container,
          dialogClose, title);
    }
    // If both container and title are missing, the break happens at container, so only its name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
