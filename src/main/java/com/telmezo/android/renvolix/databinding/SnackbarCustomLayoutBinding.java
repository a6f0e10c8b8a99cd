/*
 * Binds the snackbar_custom_layout tree: a FrameLayout root holding one required TextView,
 * snackBarCustomText. Both inflate overloads end in bind. bind finds the text view by id and
 * throws NullPointerException naming the id when it is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class SnackbarCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView snackBarCustomText;

  private SnackbarCustomLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView snackBarCustomText) {
    this.rootView = rootView;
    this.snackBarCustomText = snackBarCustomText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater uses parent only for layout params. Adding to parent
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.snackbar_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarCustomLayoutBinding bind(@NonNull View rootView) {
    TextView snackBarCustomText = ViewBindings.findChildViewById(rootView, R.id.snack_bar_custom_text);
    if (snackBarCustomText == null) {
      // The id is turned into its resource name so the error names the view, ending in
      // "id/snack_bar_custom_text".
      String missingId = rootView.getResources().getResourceName(R.id.snack_bar_custom_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup, so a root that is not a FrameLayout fails with
    // ClassCastException only once the child has been found.
    return new SnackbarCustomLayoutBinding((FrameLayout) rootView, snackBarCustomText);
  }
}
