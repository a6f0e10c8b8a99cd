/*
 * Binds a dialog layout with a ConstraintLayout root that contains a nested ConstraintLayout, an
 * image, a title text and two further text views, one with a check ID and one with a confirm ID.
 * Either inflate method ends in bind, which resolves all five children once and fails fast if any
 * is absent.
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

import com.telmezo.android.renvolix.R;

public final class DialogContinuousSignInSheinGetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sheinGetCheck;

  @NonNull
  public final TextView sheinGetConfirm;

  /**
   * This ConstraintLayout is nested inside the root ConstraintLayout; it is a separate child found
   * by ID, not the root itself.
   */
  @NonNull
  public final ConstraintLayout sheinGetContainer;

  @NonNull
  public final ImageView sheinGetImage;

  @NonNull
  public final TextView sheinGetTitle;

  private DialogContinuousSignInSheinGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sheinGetCheck, @NonNull TextView sheinGetConfirm,
      @NonNull ConstraintLayout sheinGetContainer, @NonNull ImageView sheinGetImage,
      @NonNull TextView sheinGetTitle) {
    this.rootView = rootView;
    this.sheinGetCheck = sheinGetCheck;
    this.sheinGetConfirm = sheinGetConfirm;
    this.sheinGetContainer = sheinGetContainer;
    this.sheinGetImage = sheinGetImage;
    this.sheinGetTitle = sheinGetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContinuousSignInSheinGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContinuousSignInSheinGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_continuous_sign_in_shein_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContinuousSignInSheinGetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in the order check, confirm, container, image, title. If both image and
      // title are missing, id still holds the image ID when the block breaks.
      id = R.id.sheinGetCheck;
      TextView sheinGetCheck = ViewBindings.findChildViewById(rootView, id);
      if (sheinGetCheck == null) {
        break missingId;
      }

      id = R.id.sheinGetConfirm;
      TextView sheinGetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (sheinGetConfirm == null) {
        break missingId;
      }

      id = R.id.sheinGetContainer;
      ConstraintLayout sheinGetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheinGetContainer == null) {
        break missingId;
      }

      id = R.id.sheinGetImage;
      ImageView sheinGetImage = ViewBindings.findChildViewById(rootView, id);
      if (sheinGetImage == null) {
        break missingId;
      }

      id = R.id.sheinGetTitle;
      TextView sheinGetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheinGetTitle == null) {
        break missingId;
      }

      return new DialogContinuousSignInSheinGetBinding((ConstraintLayout) rootView, sheinGetCheck,
          sheinGetConfirm, sheinGetContainer, sheinGetImage, sheinGetTitle);
    }
    // This line is reached only through a break, so id is always an ID that was set and then not
    // found just before.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
