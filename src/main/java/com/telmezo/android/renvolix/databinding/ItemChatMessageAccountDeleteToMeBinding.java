/*
 * Wraps one inflated layout with a FrameLayout root and exposes its seven required child views as
 * typed fields. The single-argument inflate forwards to the three-argument one with no parent.
 * That overload inflates, attaches when asked, and hands the root to bind. bind resolves the
 * children one by one in field order, returning a complete binding or throwing a
 * NullPointerException that names the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Instances come only from bind, so all seven fields point to views that were found in the same
 * tree as rootView.
 */
public final class ItemChatMessageAccountDeleteToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView accountDeleteAvatarL;

  @NonNull
  public final ImageView accountDeleteAvatarLOfficial;

  @NonNull
  public final ConstraintLayout accountDeleteContainerL;

  @NonNull
  public final TextView accountDeleteContentL;

  @NonNull
  public final TextView accountDeleteDetailBtnL;

  @NonNull
  public final RoundCornerImageView accountDeleteImageL;

  @NonNull
  public final TextView accountDeleteTitleL;

  /**
   * Called only from bind, after all seven lookups have returned non-null views.
   */
  private ItemChatMessageAccountDeleteToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView accountDeleteAvatarL, @NonNull ImageView accountDeleteAvatarLOfficial,
      @NonNull ConstraintLayout accountDeleteContainerL, @NonNull TextView accountDeleteContentL,
      @NonNull TextView accountDeleteDetailBtnL,
      @NonNull RoundCornerImageView accountDeleteImageL, @NonNull TextView accountDeleteTitleL) {
    this.rootView = rootView;
    this.accountDeleteAvatarL = accountDeleteAvatarL;
    this.accountDeleteAvatarLOfficial = accountDeleteAvatarLOfficial;
    this.accountDeleteContainerL = accountDeleteContainerL;
    this.accountDeleteContentL = accountDeleteContentL;
    this.accountDeleteDetailBtnL = accountDeleteDetailBtnL;
    this.accountDeleteImageL = accountDeleteImageL;
    this.accountDeleteTitleL = accountDeleteTitleL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageAccountDeleteToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageAccountDeleteToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the returned view is the layout's own root, which bind
    // then casts.
    View root = inflater.inflate(2131559448, parent, false);
    // parent is nullable in the signature, but passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageAccountDeleteToMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step overwrites id before its lookup. If the sixth lookup returns null, for example,
    // the block is left with the sixth id and the message names that view.
    missingId: {
      id = 2131362011;
      AvatarView accountDeleteAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteAvatarL == null) {
        break missingId;
      }

      id = 2131362012;
      ImageView accountDeleteAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteAvatarLOfficial == null) {
        break missingId;
      }

      id = 2131362013;
      ConstraintLayout accountDeleteContainerL = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteContainerL == null) {
        break missingId;
      }

      id = 2131362014;
      TextView accountDeleteContentL = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteContentL == null) {
        break missingId;
      }

      id = 2131362015;
      TextView accountDeleteDetailBtnL = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteDetailBtnL == null) {
        break missingId;
      }

      id = 2131362016;
      // The view must be a RoundCornerImageView or a subclass; a plain ImageView with this id
      // would fail the implicit cast.
      RoundCornerImageView accountDeleteImageL = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteImageL == null) {
        break missingId;
      }

      id = 2131362017;
      TextView accountDeleteTitleL = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteTitleL == null) {
        break missingId;
      }

      // This is reached only when all seven lookups passed, and the root must be a FrameLayout for
      // the cast to succeed.
      return new ItemChatMessageAccountDeleteToMeBinding((FrameLayout) rootView, accountDeleteAvatarL,
          accountDeleteAvatarLOfficial, accountDeleteContainerL, accountDeleteContentL,
          accountDeleteDetailBtnL, accountDeleteImageL, accountDeleteTitleL);
    }
    // getResourceName can only describe ids that exist in the app's resources, which holds for
    // every literal checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
