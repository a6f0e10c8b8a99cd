/*
 * Inflates item_vipmember_avatar_layout, or binds a tree already inflated from it, and holds final
 * references to an AvatarView, two TextViews and two Guidelines inside it. Both inflate overloads
 * end in bind, and the private constructor only stores what bind found. An instance therefore
 * exists only once all five lookups have succeeded.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemVipmemberAvatarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final TextView avatarLabel;

  @NonNull
  public final TextView avatarName;

  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineRight;

  private ItemVipmemberAvatarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarIv, @NonNull TextView avatarLabel, @NonNull TextView avatarName,
      @NonNull Guideline guideLineLeft, @NonNull Guideline guideLineRight) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarLabel = avatarLabel;
    this.avatarName = avatarName;
    this.guideLineLeft = guideLineLeft;
    this.guideLineRight = guideLineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipmemberAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params derived from a parent, so
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipmemberAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params. Attaching is
    // done below, which keeps the returned view the inflated root rather than the parent, as bind
    // needs.
    View root = inflater.inflate(R.layout.item_vipmember_avatar_layout, parent, false);
    // Attaching with a null parent throws NullPointerException here, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipmemberAvatarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_label;
      TextView avatarLabel = ViewBindings.findChildViewById(rootView, id);
      if (avatarLabel == null) {
        break missingId;
      }

      id = R.id.avatar_name;
      TextView avatarName = ViewBindings.findChildViewById(rootView, id);
      if (avatarName == null) {
        break missingId;
      }

      id = R.id.guide_line_left;
      Guideline guideLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guide_line_right;
      Guideline guideLineRight = ViewBindings.findChildViewById(rootView, id);
      if (guideLineRight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new ItemVipmemberAvatarLayoutBinding((ConstraintLayout) rootView, avatarIv,
          avatarLabel, avatarName, guideLineLeft, guideLineRight);
    }
    // Example: if both avatar_label and guide_line_left are absent, the lookup order stops at
    // avatar_label, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
