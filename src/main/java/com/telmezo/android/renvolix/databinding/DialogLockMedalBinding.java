/*
 * Wraps the views of the R.layout.dialog_lock_medal layout in a read-only holder, so callers reach
 * each child through a typed field instead of repeated lookups. Both inflate overloads end in
 * bind. bind looks up the eleven required children by id in a fixed order and only then calls the
 * private constructor. A missing child stops the lookup and raises a NullPointerException naming
 * that id. An instance is therefore never partly filled: every public field is set once and refers
 * to a view inside the tree returned by getRoot.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogLockMedalBinding implements ViewBinding {
  /**
   * Root of the tree; bind stores the very view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RoundCornerImageView ivBg;

  @NonNull
  public final LottieAnimationView ivGetMedalAnim;

  @NonNull
  public final ImageView ivLockMedalDialogClose;

  @NonNull
  public final RoundCornerImageView ivMedal;

  @NonNull
  public final TextView tvMedalDesc;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View viewBg;

  /**
   * Private so that only bind creates instances, after all eleven lookups have succeeded; it
   * stores references and does no checks of its own.
   */
  private DialogLockMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clContent,
      @NonNull RoundCornerImageView ivBg, @NonNull LottieAnimationView ivGetMedalAnim,
      @NonNull ImageView ivLockMedalDialogClose, @NonNull RoundCornerImageView ivMedal,
      @NonNull TextView tvMedalDesc, @NonNull TextView tvMedalName, @NonNull TextView tvTitle,
      @NonNull View view, @NonNull View viewBg) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.ivGetMedalAnim = ivGetMedalAnim;
    this.ivLockMedalDialogClose = ivLockMedalDialogClose;
    this.ivMedal = ivMedal;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalName = tvMedalName;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewBg = viewBg;
  }

  /**
   * Returns the root held since construction; after inflate this is the layout's own top view, not
   * the parent passed to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build the root's layout params from, so the
    // root's layout_ attributes in the XML are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent only supplies layout params, and
    // attaching is done below, so root stays the layout's own view rather than the parent that
    // LayoutInflater would otherwise return.
    View root = inflater.inflate(R.layout.dialog_lock_medal, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere. Children are checked in the same order as the
   * constructor's parameters.
   */
  @NonNull
  public static DialogLockMedalBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.clBackground;
      // findChildViewById searches only beneath rootView, so the root itself never matches. If
      // rootView is not a ViewGroup every lookup returns null and the error names clBackground.
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivBg;
      RoundCornerImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivGetMedalAnim;
      LottieAnimationView ivGetMedalAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivGetMedalAnim == null) {
        break missingId;
      }

      id = R.id.iv_lock_medal_dialog_close;
      ImageView ivLockMedalDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLockMedalDialogClose == null) {
        break missingId;
      }

      id = R.id.ivMedal;
      RoundCornerImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tvMedalDesc;
      TextView tvMedalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalDesc == null) {
        break missingId;
      }

      id = R.id.tvMedalName;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast runs only after all eleven children were found; a root of another type fails here
      // with ClassCastException, not with the missing-view message.
      return new DialogLockMedalBinding((ConstraintLayout) rootView, clBackground, clContent, ivBg,
          ivGetMedalAnim, ivLockMedalDialogClose, ivMedal, tvMedalDesc, tvMedalName, tvTitle, view,
          viewBg);
    }
    // Example: if clContent and ivMedal are both absent, the block was left at the clContent
    // check, so id still holds R.id.clContent and only clContent is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full package:type/entry resource name and names only the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
