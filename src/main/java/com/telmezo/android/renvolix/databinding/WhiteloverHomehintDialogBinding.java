/*
 * Binds a hint dialog layout with a LinearLayout root to two ImageViews, a close button and a
 * letter button. inflate creates the layout detached, attaches it when requested, and hands the
 * root to bind. bind resolves both ids in order and builds the holder, or throws a
 * NullPointerException naming the first id that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Holds the dialog's root and its two buttons; all references are final and set only by the
 * private constructor.
 */
public final class WhiteloverHomehintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView whiteloverCloseBtn;

  @NonNull
  public final ImageView whiteloverLetterBtn;

  private WhiteloverHomehintDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView whiteloverCloseBtn, @NonNull ImageView whiteloverLetterBtn) {
    this.rootView = rootView;
    this.whiteloverCloseBtn = whiteloverCloseBtn;
    this.whiteloverLetterBtn = whiteloverLetterBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteloverHomehintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteloverHomehintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.whitelover_homehint_dialog, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteloverHomehintDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing whiteloverCloseBtn breaks out first, so whiteloverLetterBtn is checked only after
    // the close button is found.
    missingId: {
      id = R.id.whiteloverCloseBtn;
      ImageView whiteloverCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (whiteloverCloseBtn == null) {
        break missingId;
      }

      id = R.id.whiteloverLetterBtn;
      ImageView whiteloverLetterBtn = ViewBindings.findChildViewById(rootView, id);
      if (whiteloverLetterBtn == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new WhiteloverHomehintDialogBinding((LinearLayout) rootView, whiteloverCloseBtn,
          whiteloverLetterBtn);
    }
    // Resolves the failed id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
