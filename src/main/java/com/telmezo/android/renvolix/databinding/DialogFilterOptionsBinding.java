/*
 * Binds the dialog_filter_options layout, whose LinearLayout root holds one RecyclerView. inflate
 * creates the tree and hands it to bind, which finds the RecyclerView by id and builds the
 * binding, or throws if it is absent.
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

public final class DialogFilterOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFilterOptions;

  private DialogFilterOptionsBinding(@NonNull LinearLayout rootView,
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
  public static DialogFilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_filter_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterOptionsBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the labelled block either returns at once or falls through to
    // the throw with id set to rv_filter_options. A root that is not a LinearLayout fails at the
    // cast with ClassCastException.
    missingId: {
      id = R.id.rv_filter_options;
      RecyclerView rvFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterOptions == null) {
        break missingId;
      }

      return new DialogFilterOptionsBinding((LinearLayout) rootView, rvFilterOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
