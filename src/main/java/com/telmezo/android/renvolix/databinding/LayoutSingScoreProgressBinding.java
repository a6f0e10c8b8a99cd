/*
 * Gives typed access to a score progress layout: a ConstraintLayout holding a chorusHeaders Group
 * and three RoundCornerImageView avatars, for the user, the chorus owner and the chorus partner.
 * Both inflate overloads end in bind. bind looks the four children up in a fixed order and throws
 * on the first one that is absent, before any binding is built.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * A view binding class for the layout {@code layout/layout_sing_score_progress}.
 */
public final class LayoutSingScoreProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view. Setting its visibility applies
   * to the views it references, which the layout defines.
   */
  @NonNull
  public final Group chorusHeaders;

  @NonNull
  public final RoundCornerImageView chorusOwnerAvatar;

  @NonNull
  public final RoundCornerImageView chorusPartnerAvatar;

  @NonNull
  public final RoundCornerImageView userAvatar;

  private LayoutSingScoreProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group chorusHeaders, @NonNull RoundCornerImageView chorusOwnerAvatar,
      @NonNull RoundCornerImageView chorusPartnerAvatar,
      @NonNull RoundCornerImageView userAvatar) {
    this.rootView = rootView;
    this.chorusHeaders = chorusHeaders;
    this.chorusOwnerAvatar = chorusOwnerAvatar;
    this.chorusPartnerAvatar = chorusPartnerAvatar;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingScoreProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingScoreProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is left to addView below. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sing_score_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingScoreProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order matters for the error: if chorus_owner_avatar and user_avatar are both absent,
      // the exception names chorus_owner_avatar.
      id = R.id.chorus_headers;
      Group chorusHeaders = ViewBindings.findChildViewById(rootView, id);
      if (chorusHeaders == null) {
        break missingId;
      }

      id = R.id.chorus_owner_avatar;
      RoundCornerImageView chorusOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chorusOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.chorus_partner_avatar;
      RoundCornerImageView chorusPartnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chorusPartnerAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      RoundCornerImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new LayoutSingScoreProgressBinding((ConstraintLayout) rootView, chorusHeaders,
          chorusOwnerAvatar, chorusPartnerAvatar, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
