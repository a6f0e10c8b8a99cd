/*
 * Binds R.layout.dialog_family_exit, rooted in a ConstraintLayout, to four required text views.
 * Either inflate overload builds the tree and then calls bind. bind looks the views up by id in a
 * fixed order and returns a complete binding, or throws naming the first id that is absent.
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
 * Only bind creates instances, via the private constructor, so every exposed TextView is non-null.
 */
public final class DialogFamilyExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFamilyExitCancel;

  @NonNull
  public final TextView tvFamilyExitConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogFamilyExitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvFamilyExitCancel, @NonNull TextView tvFamilyExitConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvFamilyExitCancel = tvFamilyExitCancel;
    this.tvFamilyExitConfirm = tvFamilyExitConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root stays detached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the inflated root for bind. With
    // attachToParent true, the following addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_family_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyExitBinding bind(@NonNull View rootView) {
    // The id is stored before each lookup so a missing view can be named in the exception.
    int id;
    // Lookups go tv_desc, tv_family_exit_cancel, tv_family_exit_confirm, tv_title; if only
    // tv_title is absent, the first three succeed and id ends as R.id.tv_title.
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_family_exit_cancel;
      TextView tvFamilyExitCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyExitCancel == null) {
        break missingId;
      }

      id = R.id.tv_family_exit_confirm;
      TextView tvFamilyExitConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyExitConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if rootView is some other view
      // type.
      return new DialogFamilyExitBinding((ConstraintLayout) rootView, tvDesc, tvFamilyExitCancel,
          tvFamilyExitConfirm, tvTitle);
    }
    // Reached only through a break, so id names exactly the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
