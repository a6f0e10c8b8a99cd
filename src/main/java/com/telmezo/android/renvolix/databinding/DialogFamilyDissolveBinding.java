/*
 * Binds R.layout.dialog_family_dissolve, whose root is a ConstraintLayout, to four required text
 * views. The two inflate overloads produce the view tree and hand it to bind. bind finds each text
 * view by id and returns a binding holding all four plus the root, or throws for the first missing
 * id.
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

/**
 * Obtainable only from bind, so a returned instance has all four TextView fields non-null.
 */
public final class DialogFamilyDissolveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDissolveCancel;

  @NonNull
  public final TextView tvDissolveConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogFamilyDissolveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvDissolveCancel, @NonNull TextView tvDissolveConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvDissolveCancel = tvDissolveCancel;
    this.tvDissolveConfirm = tvDissolveConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyDissolveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attaching, leaving the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyDissolveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root itself matters because bind searches below it. Attaching is
    // deferred to addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_family_dissolve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyDissolveBinding bind(@NonNull View rootView) {
    // The id is stored before each lookup so a missing view can be named in the exception.
    int id;
    // Order of lookups decides which id is reported: with tv_desc present and tv_dissolve_cancel
    // absent, id equals R.id.tv_dissolve_cancel at the throw.
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_dissolve_cancel;
      TextView tvDissolveCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDissolveCancel == null) {
        break missingId;
      }

      id = R.id.tv_dissolve_confirm;
      TextView tvDissolveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDissolveConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for a root of another type.
      return new DialogFamilyDissolveBinding((ConstraintLayout) rootView, tvDesc,
          tvDissolveCancel, tvDissolveConfirm, tvTitle);
    }
    // The numeric id is converted to its resource name so the failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
