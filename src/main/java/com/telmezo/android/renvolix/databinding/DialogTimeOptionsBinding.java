/*
 * Binds the dialog_time_options layout to its LinearLayout root and one RecyclerView,
 * rv_filter_options. inflate builds the tree and passes it to bind. bind returns an immutable
 * holder, or throws naming rv_filter_options if that id is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogTimeOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is held; no adapter or layout manager is attached here, so the caller must set
   * both for options to show.
   */
  @NonNull
  public final RecyclerView rvFilterOptions;

  private DialogTimeOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFilterOptions) {
    this.rootView = rootView;
    this.rvFilterOptions = rvFilterOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent; passing attachToParent true
    // with a null parent is not allowed because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_time_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeOptionsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a failure always reports rv_filter_options; a found view of another type
    // throws ClassCastException at the assignment instead.
    missingId: {
      id = R.id.rv_filter_options;
      RecyclerView rvFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterOptions == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new DialogTimeOptionsBinding((LinearLayout) rootView, rvFilterOptions);
    }
    // getResourceName maps the int id to package:id/rv_filter_options for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
